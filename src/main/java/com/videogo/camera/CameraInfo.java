/*
 * Plain holder for a channel number, a count, a limit and two text fields. All fields are public,
 * and only some of them have accessors.
 */
package com.videogo.camera;

public class CameraInfo {
    public int channelNo;
    public int count;
    public int limit;
    public String bought;
    public String notice;

    public int getChannelNo() {
        return channelNo;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

}
