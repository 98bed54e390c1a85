/*
 * Carries share settings for one camera channel: a friend-share count, a limit, an owner flag, a
 * device serial and a begin/end time pair. Fields are public and mostly write-only through
 * setters; only the count and the two times have getters.
 */
package com.videogo.restful.bean.req;

public class CameraShareInfo {
    public int shareFriendCount;
    /**
     * Plain long, 0 until set; the setters store each value exactly as given.
     */
    public long weixinShareBeginTime;
    public long weixinShareEndTime;
    public int channelNo;
    public int limitCount;
    public boolean owner;

    public int getShareFriendCount() {
        return shareFriendCount;
    }

    public long getWeixinShareBeginTime() {
        return weixinShareBeginTime;
    }

    public long getWeixinShareEndTime() {
        return weixinShareEndTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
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

    public String deviceSN;

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

}
