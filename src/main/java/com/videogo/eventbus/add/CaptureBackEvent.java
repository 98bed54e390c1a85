package com.videogo.eventbus.add;

/**
 * The scan screen went back with a result (JSON).
 */
public class CaptureBackEvent {
    public String json;

    public CaptureBackEvent(String json) {
        this.json = json;
    }
}
