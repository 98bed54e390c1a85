package com.videogo.eventbus.mixedevent;

/**
 * The mall page is to open.
 */
public class GoToMallPageEvent {
    public GoToMallPageEvent() {
    }
}
