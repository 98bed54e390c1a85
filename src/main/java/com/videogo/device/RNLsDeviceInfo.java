/*
 * Plain record of a device's identity, protocol and user limits, as public fields with matching
 * getters and no setters; every field stays null or zero until code assigns it directly.
 */
package com.videogo.device;

public class RNLsDeviceInfo {
    public String broadcastId;
    public String deviceName;
    public String deviceType;
    public int deviceUserNumber;
    public String macAddress;
    public String manufacturerData;
    /**
     * The maximum user count is kept as text while the current count is an int, so parse it before
     * comparing the two.
     */
    public String maxUserQuantity;
    public String protocolType;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceUserNumber() {
        return deviceUserNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getManufacturerData() {
        return manufacturerData;
    }

    public String getMaxUserQuantity() {
        return maxUserQuantity;
    }

    public String getProtocolType() {
        return protocolType;
    }

}
