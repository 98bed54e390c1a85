package com.videogo.restful.bean.resp;

public class ShareCameraItem implements java.io.Serializable {
    public String beginTime;
    public int channelNo;
    public String deviceSN;
    public String endTime;
    public String password;
    public String url;
    public String uuid;

    public String getBeginTime() {
        return beginTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
