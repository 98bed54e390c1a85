package com.videogo.devicesetting.http.bean;

/** A camera linked to a private cloud: its service state (1: in service) and its recording. */
public class PlatRelCameraVo {
    public String deviceSerial;
    public int channelNo;
    public String cameraName;
    public int status;
    public String expireDate;
    public String diskState;
    public boolean videoAllDay;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getStatus() {
        return status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getDiskState() {
        return diskState;
    }
}
