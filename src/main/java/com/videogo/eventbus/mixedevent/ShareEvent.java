package com.videogo.eventbus.mixedevent;

/**
 * Friends were chosen for a share; title is the share's title.
 */
public class ShareEvent {
    public String title;

    public ShareEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
