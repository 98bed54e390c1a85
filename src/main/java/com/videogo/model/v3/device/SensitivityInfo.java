/*
 * Holds a sensitivity value keyed by device serial, channel number and sensitivity type,
 * serialized with Parceler.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class SensitivityInfo {
    /**
     * The spelling vlaue runs through the field, getVlaue and setVlaue, so renaming it means
     * renaming all three and every direct use of the field.
     */
    public int vlaue;
    public int channelNo;
    public int sensitivityType;

    public int getVlaue() {
        return vlaue;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setSensitivityType(int sensitivityType) {
        this.sensitivityType = sensitivityType;
    }

    public void setVlaue(int vlaue) {
        this.vlaue = vlaue;
    }

    public String deviceSerial;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getSensitivityType() {
        return sensitivityType;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
