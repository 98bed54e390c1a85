package com.videogo.eventbus.hybridevent;

/**
 * A device's cloud service changed (JSON).
 */
public class DeviceCloudUpdateEvent {
    public String cloudInfo;

    public DeviceCloudUpdateEvent(String cloudInfo) {
        this.cloudInfo = cloudInfo;
    }
}
