/*
 * Holds one device channel's value-added alarm state: the device serial, the channel number, an
 * int status and the status description, each read through a getter.
 */
package com.videogo.model.v3.alarm;

public class AlarmValueAddedInfo {
    public String deviceSerial;
    public int status;
    public String statusDesc;
    public int channelNo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getStatus() {
        return status;
    }

    public int getChannelNo() {
        return channelNo;
    }

}
