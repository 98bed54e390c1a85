/*
 * A mutable holder with no checks or derived values: each field stays null or 0 until its setter
 * runs, and maxUserQuantity and manufactureData have setters but no getters.
 */
package com.calrovia.ble.bean;

/** A BLE device: its address, name, the id the session gave it and the protocol it speaks. */
public class LsDeviceInfo {
    /**
     * ConnectionSession passes this address with each event it dispatches for the device.
     */
    private String macAddress;
    private String deviceName;
    /**
     * ConnectionSession decodes this id from hex as the auth response payload in
     * WRITE_AUTH_RESPONSE, passing an empty string in its place when it is null.
     */
    private String deviceId;
    private String protocolType;
    private String broadcastID;
    private String deviceType;
    /**
     * A plain count as given; nothing here relates it to maxUserQuantity or bounds it.
     */
    private int deviceUserNumber;
    private int maxUserQuantity;
    private String manufactureData;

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

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    /** The device kind's code (DeviceType.getValue()), "01" for a weight scale. */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceUserNumber() {
        return deviceUserNumber;
    }

    public void setDeviceUserNumber(int deviceUserNumber) {
        this.deviceUserNumber = deviceUserNumber;
    }

    public void setMaxUserQuantity(int maxUserQuantity) {
        this.maxUserQuantity = maxUserQuantity;
    }

    public void setManufactureData(String manufactureData) {
        this.manufactureData = manufactureData;
    }

    /**
     * Shows only the six string fields; the user counts and manufacturer data are left out of log
     * lines.
     */
    @Override
    public String toString() {
        return "LsDeviceInfo [macAddress=" + macAddress + ", deviceName=" + deviceName + ", deviceId=" + deviceId
                + ", protocolType=" + protocolType + ", broadcastID=" + broadcastID + ", deviceType=" + deviceType + "]";
    }
}
