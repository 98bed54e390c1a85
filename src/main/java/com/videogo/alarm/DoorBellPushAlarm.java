/*
 * Holds one door bell or cat-eye call as the push parser fills it from a push ext. Device fields
 * are copied from the parsed alarm message, call fields come from their own keys, and receiveTime
 * is stamped when the push is parsed. isValid() and getMaxWaitTime() both rest on RING_TIMEOUT, so
 * changing that constant moves both limits together.
 */
package com.videogo.alarm;

/**
 * A door bell or cat-eye call carried by a push (notify type 14): who calls, from which device and
 * channel, when, and what face analysis says. Parcelled by DoorBellPushAlarm$$Parcelable.
 */
public class DoorBellPushAlarm {

    int channelNo;
    /**
     * Parsed from the ext's analysisResult object (faceToken, memberId, memberName, avatar,
     * blName, type); stays null when the push has no such object.
     */
    AnalysisData analysisData;
    int crypt;
    int callingType;
    boolean initByNotification;
    /**
     * Decimal text of callingTimeMills, so a callingTimeMills of 5000 is stored as "5000".
     */
    String callingTime;
    /**
     * The same analysisResult object kept as raw JSON text beside analysisData; null when the push
     * had none.
     */
    String analysisResult;
    String alarmName;
    String deviceCustomName;
    String customInfo;
    String callingId;
    int callingStatus;
    String callerName;
    /**
     * Device clock time when the push was parsed; isValid() falls back to it when callingTimeMills
     * is not positive.
     */
    long receiveTime;
    String deviceSerial;
    /**
     * Copied from the parsed alarm message's picture URL.
     */
    String picUrl;
    /**
     * Read from the ext's callingTime key, or the push's server time when that key is absent.
     */
    long callingTimeMills;
    String checkSum;
    int analysisType;

    /** A call rings this long (the talk screen hangs up after it too). */
    public static final long RING_TIMEOUT = 60000L;

    public DoorBellPushAlarm() {
    }

    /** A call that can still be answered: it names its device and has not stopped ringing. */
    public boolean isValid() {
        // A call without a device serial is never valid, whatever its time.
        if (deviceSerial == null || deviceSerial.length() == 0) {
            return false;
        }
        // Prefers the caller's time and falls back to the local receive time when the caller's
        // time is zero or negative.
        long start = callingTimeMills > 0 ? callingTimeMills : receiveTime;
        // Example: callingTimeMills 0 and receiveTime 30 s ago give start = receiveTime and a
        // 30000 ms gap, which is under 60000, so the call is valid; at 61 s it is not. A start
        // that is still not positive counts as valid, and Math.abs also accepts a start up to 60 s
        // in the future.
        return start <= 0 || Math.abs(System.currentTimeMillis() - start) < RING_TIMEOUT;
    }

    /** How long (seconds) a call page waits for the call to be answered: as long as the call rings. */
    public long getMaxWaitTime() {
        // 60000 ms / 1000 = 60 seconds; integer division rounds down a RING_TIMEOUT that isn't a
        // whole number of seconds.
        return RING_TIMEOUT / 1000;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public AnalysisData getAnalysisData() {
        return analysisData;
    }

    public void setAnalysisData(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public int getCallingType() {
        return callingType;
    }

    public void setCallingType(int callingType) {
        this.callingType = callingType;
    }

    public boolean isInitByNotification() {
        return initByNotification;
    }

    public void setInitByNotification(boolean initByNotification) {
        this.initByNotification = initByNotification;
    }

    public String getCallingTime() {
        return callingTime;
    }

    public void setCallingTime(String callingTime) {
        this.callingTime = callingTime;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public String getCallingId() {
        return callingId;
    }

    public void setCallingId(String callingId) {
        this.callingId = callingId;
    }

    public int getCallingStatus() {
        return callingStatus;
    }

    public void setCallingStatus(int callingStatus) {
        this.callingStatus = callingStatus;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getCallingTimeMills() {
        return callingTimeMills;
    }

    public void setCallingTimeMills(long callingTimeMills) {
        this.callingTimeMills = callingTimeMills;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }
}
