package com.videogo.model.v3.doorlock;

public class OpenDoorRecordInfo {
    public boolean alarmId;
    public boolean avatarPath;
    public String deviceName;
    public String deviceSerial;
    public String gmtOpen;
    public String msgType;
    public String openType;
    public String userName;

    public boolean getAlarmId() {
        return alarmId;
    }

    public boolean getAvatarPath() {
        return avatarPath;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getGmtOpen() {
        return gmtOpen;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOpenType() {
        return openType;
    }

    public String getUserName() {
        return userName;
    }

}
