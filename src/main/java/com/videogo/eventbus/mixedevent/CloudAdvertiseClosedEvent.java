package com.videogo.eventbus.mixedevent;

/**
 * The cloud advertisement was closed.
 */
public class CloudAdvertiseClosedEvent {
    public CloudAdvertiseClosedEvent() {
    }
}
