/*
 * Bundles a camera shared to the square: device serial and channel, title, cover, description,
 * location, start time, length, stream and sound options and a validate code. Parceler's @Parcel
 * lets the object be wrapped and passed as one unit; with its default field serialization each
 * public field, including those declared further down, is copied. Getters exist for only a few
 * fields; most are write-only through setters.
 */
package com.videogo.restful.bean.req;

import org.parceler.Parcel;

/** Travels to the verification screen through the router (Parcels.wrap). */
@Parcel
public class SquareShareInfo {
    public int channelNo;
    public String deviceSerial;
    /**
     * Numeric id, unlike the string squareId of the square report request.
     */
    public int squareId;
    public String statPlay;
    public String title;
    public String videoCoverUrl;
    public String videoId;
    public int videoStatus;
    public String address;
    /**
     * Separate from channelNo; each has its own setter and neither updates the other.
     */
    public int channel;
    public String coverUrl;
    public int isOpenSound;
    /**
     * Boxed Doubles, so latitude and longitude can stay null when no position is set; the setters
     * accept null.
     */
    public Double latitude;
    public Double longitude;
    public boolean nowFlag;
    public String shareLength;
    public String startTime;
    public int streamType;
    public String tag;
    /**
     * An int flag rather than a boolean, like isOpenSound; values are stored as given.
     */
    public int timerEnabled;
    public String validateCode;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getSquareId() {
        return squareId;
    }

    /**
     * The realmGet$ and realmSet$ accessors read and write the plain fields directly, the same as
     * ordinary getters and setters.
     */
    public String realmGet$statPlay() {
        return statPlay;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$videoCoverUrl() {
        return videoCoverUrl;
    }

    public String realmGet$videoId() {
        return videoId;
    }

    public int realmGet$videoStatus() {
        return videoStatus;
    }

    public void realmSet$videoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIsOpenSound(int isOpenSound) {
        this.isOpenSound = isOpenSound;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNowFlag(boolean nowFlag) {
        this.nowFlag = nowFlag;
    }

    public void setShareLength(String shareLength) {
        this.shareLength = shareLength;
    }

    public void setSquareId(int squareId) {
        this.squareId = squareId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimerEnabled(int timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String cameraId;

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Setters for fields declared near the top sit here; the order of declaration has no effect on
     * behavior.
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String description;

    public void setDescription(String description) {
        this.description = description;
    }

}
