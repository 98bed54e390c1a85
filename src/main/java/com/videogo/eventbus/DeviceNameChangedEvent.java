/*
 * Carries the renamed device's serial and its new name, both set by the constructor.
 */
package com.videogo.eventbus;

/**
 * A device was renamed.
 */
public class DeviceNameChangedEvent {
    public String deviceSerial;
    public String newName;

    public DeviceNameChangedEvent(String deviceSerial, String newName) {
        this.deviceSerial = deviceSerial;
        this.newName = newName;
    }
}
