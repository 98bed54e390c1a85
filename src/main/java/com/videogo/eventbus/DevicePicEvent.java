package com.videogo.eventbus;

/**
 * The picture of a device model has been downloaded.
 */
public class DevicePicEvent {
    public String deviceModel;

    public DevicePicEvent(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
