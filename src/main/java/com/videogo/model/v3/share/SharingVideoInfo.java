/*
 * Describes a video to share: device serial and channel, file name, decodekey, start and stop
 * times, storage version, video type, description, address, coordinates and the toCollect flag. It
 * has setters only and no getters, so callers fill it field by field and read the public fields
 * directly.
 */
package com.videogo.model.v3.share;

public class SharingVideoInfo {
    public String address;
    public int channelNo;
    public String decodekey;
    public String desc;
    public String deviceSerial;
    public String fileName;
    /**
     * Boxed Doubles, so an unset location stays null instead of 0.0, which is itself a valid
     * coordinate.
     */
    public Double latitude;
    public Double longitude;
    public boolean toCollect;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDecodekey(String decodekey) {
        this.decodekey = decodekey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setToCollect(boolean toCollect) {
        this.toCollect = toCollect;
    }

    /**
     * Start and stop times are plain strings; nothing here checks their format or that start comes
     * before stop.
     */
    public String startTime;
    public String stopTime;
    public String storageVersion;
    public int videoType;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setStorageVersion(String storageVersion) {
        this.storageVersion = storageVersion;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

}
