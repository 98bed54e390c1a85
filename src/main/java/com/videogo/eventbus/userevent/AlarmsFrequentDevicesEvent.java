package com.videogo.eventbus.userevent;

/**
 * Devices that raise alarms too often.
 */
public class AlarmsFrequentDevicesEvent {
    public java.util.List<String> devices;

    public AlarmsFrequentDevicesEvent(java.util.List<String> devices) {
        this.devices = devices;
    }
}
