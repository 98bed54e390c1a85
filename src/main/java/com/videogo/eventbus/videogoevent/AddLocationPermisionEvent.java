package com.videogo.eventbus.videogoevent;

/**
 * The location permission for device adding was granted or not.
 */
public class AddLocationPermisionEvent {
    public boolean granted;

    public AddLocationPermisionEvent(boolean granted) {
        this.granted = granted;
    }
}
