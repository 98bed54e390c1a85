package com.videogo.eventbus.userevent;

/**
 * The user left a device shared with them.
 */
public class QuitShareDeviceEvent {
    public String deviceSeris;
    public int chanelNo;

    public QuitShareDeviceEvent(String deviceSeris, int chanelNo) {
        this.deviceSeris = deviceSeris;
        this.chanelNo = chanelNo;
    }
}
