package com.videogo.model.v3.cloud;

import io.realm.annotations.PrimaryKey;

/**
 * The record of one day of a camera channel's cloud videos, kept beside the day's files: one a
 * device serial, channel and date ("yyyy-MM-dd"), which also make its key.
 */
public class CloudVideoRecord {
    @PrimaryKey
    public String key;
    public String deviceSerial;
    public int channelNo;
    public String date;

    public CloudVideoRecord() {
    }

    public CloudVideoRecord(String deviceSerial, int channelNo, String date) {
        this.key = deviceSerial + "_" + channelNo + "_" + date;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.date = date;
    }

    public String getKey() {
        return key;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDate() {
        return date;
    }
}
