package com.videogo.alarm;

import android.text.TextUtils;

import com.videogo.model.v3.message.AlarmMessage;

import org.json.JSONObject;

/**
 * An alarm message as the app shows it: the server's {@link AlarmMessage} and what a push adds to it
 * (notify type, entrance parameters, web links, the door bell call). Parcelled by
 * AlarmLogInfoEx$$Parcelable, so its fields stay package-visible.
 */
public class AlarmLogInfoEx extends BaseMessageInfo {

    String bizType;
    String rnPageParas;
    String squareUrl;
    int alarmNum;
    DoorBellPushAlarm doorBellPushAlarm;
    String logInfo;
    String imGroupId;
    int pageType;
    long pushTime;
    AlarmLogInfoEx relationAlarm;
    String squareId;
    String friendCount;
    String shareId;
    AlarmMessage alarmMessage;
    boolean isFromPush;
    String deviceCustomName;
    int alarmVideoFlag;
    int mLeaveLen;
    AlarmType enumAlarmType;
    String entranceInfo;
    String webUrl1;
    long delayTime;
    String bizData;
    int subType;
    String webUrl2;
    int notifyType;

    /** Set from the picture URL's "_e" mark (AlarmPicUrlManager); null until set. */
    transient Boolean alarmIsEncyption;

    /** Hash of the device password, reported when a video image fails to decrypt. */
    transient String passwordMd5;

    public AlarmLogInfoEx() {
    }

    public AlarmLogInfoEx(AlarmMessage alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    /** The alarm type as an enum, taken from the alarm message's type code when not set. */
    public AlarmType getEnumAlarmType() {
        if (enumAlarmType == null && alarmMessage != null) {
            enumAlarmType = AlarmType.getAlarmTypeById(alarmMessage.getAlarmType());
        }
        return enumAlarmType;
    }

    public void setEnumAlarmType(AlarmType enumAlarmType) {
        this.enumAlarmType = enumAlarmType;
    }

    /** True for a message kept in the cloud (its picture does not expire). */
    public boolean getAlarmCloud() {
        return alarmMessage != null && alarmMessage.getIsCloud() == 1;
    }

    /** True when the picture is encrypted: as the push marked it, else by the message's crypt type. */
    public boolean getAlarmEncryption() {
        if (alarmIsEncyption != null) {
            return alarmIsEncyption;
        }
        return alarmMessage != null && alarmMessage.getCrypt() > 0;
    }

    public void setAlarmIsEncyption(boolean encrypt) {
        this.alarmIsEncyption = encrypt;
    }

    public String getPasswordMd5() {
        return passwordMd5;
    }

    public void setPasswordMd5(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
    }

    /** The device recorded a short video for this alarm: flagged by the push or in the picture URL. */
    public boolean isSupportVideoImage() {
        return alarmVideoFlag == 1 || isVideoPicUrl(alarmMessage == null ? null : alarmMessage.getPicUrl());
    }

    /** Where the frames of the alarm's video are loaded from. */
    public String getVideoImageUrl() {
        return getVideoImageUrl(alarmMessage == null ? null : alarmMessage.getPicUrl());
    }

    /** One value of the entrance parameters (a JSON object the push carries), or null. */
    public String getEntranceValue(String key) {
        if (TextUtils.isEmpty(entranceInfo) || key == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(entranceInfo);
            return json.has(key) ? json.optString(key) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getRnPageParas() {
        return rnPageParas;
    }

    public void setRnPageParas(String rnPageParas) {
        this.rnPageParas = rnPageParas;
    }

    public String getSquareUrl() {
        return squareUrl;
    }

    public void setSquareUrl(String squareUrl) {
        this.squareUrl = squareUrl;
    }

    public int getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(int alarmNum) {
        this.alarmNum = alarmNum;
    }

    public DoorBellPushAlarm getDoorBellPushAlarm() {
        return doorBellPushAlarm;
    }

    public void setDoorBellPushAlarm(DoorBellPushAlarm doorBellPushAlarm) {
        this.doorBellPushAlarm = doorBellPushAlarm;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public AlarmLogInfoEx getRelationAlarm() {
        return relationAlarm;
    }

    public void setRelationAlarm(AlarmLogInfoEx relationAlarm) {
        this.relationAlarm = relationAlarm;
    }

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public AlarmMessage getAlarmMessage() {
        return alarmMessage;
    }

    public void setAlarmMessage(AlarmMessage alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public void setFromPush(boolean fromPush) {
        this.isFromPush = fromPush;
    }

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    public int getAlarmVideoFlag() {
        return alarmVideoFlag;
    }

    public void setAlarmVideoFlag(int alarmVideoFlag) {
        this.alarmVideoFlag = alarmVideoFlag;
    }

    public int getLeaveLen() {
        return mLeaveLen;
    }

    public void setLeaveLen(int LeaveLen) {
        this.mLeaveLen = LeaveLen;
    }

    public String getEntranceInfo() {
        return entranceInfo;
    }

    public void setEntranceInfo(String entranceInfo) {
        this.entranceInfo = entranceInfo;
    }

    public String getWebUrl1() {
        return webUrl1;
    }

    public void setWebUrl1(String webUrl1) {
        this.webUrl1 = webUrl1;
    }

    public int getDelayTime() {
        return (int) delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getWebUrl2() {
        return webUrl2;
    }

    public void setWebUrl2(String webUrl2) {
        this.webUrl2 = webUrl2;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}
