/*
 * Holds one camera channel of a device, ready to pass through Parceler. It keeps identity data
 * (serial, channel, camera id), display data, int permission codes, a video level, cloud info,
 * quality options and share info. Most fields have a getter, and some also have a setter. clone
 * gives a shallow copy, so the quality list is also shared between the two.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

/**
 * One channel (camera) of a device, as the cloud API lists it. Kept in the local store by device
 * serial and channel number.
 */
@Parcel
public class CameraInfo implements Cloneable {
    public String deviceSerial;
    public int channelNo;
    public String cameraId;
    public String cameraName;
    public String cameraCover;
    public int groupId;
    /**
     * Starts at 1, so a new camera counts as added until setIsShow changes it. Any other value,
     * such as 0 or 2, makes isAdded false.
     */
    public int isShow = 1;
    public int isShared;
    public String inviterName;
    public String devType;
    /**
     * createTime is an int while updateTime is a long. Neither has a setter.
     */
    public int createTime;
    public long updateTime;
    /**
     * The permission fields are int codes stored as received, and this class never reads them.
     * Only remotePlayPermission has a setter, and sharePermission has no getter.
     */
    public int remotePlayPermission;
    public int sharePermission;
    public int capturePermission;
    public int recordPermission;
    public int talkPermission;
    public int privacyPermission;
    public int qualityPermission;
    public int ptzPermission;
    public int speechPermission;
    public int passengerPermission;
    public int microscopePermission;
    public int videoLevel;
    public DeviceCloudInfo cloudInfo;
    /**
     * This list has no setter and is returned as the same list by its getter.
     */
    public java.util.List<VideoQualityInfo> videoQualityInfos;
    public CameraShareInfo shareInfo;

    /**
     * Leaves every field at its default, except isShow, which its initializer sets to 1.
     */
    public CameraInfo() {
    }

    /** A copy of this camera (its cloud and share info are shared with the copy). */
    @Override
    public CameraInfo clone() {
        try {
            // Object.clone copies each field value, so the copy's primitives are separate. The
            // videoQualityInfos list is the same list in both copies, so a change to the list
            // through either one shows in the other.
            return (CameraInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached because the class implements Cloneable. An AssertionError is
            // thrown so the checked exception does not spread to callers.
            throw new AssertionError(e);
        }
    }

    /**
     * Sets only the serial and channel number, the two values the store keys by. Everything else
     * keeps its default, with isShow at 1.
     */
    public CameraInfo(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /** The serial of the device the camera belongs to (same as getDeviceSerial). */
    public String getDeviceID() {
        return deviceSerial;
    }

    /**
     * Also returns deviceSerial, so a camera's sub-serial and device serial are always the same
     * here.
     */
    public String getSubSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /** Shown in the camera list (not hidden by the user). */
    public boolean isAdded() {
        return isShow == 1;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    /** Shared to this user by its owner. */
    public boolean isSharedCamera() {
        // Either test is enough. A non-zero isShared such as 1 counts as shared, and so does share
        // info that says the user is not the owner. With isShared 0 and a null shareInfo, the
        // camera counts as the user's own.
        return isShared != 0 || (shareInfo != null && !shareInfo.isOwner());
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getRemotePlayPermission() {
        return remotePlayPermission;
    }

    public void setRemotePlayPermission(int remotePlayPermission) {
        this.remotePlayPermission = remotePlayPermission;
    }

    public int getCapturePermission() {
        return capturePermission;
    }

    public int getRecordPermission() {
        return recordPermission;
    }

    public int getTalkPermission() {
        return talkPermission;
    }

    public int getPrivacyPermission() {
        return privacyPermission;
    }

    public int getQualityPermission() {
        return qualityPermission;
    }

    public int getPtzPermission() {
        return ptzPermission;
    }

    public int getSpeechPermission() {
        return speechPermission;
    }

    public int getPassengerPermission() {
        return passengerPermission;
    }

    public int getMicroscopePermission() {
        return microscopePermission;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public DeviceCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(DeviceCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public java.util.List<VideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    public CameraShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(CameraShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
