/*
 * Holds a long cloudExpireProTime for one device serial and channel number. All three have
 * setters, but only the time has a getter, so the other two are read from the fields.
 */
package com.videogo.model.v3.cloud;

public class CloudExpireProInfo {
    public long cloudExpireProTime;
    public int channelNo;
    public String deviceSerial;

    public long getCloudExpireProTime() {
        return cloudExpireProTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCloudExpireProTime(long cloudExpireProTime) {
        this.cloudExpireProTime = cloudExpireProTime;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
