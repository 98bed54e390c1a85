package com.videogo.eventbus.mixedevent;

/**
 * The device upgrade settings changed.
 */
public class DeviceUpgradeConfigEvent {
    public DeviceUpgradeConfigEvent() {
    }
}
