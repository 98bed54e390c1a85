package com.videogo.model.square;

public class ChannelMapPoint {
    public String latitude;
    public String longitude;
    public String videoId;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getVideoId() {
        return videoId;
    }

}
