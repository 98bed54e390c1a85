package com.videogo.eventbus.jsbridge;

/**
 * The share service changed.
 */
public class ShareServiceUpdateEvent {
    public ShareServiceUpdateEvent() {
    }
}
