package com.videogo.model.square;

/** A square video's place on a channel's map. */
public class ChannelMapPoint {
    public double latitude;
    public double longitude;
    public String videoId;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getVideoId() {
        return videoId;
    }

}
