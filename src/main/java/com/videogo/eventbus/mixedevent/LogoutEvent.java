package com.videogo.eventbus.mixedevent;

/**
 * The user signed out.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
