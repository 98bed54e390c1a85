/*
 * Holds a device's status as plain public fields, serialized with Parceler so it can travel in
 * Android parcels. Scalar values cover battery, disk count, keep-alive time, encryption, upgrade
 * progress and alarm sound. The nested DeviceStatusOptionals carries further options, and
 * diskBlackListLevel holds one entry per storage card. Each getter or setter reads or writes a
 * single field with no checks, so callers must handle null in the object and string fields.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceStatusInfo {
    public int batteryStatus;
    public int diskNum;
    public int faceMarkerEnableValue;
    public int globalStatus;
    public int keepAliveTime;
    /**
     * Stays null unless assigned or filled by deserialization, so code that calls getOptionals()
     * must check for null before using it.
     */
    public DeviceStatusOptionals optionals;
    /** The URL of the PTZ camera's panorama picture; empty when none was made. */
    public String levelPicUrl;

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public int getDiskNum() {
        return diskNum;
    }

    public int getFaceMarkerEnableValue() {
        return faceMarkerEnableValue;
    }

    public int getGlobalStatus() {
        return globalStatus;
    }

    public int getKeepAliveTime() {
        return keepAliveTime;
    }

    public DeviceStatusOptionals getOptionals() {
        return optionals;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setGlobalStatus(int globalStatus) {
        this.globalStatus = globalStatus;
    }

    public int alarmSoundMode;
    /**
     * Null unless filled. The getter returns this list object itself, not a copy, so changes made
     * to the returned list change this status.
     */
    public java.util.List<TfBlackListStatus> diskBlackListLevel;
    public String diskState;
    public String encryptPwd;
    /**
     * This int flag is separate from encryptPwd, and setting one does not update the other.
     */
    public int isEncrypt;
    public String osd;
    public int superDeviceChannelNo;
    /**
     * Paired with superDeviceChannelNo, but each has its own setter and they are never updated
     * together.
     */
    public String superDeviceSerial;
    public int voiceId;
    /**
     * A boxed Boolean that can be null, unlike the int faceMarkerEnableValue above.
     * setFaceMarkerEnable writes only this field and leaves faceMarkerEnableValue unchanged.
     */
    public Boolean faceMarkerEnable;
    /**
     * updateProcess and updateStatus have setters but no getters, so readers use the public fields
     * directly.
     */
    public String updateProcess;
    public int updateStatus;

    public int getAlarmSoundMode() {
        return alarmSoundMode;
    }

    public java.util.List<TfBlackListStatus> getDiskBlackListLevel() {
        return diskBlackListLevel;
    }

    public String getDiskState() {
        return diskState;
    }

    public String getEncryptPwd() {
        return encryptPwd;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public String getOsd() {
        return osd;
    }

    public int getSuperDeviceChannelNo() {
        return superDeviceChannelNo;
    }

    public String getSuperDeviceSerial() {
        return superDeviceSerial;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public void setAlarmSoundMode(int alarmSoundMode) {
        this.alarmSoundMode = alarmSoundMode;
    }

    public void setDiskState(String diskState) {
        this.diskState = diskState;
    }

    public void setFaceMarkerEnable(Boolean faceMarkerEnable) {
        this.faceMarkerEnable = faceMarkerEnable;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setSuperDeviceSerial(String superDeviceSerial) {
        this.superDeviceSerial = superDeviceSerial;
    }

    public void setUpdateProcess(String updateProcess) {
        this.updateProcess = updateProcess;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }


    public void setSuperDeviceChannelNo(int superDeviceChannelNo) {
        this.superDeviceChannelNo = superDeviceChannelNo;
    }


    public void setEncryptPwd(String encryptPwd) {
        this.encryptPwd = encryptPwd;
    }

}
