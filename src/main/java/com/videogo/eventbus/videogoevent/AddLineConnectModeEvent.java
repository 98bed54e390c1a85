package com.videogo.eventbus.videogoevent;

/**
 * Device adding switches to a wired connection.
 */
public class AddLineConnectModeEvent {
    public AddLineConnectModeEvent() {
    }
}
