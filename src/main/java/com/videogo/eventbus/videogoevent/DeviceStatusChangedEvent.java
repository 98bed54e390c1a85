/*
 * Carries only the serial of the changed device, not its new status.
 */
package com.videogo.eventbus.videogoevent;

/**
 * A device's status changed.
 */
public class DeviceStatusChangedEvent {
    public String deviceSerial;

    public DeviceStatusChangedEvent(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
