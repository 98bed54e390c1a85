package com.videogo.model.v3.alarm;

public class AlarmValueAddedInfo {
    public String deviceSerial;
    public int status;
    public int statusDesc;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getStatusDesc() {
        return statusDesc;
    }

    public int getStatus() {
        return status;
    }

}
