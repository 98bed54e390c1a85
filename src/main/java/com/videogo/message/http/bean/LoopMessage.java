package com.videogo.message.http.bean;

import org.parceler.Parcel;

/**
 * One of the messages the message page's head turns through: its kind (3, 4 and 5000x open
 * different pages), title, picture, device and time.
 */
@Parcel
public class LoopMessage {
    int type;
    String title;
    String pic;
    String deviceName;
    long longTime;

    public LoopMessage() {
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLongTime() {
        return longTime;
    }
}
