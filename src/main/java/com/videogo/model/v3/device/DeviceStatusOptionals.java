package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceStatusOptionals {
    public int doorStatus;
    public int lockStatus;
    public int PRelChannelNo;
    public String PRelSerial;
    public int PRelStatus;
    /** Kind of the private-cloud link: 0 for none. */
    public int PRelType;
    public int signalStatus;
    /** Talk mode the device is set to: 1 full duplex, 0 half duplex. */
    public int talkMode;

    public int getDoorStatus() {
        return doorStatus;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getPRelChannelNo() {
        return PRelChannelNo;
    }

    public String getPRelSerial() {
        return PRelSerial;
    }

    public int getPRelStatus() {
        return PRelStatus;
    }

    public int getPRelType() {
        return PRelType;
    }

    public int getSignalStatus() {
        return signalStatus;
    }

    public int curtainType;
    public int holeSensitivity;
    public int intCustomVoiceName;
    public int intRecordMode;
    public int intelligencePir;
    public int luminance;
    public String multiPower;
    public int powerStatus;
    public int priCloudChannelNo;
    public int priCloudStatus;
    public int storyBreLight;
    public int storyMaxVol;
    public int storyVideoMode;
    public String mBodyDetectTimeInterval;
    public String operationInfo;
    public int powerRemaining;

    public int getCurtainType() {
        return curtainType;
    }

    public int getHoleSensitivity() {
        return holeSensitivity;
    }

    public int getIntCustomVoiceName() {
        return intCustomVoiceName;
    }

    public int getIntRecordMode() {
        return intRecordMode;
    }

    public int getIntelligencePir() {
        return intelligencePir;
    }

    public int getLuminance() {
        return luminance;
    }

    public String getMultiPower() {
        return multiPower;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPriCloudChannelNo() {
        return priCloudChannelNo;
    }

    public int getPriCloudStatus() {
        return priCloudStatus;
    }

    public int getStoryBreLight() {
        return storyBreLight;
    }

    public int getStoryMaxVol() {
        return storyMaxVol;
    }

    public int getStoryVideoMode() {
        return storyVideoMode;
    }

    public String getmBodyDetectTimeInterval() {
        return mBodyDetectTimeInterval;
    }

    public void setCurtainType(int curtainType) {
        this.curtainType = curtainType;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public void setIntelligencePir(int intelligencePir) {
        this.intelligencePir = intelligencePir;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setLuminance(int luminance) {
        this.luminance = luminance;
    }

    public void setOperationInfo(String operationInfo) {
        this.operationInfo = operationInfo;
    }

    public void setPRelChannelNo(int PRelChannelNo) {
        this.PRelChannelNo = PRelChannelNo;
    }

    /** The channel as text (as the pages send it); empty or null clears it to 0. */
    public void setPRelChannelNo(String PRelChannelNo) {
        this.PRelChannelNo = PRelChannelNo == null || PRelChannelNo.isEmpty() ? 0 : Integer.parseInt(PRelChannelNo);
    }

    public void setPRelSerial(String PRelSerial) {
        this.PRelSerial = PRelSerial;
    }

    public void setPRelStatus(int PRelStatus) {
        this.PRelStatus = PRelStatus;
    }

    /** The status as text (as the pages send it); empty or null clears it to 0. */
    public void setPRelStatus(String PRelStatus) {
        this.PRelStatus = PRelStatus == null || PRelStatus.isEmpty() ? 0 : Integer.parseInt(PRelStatus);
    }

    public void setPowerRemaining(int powerRemaining) {
        this.powerRemaining = powerRemaining;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setSignalStatus(int signalStatus) {
        this.signalStatus = signalStatus;
    }

    public void setStoryBreLight(int storyBreLight) {
        this.storyBreLight = storyBreLight;
    }

    public void setStoryMaxVol(int storyMaxVol) {
        this.storyMaxVol = storyMaxVol;
    }


    /** Each storage card's capacity in MB, comma-separated in card order. */
    public String diskCapacity;
    /** Each storage card's health (0-100), comma-separated in card order. */
    public String diskHealth;

    /** The capacity (MB) of the card in slot index (from 1), or -1 when the device gave none. */
    public int getDiskCapacityByIndex(int index) {
        return diskValueAt(diskCapacity, index - 1);
    }

    /** The health of the card in slot index (from 1), or -1 when the device gave none. */
    public int getDiskHealthIndex(int index) {
        return diskValueAt(diskHealth, index - 1);
    }

    private static int diskValueAt(String values, int index) {
        if (values == null || index < 0) {
            return -1;
        }
        String[] parts = values.split(",");
        if (index >= parts.length) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The device talks in full duplex. */
    public boolean isOnDuplexTalkMode() {
        return talkMode == 1;
    }

    /** Keeps the talk mode the device was switched to. */
    public void updateTalkMode(boolean duplex) {
        talkMode = duplex ? 1 : 0;
    }

    /** The speaker volume of a talk (1-10), as the live view last set it. */
    public int talkSpeakerVolume;

    public int getTalkSpeakerVolume() {
        return talkSpeakerVolume;
    }

    public void setTalkSpeakerVolume(int talkSpeakerVolume) {
        this.talkSpeakerVolume = talkSpeakerVolume;
    }
}
