package com.videogo.model.v3.device;

public class ValueAddInfo {
    public ValueAddClickAction clickAction;
    public String couponExpireTip;
    public String couponTitle;
    public String serviceLogo;
    public boolean serviceLogoGif;
    public String serviceMainTitle;
    public int serviceStatus;
    public int serviceStatusTip;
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

    public boolean getServiceLogoGif() {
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

    public int getServiceStatusTip() {
        return serviceStatusTip;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceSubTitle() {
        return serviceSubTitle;
    }

    public String getValueAddedTypeCode() {
        return valueAddedTypeCode;
    }

}
