package com.videogo.restful.bean.resp;

public class ShareInfo {
    public int channelNo;
    public String deviceSerial;
    public int state;
    public int type;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
