package com.videogo.model.v3.device;

public class CanLinkedCamera {
    public String cameraName;
    public int channelNo;
    public DeviceInfo deviceSubSerial;

    public String getCameraName() {
        return cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public DeviceInfo getDeviceSubSerial() {
        return deviceSubSerial;
    }

}
