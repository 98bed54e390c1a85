package com.videogo.model.v3.configuration;

public class SystemConfigInfo {
    public int alarmPictureValidatePeriod;
    public int deviceUpgradeTip;
    /** How long (ms) a stream may play before the limit stops it. */
    public int streamStopTimeMs;
    /** The same limit for the experience (demo) devices. */
    public int experienceDevicePlayTime;

    public int getAlarmPictureValidatePeriod() {
        return alarmPictureValidatePeriod;
    }

    public int getDeviceUpgradeTip() {
        return deviceUpgradeTip;
    }

    public int getStreamStopTimeMs() {
        return streamStopTimeMs;
    }

    public int getExperienceDevicePlayTime() {
        return experienceDevicePlayTime;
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
