package com.videogo.eventbus.mixedevent;

/**
 * A text to show over the scan screen.
 */
public class CaptureToastEvent {
    public String toast;

    public CaptureToastEvent(String toast) {
        this.toast = toast;
    }
}
