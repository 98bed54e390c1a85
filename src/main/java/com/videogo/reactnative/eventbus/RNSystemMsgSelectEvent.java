package com.videogo.reactnative.eventbus;

/**
 * The RN filter page picked a system message subtype (stype, shown as selectName) and a date.
 */
public class RNSystemMsgSelectEvent {
    public String stype;
    public String selectName;
    public String date;

    public RNSystemMsgSelectEvent(String stype, String selectName, String date) {
        this.stype = stype;
        this.selectName = selectName;
        this.date = date;
    }
}
