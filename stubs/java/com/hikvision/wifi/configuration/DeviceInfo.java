/*
 * Stand-in for the device Wi-Fi configuration SDK (one-step config and Bonjour discovery, a
 * native library not served): a device announced on the LAN and how far it got (WIFI: joined
 * the Wi-Fi, REG: registering, PLAT: on the platform).
 */
package com.hikvision.wifi.configuration;

public class DeviceInfo {
    public enum DeviceState {
        WIFI,
        REG,
        PLAT
    }

    private String serialNo;
    private DeviceState state;

    public DeviceInfo() {
    }

    public DeviceInfo(String serialNo, DeviceState state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }
}
