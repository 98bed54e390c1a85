package com.videogo.eventbus.mixedevent;

/**
 * The app went to the front (foreground) or the back; duration is how long it stayed where it was, in ms.
 */
public class ApplicationSwitchEvent {
    public boolean foreground;
    public long duration;

    public ApplicationSwitchEvent(boolean foreground, long duration) {
        this.foreground = foreground;
        this.duration = duration;
    }
}
