package com.videogo.eventbus.deviceInfo;

/**
 * A device's storage was formatted.
 */
public class DeviceStorageFormatEvent {
    public String deviceSerial;

    public DeviceStorageFormatEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
