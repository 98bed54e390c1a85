/*
 * Holds a channel's id and name, read through realmGet$ accessors that return the fields.
 */
package com.videogo.model.square;

public class VideoChannelInfo {
    public String channelId;
    public String channelName;

    public String realmGet$channelId() {
        return channelId;
    }

    public String realmGet$channelName() {
        return channelName;
    }

}
