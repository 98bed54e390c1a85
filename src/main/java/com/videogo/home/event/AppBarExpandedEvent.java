package com.videogo.home.event;

/** The home page's header was expanded or collapsed. */
public class AppBarExpandedEvent {
    public final boolean expanded;

    public AppBarExpandedEvent(boolean expanded) {
        this.expanded = expanded;
    }
}
