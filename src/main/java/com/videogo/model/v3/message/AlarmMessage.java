/*
 * Carries one alarm message as public fields read through getters; setters exist only for some of
 * them, such as the ids, timing, encryption, cloud and check flags, the title, the analysis data
 * and both picture addresses. It links to a list of AlarmTagInfo, a list of AlarmExtensionInfo and
 * an AnalysisData object. Parceler's default field serialization writes every field, nested ones
 * included, so each field type must be one Parceler can write.
 */
package com.videogo.model.v3.message;

import com.videogo.alarm.AnalysisData;

import org.parceler.Parcel;

import java.util.List;

/**
 * An alarm message as the server lists it (alarmStartTime in milliseconds; alarmType and crypt are
 * codes). Parcelled (AlarmMessage$$Parcelable) with the message it belongs to.
 */
@Parcel
public class AlarmMessage {
    public String alarmFileId;
    public String alarmId;
    public String alarmName;
    public long alarmStartTime;
    public int alarmType;
    public int channelNo;
    public int crypt;
    public String deviceSerial;
    public String picUrl;
    /**
     * preTime and recState share their names and int types with MsgInfo.ExtInfo's fields, so they
     * can be copied across one to one.
     */
    public int preTime;
    public int recState;
    /**
     * Has no setter: it changes only through the public field or through the list the getter
     * returns, which is the stored list itself.
     */
    public List<AlarmTagInfo> valueAddedTagInfos;

    public String getAlarmFileId() {
        return alarmFileId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public long getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getCrypt() {
        return crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPreTime() {
        return preTime;
    }

    public int getRecState() {
        return recState;
    }

    public List<AlarmTagInfo> getValueAddedTagInfos() {
        return valueAddedTagInfos;
    }

    /**
     * Each of these four has both a getter and a setter; isCloud is an int flag, not a boolean.
     */
    public String checkSum;
    public int isCloud;
    public int cotactType;
    public int delayTime;

    public String getCheckSum() {
        return checkSum;
    }

    public int getIsCloud() {
        return isCloud;
    }

    public void setAlarmFileId(String alarmFileId) {
        this.alarmFileId = alarmFileId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmStartTime(long alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setCotactType(int cotactType) {
        this.cotactType = cotactType;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }

    public void setRecState(int recState) {
        this.recState = recState;
    }

    public String alarmTitle;
    public String alarmTitleColor;
    public String alarmTypeDesc;
    /**
     * The same AnalysisData type that MsgInfo.ExtInfo holds, so the object can be handed over
     * unchanged.
     */
    public AnalysisData analysisData;
    public String customerInfo;
    /**
     * Analysis results as AlarmExtensionInfo entries; the getter returns the stored list, and
     * there is no setter.
     */
    public List<AlarmExtensionInfo> extensionResult;
    /**
     * These three are int flags rather than booleans; isListPageShowTagInfo matches the int field
     * of the same name in MsgInfo.ExtInfo.
     */
    public int isCheck;
    public int isDetailPageShowTagInfo;
    public int isListPageShowTagInfo;
    public String localIndex;
    public String picDisplayData;
    public int type;
    /**
     * Kept apart from picUrl, with a setter but no getter, so it is read as the public field.
     */
    public String picUrlGroup;
    /** A door bell's ring: the name of the sound the visitor chose; a door lock's alarm: its message. */
    public String sampleName;
    public String alarmMessage;

    public String getSampleName() {
        return sampleName;
    }

    public String getAlarmMessage() {
        return alarmMessage;
    }

    public String getAlarmTitleColor() {
        return alarmTitleColor;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    public AnalysisData getAnalysisData() {
        return analysisData;
    }

    public int getCotactType() {
        return cotactType;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public List<AlarmExtensionInfo> getExtensionResult() {
        return extensionResult;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsDetailPageShowTagInfo() {
        return isDetailPageShowTagInfo;
    }

    public int getIsListPageShowTagInfo() {
        return isListPageShowTagInfo;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public String getPicDisplayData() {
        return picDisplayData;
    }

    public int getType() {
        return type;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    /**
     * Stores the given object itself, so later changes to that object show through
     * getAnalysisData.
     */
    public void setAnalysisData(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }

    /**
     * Stores any int without a range check, and getIsCheck returns it as given.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setPicUrlGroup(String picUrlGroup) {
        this.picUrlGroup = picUrlGroup;
    }

    /**
     * Changes picUrl alone; picUrlGroup keeps its value until setPicUrlGroup is called.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
