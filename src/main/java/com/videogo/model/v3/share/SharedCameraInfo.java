/*
 * A camera entry given by device serial and channel number, with its cover, name and from value.
 * It is read only through getters.
 */
package com.videogo.model.v3.share;

import com.videogo.model.v3.device.DeviceInfo;

public class SharedCameraInfo {
    public int channelNo;
    public String cover;
    public String from;
    public String name;
    public String subSerial;

    public int getChannelNo() {
        return channelNo;
    }

    public String getCover() {
        return cover;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public String getSubSerial() {
        return subSerial;
    }

}
