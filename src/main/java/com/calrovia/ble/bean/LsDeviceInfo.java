package com.calrovia.ble.bean;

/** A BLE device: its address, name, the id the session gave it and the protocol it speaks. */
public class LsDeviceInfo {
    private String macAddress;
    private String deviceName;
    private String deviceId;
    private String protocolType;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    @Override
    public String toString() {
        return "LsDeviceInfo [macAddress=" + macAddress + ", deviceName=" + deviceName + ", deviceId=" + deviceId
                + ", protocolType=" + protocolType + "]";
    }
}
