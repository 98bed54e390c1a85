/*
 * Carries a channel's cloud storage change, keyed by device serial and channel number. All four
 * values are set only by the constructor and are read through the public fields or the matching
 * getters.
 */
package com.videogo.eventbus.mixedevent;

/**
 * A channel's cloud storage changed: its status and the days it stays valid.
 */
public class DeviceCloudInfoChangedEvent {
    public String deviceSerial;
    public int channelNo;
    public int status;
    public int validDay;

    /**
     * No value is validated: a null serial or any status or day number is passed on unchanged.
     */
    public DeviceCloudInfoChangedEvent(String deviceSerial, int channelNo, int status, int validDay) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.status = status;
        this.validDay = validDay;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getStatus() {
        return status;
    }

    public int getValidDay() {
        return validDay;
    }
}
