package com.videogo.eventbus.hybridevent;

/**
 * A web page asks the mall to show a tab.
 */
public class GoToMallHomePageEvent {
    public org.json.JSONObject param;

    public GoToMallHomePageEvent(org.json.JSONObject param) {
        this.param = param;
    }
}
