/*
 * Simple holder for one entry of a device choice list: a display name, an int background resource
 * and a flag for Wi-Fi support.
 */
package com.videogo.add;

public class ChooseDeviceItem {
    public String deviceName;
    public int deviceBgRes;
    public boolean supportWifi;

    public ChooseDeviceItem(String deviceName, int deviceBgRes) {
        // The two-argument form sets supportWifi to false.
        this(deviceName,deviceBgRes,false);
    }

    public ChooseDeviceItem(String deviceName, int deviceBgRes, boolean supportWifi) {
        // The name goes through its setter while the other two fields are assigned directly. All
        // three fields are public, so callers can also change them without the setters.
        setDeviceName(deviceName);
        this.deviceBgRes = deviceBgRes;
        this.supportWifi = supportWifi;
    }

    public int getDeviceBgRes() {
        return deviceBgRes;
    }

    public void setDeviceBgRes(int deviceBgRes) {
        this.deviceBgRes = deviceBgRes;
    }

    public boolean isSupportWifi() {
        return supportWifi;
    }

    public void setSupportWifi(boolean supportWifi) {
        this.supportWifi = supportWifi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
