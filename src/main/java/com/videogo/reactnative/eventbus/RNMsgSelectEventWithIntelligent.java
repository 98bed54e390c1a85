package com.videogo.reactnative.eventbus;

/**
 * The RN filter page picked an intelligent-detection subtype (stype, shown as selectName) and a date.
 */
public class RNMsgSelectEventWithIntelligent {
    public String stype;
    public String selectName;
    public String date;

    public RNMsgSelectEventWithIntelligent(String stype, String selectName, String date) {
        this.stype = stype;
        this.selectName = selectName;
        this.date = date;
    }
}
