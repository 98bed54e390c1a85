/*
 * Carries a show flag plus the device serial and channel number it applies to. The constructor
 * sets all three, but the fields stay public and mutable.
 */
package com.videogo.reactnative.eventbus;

public class ShowRNBannerEvent {
    public boolean show;
    public String deviceSerial;
    public int channelNo;

    public ShowRNBannerEvent(boolean show, String deviceSerial, int channelNo) {
        this.show = show;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }
}
