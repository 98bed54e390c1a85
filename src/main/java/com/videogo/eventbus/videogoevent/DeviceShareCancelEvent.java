package com.videogo.eventbus.videogoevent;

/**
 * A device's share was cancelled.
 */
public class DeviceShareCancelEvent {
    public String deviceSerial;

    public DeviceShareCancelEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
