package com.videogo.reactnative.eventbus;

/**
 * The RN filter page picked devices and a date for the message list of one message type.
 */
public class RNMsgSelectEvent {
    public int type;
    public String serials;
    public String date;

    public RNMsgSelectEvent(int type, String serials, String date) {
        this.type = type;
        this.serials = serials;
        this.date = date;
    }
}
