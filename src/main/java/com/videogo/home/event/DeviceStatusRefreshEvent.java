package com.videogo.home.event;

/** The status of a device changed; lists that show it refresh its cards. */
public class DeviceStatusRefreshEvent {
    public final String deviceSerial;

    public DeviceStatusRefreshEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
