package com.videogo.message.detail;

import org.parceler.Parcel;

/**
 * The filters of the alarm list, handed to the detail page so that it pages through the same
 * messages: cameras ("serial_channel", comma separated), day, tag code and tag types.
 */
@Parcel
public class SearchInfo {
    public String deviceSerialInfo;
    public String alarmDayTime;
    public String tagCode;
    public String extension;

    public SearchInfo() {
    }

    public void setDeviceSerialInfo(String deviceSerialInfo) {
        this.deviceSerialInfo = deviceSerialInfo;
    }
}
