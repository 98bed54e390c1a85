package com.videogo.model.v3.doorlock;

/**
 * One opening of a door lock: who opened it (userName, avatarPath), how (openType 0 fingerprint,
 * 1 password, 2 card, 3 temporary password) and when (gmtOpen, in milliseconds); alarmId and
 * msgType name the alarm message it raised, if any.
 */
public class OpenDoorRecordInfo {
    public String alarmId;
    public String avatarPath;
    public String deviceName;
    public String deviceSerial;
    public long gmtOpen;
    public int msgType;
    public int openType;
    public String userName;

    public String getAlarmId() {
        return alarmId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public long getGmtOpen() {
        return gmtOpen;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getOpenType() {
        return openType;
    }

    public String getUserName() {
        return userName;
    }

}
