package com.videogo.eventbus.videogosdkevent;

/**
 * A web page's counts (mall badges) changed.
 */
public class WebNotifyEvent {
    public WebNotifyEvent() {
    }
}
