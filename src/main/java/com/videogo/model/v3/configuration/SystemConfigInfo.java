package com.videogo.model.v3.configuration;

public class SystemConfigInfo {
    public String alarmPictureValidatePeriod;
    public int deviceUpgradeTip;
    public String streamStopTimeMs;

    public String getAlarmPictureValidatePeriod() {
        return alarmPictureValidatePeriod;
    }

    public int getDeviceUpgradeTip() {
        return deviceUpgradeTip;
    }

    public String getStreamStopTimeMs() {
        return streamStopTimeMs;
    }

    public String userCode;

    public String getUserCode() {
        return userCode;
    }

    public int deviceUpgradeTipTime;

    public int getDeviceUpgradeTipTime() {
        return deviceUpgradeTipTime;
    }

}
