/*
 * Carries the sub-serial of the added device; the constructor stores it unchecked.
 */
package com.videogo.eventbus.add;

/**
 * A device was added.
 */
public class DeviceAddSuccessEvent {
    public String subSerial;

    public DeviceAddSuccessEvent(String subSerial) {
        this.subSerial = subSerial;
    }
}
