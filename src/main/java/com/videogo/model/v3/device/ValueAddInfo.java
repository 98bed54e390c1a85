/*
 * Holds the display data of one value-added service entry: its click action, coupon title and
 * expiry tip, static and animated logo, main and sub titles, status with its tip and tip colour,
 * and a type code. Every field is public and read through a getter, and none has a setter.
 */
package com.videogo.model.v3.device;

public class ValueAddInfo {
    /**
     * The nested ValueAddClickAction, whose getRnParam and isRnPage give the RN details.
     */
    public ValueAddClickAction clickAction;
    public String couponExpireTip;
    public String couponTitle;
    public String serviceLogo;
    public String serviceLogoGif;
    public String serviceMainTitle;
    public String serviceStatus;
    public String serviceStatusTip;
    public String serviceStatusTipColor;
    public String serviceSubTitle;
    public String valueAddedTypeCode;

    public ValueAddClickAction getClickAction() {
        return clickAction;
    }

    public String getCouponExpireTip() {
        return couponExpireTip;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getServiceLogoGif() {
        return serviceLogoGif;
    }

    public String getServiceLogo() {
        return serviceLogo;
    }

    public String getServiceMainTitle() {
        return serviceMainTitle;
    }

    public String getServiceStatusTipColor() {
        return serviceStatusTipColor;
    }

    public String getServiceStatusTip() {
        return serviceStatusTip;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceSubTitle() {
        return serviceSubTitle;
    }

    public String getValueAddedTypeCode() {
        return valueAddedTypeCode;
    }

}
