package com.videogo.eventbus.mixedevent;

/**
 * The main screen is to select its first tab; refresh asks it to reload too.
 */
public class CheckEzvizTabEvent {
    public boolean refresh;

    public CheckEzvizTabEvent() {
    }

    public CheckEzvizTabEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
