package com.videogo.eventbus.playevent;

/**
 * The video password of a channel was saved.
 */
public class SavePasswordEvent {
    public String deviceSerial;
    public int channelNo;

    public SavePasswordEvent(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }
}
