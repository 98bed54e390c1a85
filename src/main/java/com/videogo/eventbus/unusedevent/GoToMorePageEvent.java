package com.videogo.eventbus.unusedevent;

/**
 * The "more" page is to open.
 */
public class GoToMorePageEvent {
    public GoToMorePageEvent() {
    }
}
