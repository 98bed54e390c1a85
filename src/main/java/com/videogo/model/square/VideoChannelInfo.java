package com.videogo.model.square;

public class VideoChannelInfo {
    public int channelId;
    public int channelName;

    public int realmGet$channelId() {
        return channelId;
    }

    public int realmGet$channelName() {
        return channelName;
    }

}
