package com.videogo.model.v3.cloudspace;

public class CloudSpaceBean {
    public int channelNo;
    public String deviceSerial;
    public String fileName;
    public int storageVersion;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

}
