package com.videogo.eventbus.jsbridge;

/**
 * A web page sent the face service's state.
 */
public class FaceServiceInfoEvent {
    public org.json.JSONObject param;

    public FaceServiceInfoEvent() {
    }

    public FaceServiceInfoEvent(org.json.JSONObject param) {
        this.param = param;
    }
}
