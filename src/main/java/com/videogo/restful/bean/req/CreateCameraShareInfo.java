/*
 * Request data for creating a camera share: device serial, channel, a begin/end time pair as
 * strings and a password. Only the two times have getters.
 */
package com.videogo.restful.bean.req;

import java.util.Calendar;

public class CreateCameraShareInfo {
    public String beginTime;
    public String endTime;
    /**
     * Write-only here: set through setPassword, with no getter.
     */
    public String password;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int channelNo;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String deviceSN;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
