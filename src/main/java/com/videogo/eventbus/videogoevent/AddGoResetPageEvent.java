package com.videogo.eventbus.videogoevent;

/**
 * Device adding goes to the reset page.
 */
public class AddGoResetPageEvent {
    public AddGoResetPageEvent() {
    }
}
