package com.videogo.eventbus.unusedevent;

/**
 * The user's configuration changed.
 */
public class UserConfigEvent {
    public UserConfigEvent() {
    }
}
