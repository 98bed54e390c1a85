/*
 * Holds one channel's status, keyed by device serial and channel number, with a getter and setter
 * for each. The status integer is kept exactly as given.
 */
package com.videogo.model.v3.device;

public class DeviceChannelStatus {
    public String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int channelNo;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
