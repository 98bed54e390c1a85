package com.videogo.restful.bean;

/** A camera of a batch operation (batch renewal of shares), as sent to the page that runs it. */
public class DeviceBatchInfo {
    public String deviceSerial;
    public int channelNo;

    public DeviceBatchInfo() {
    }

    public DeviceBatchInfo(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }
}
