package com.videogo.eventbus.mixedevent;

/**
 * The camera groups changed.
 */
public class CameraGroupUpdateEvent {
    public CameraGroupUpdateEvent() {
    }
}
