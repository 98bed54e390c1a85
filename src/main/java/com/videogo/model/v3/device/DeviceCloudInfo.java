/*
 * Holds a channel's cloud storage data: serial, channel, camera id, status, valid and total days,
 * a click link and three logo addresses. Only status and validDays have setters; the other fields
 * are read through getters or assigned directly. @Parcel lets Parceler pass it between Android
 * components.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceCloudInfo {
    public int channelNo;
    public String deviceSerial;
    public int status;
    public int validDays;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getStatus() {
        return status;
    }

    public int getValidDays() {
        return validDays;
    }

    /**
     * Stores the value unchanged; validDays is likewise not checked against totalDays.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String cameraId;
    public String cloudClickUrl;
    public String expiredLogo;
    public String promotionLogo;
    public String timerLogo;
    public int totalDays;

    public String getCameraId() {
        return cameraId;
    }

    public String getCloudClickUrl() {
        return cloudClickUrl;
    }

    public String getExpiredLogo() {
        return expiredLogo;
    }

    public String getPromotionLogo() {
        return promotionLogo;
    }

    public String getTimerLogo() {
        return timerLogo;
    }

    public int getTotalDays() {
        return totalDays;
    }

}
