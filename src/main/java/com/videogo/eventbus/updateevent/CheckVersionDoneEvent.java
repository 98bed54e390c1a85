package com.videogo.eventbus.updateevent;

/**
 * The check for a new app version finished.
 */
public class CheckVersionDoneEvent {
    public CheckVersionDoneEvent() {
    }
}
