package com.videogo.eventbus.jsbridge;

/**
 * A web page sent the human detection service's state.
 */
public class HumanDetectionServiceInfoEvent {
    public org.json.JSONObject param;

    public HumanDetectionServiceInfoEvent() {
    }

    public HumanDetectionServiceInfoEvent(org.json.JSONObject param) {
        this.param = param;
    }
}
