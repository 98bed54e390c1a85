/*
 * Holds a device's defence schedule: its serial, an enable integer and the list of
 * DeviceDefenceBasic periods. The list has a getter but no setter and is null until the field is
 * assigned.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

import java.util.List;

@Parcel
public class DeviceDefenceScheduleV2 {
    public String deviceSerial;
    public int enable;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getEnable() {
        return enable;
    }


    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public List<DeviceDefenceBasic> deviceDefenceBasicInfos;

    public List<DeviceDefenceBasic> getDeviceDefenceBasicInfos() {
        return deviceDefenceBasicInfos;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

}
