package com.videogo.eventbus.mixedevent;

/**
 * The scan screen is to close.
 */
public class CloseCaptureActivityEvent {
    public CloseCaptureActivityEvent() {
    }
}
