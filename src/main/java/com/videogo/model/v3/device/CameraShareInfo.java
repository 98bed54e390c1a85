/*
 * Holds the sharing state of one camera: who it belongs to, how many friends it is shared with and
 * their limit, bought service and limit counts, a begin/end time pair and an ownership flag. The
 * owner flag is what DeviceInfo.isShare reads to tell a shared device from an owned one. @Parcel
 * lets Parceler carry the object, including its nested ShareExt, between Android components.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

/**
 * Parceler builds the object through the public no-argument constructor and then fills its fields,
 * so that constructor must stay.
 */
@Parcel
public class CameraShareInfo {
    /** The camera the share info is of (stored per device serial and channel, or resource localIndex). */
    public String deviceSerial;
    public int channelNo;
    public String localIndex;
    public int shareFriendCount;
    /** How many share services the owner has bought for the device. */
    public int serviceCount;

    public int getServiceCount() {
        return serviceCount;
    }
    public long weixinShareBeginTime;
    public long weixinShareEndTime;
    public int limitCount;
    /**
     * Defaults to false, and DeviceInfo.isShare treats a device whose share info has owner false
     * as shared to this user, so a share info built without setOwner(true) reads as a share.
     */
    public boolean owner;

    public CameraShareInfo() {
    }

    /**
     * Keyed by channel: localIndex stays null.
     */
    public CameraShareInfo(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    /**
     * Keyed by resource localIndex: channelNo stays 0.
     */
    public CameraShareInfo(String deviceSerial, String localIndex) {
        this.deviceSerial = deviceSerial;
        this.localIndex = localIndex;
    }

    public int getShareFriendCount() {
        return shareFriendCount;
    }

    public long getWeixinShareBeginTime() {
        return weixinShareBeginTime;
    }

    public long getWeixinShareEndTime() {
        return weixinShareEndTime;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setShareFriendCount(int shareFriendCount) {
        this.shareFriendCount = shareFriendCount;
    }

    public void setWeixinShareBeginTime(long weixinShareBeginTime) {
        this.weixinShareBeginTime = weixinShareBeginTime;
    }

    public void setWeixinShareEndTime(long weixinShareEndTime) {
        this.weixinShareEndTime = weixinShareEndTime;
    }

    public ShareExt shareExt;
    public int shareFriendLimit;

    public ShareExt getShareExt() {
        return shareExt;
    }

    public int getShareFriendLimit() {
        return shareFriendLimit;
    }

    public boolean isOwner() {
        return owner;
    }


    /** Limits of a share: whether now is within the times the owner allowed. */
    @Parcel
    public static class ShareExt {
        /**
         * Starts true, so a ShareExt built by its constructor reports in range until something
         * sets inRange to false.
         */
        public boolean inRange = true;

        public boolean getInRange() {
            return inRange;
        }
    }
}
