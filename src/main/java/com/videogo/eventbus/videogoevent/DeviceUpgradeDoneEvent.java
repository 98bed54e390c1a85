package com.videogo.eventbus.videogoevent;

/**
 * A device upgrade finished.
 */
public class DeviceUpgradeDoneEvent {
    public DeviceUpgradeDoneEvent() {
    }
}
