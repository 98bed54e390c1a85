/*
 * Holds a linkable camera's name, channel number and sub serial, with read-only getters.
 */
package com.videogo.model.v3.device;

public class CanLinkedCamera {
    public String cameraName;
    public int channelNo;
    public String deviceSubSerial;

    public String getCameraName() {
        return cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSubSerial() {
        return deviceSubSerial;
    }

}
