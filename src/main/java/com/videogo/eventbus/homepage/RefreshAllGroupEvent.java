package com.videogo.eventbus.homepage;

/**
 * Every group of the home page is to refresh, from the server when isRemote.
 */
public class RefreshAllGroupEvent {
    public boolean isRemote;

    public RefreshAllGroupEvent(boolean isRemote) {
        this.isRemote = isRemote;
    }
}
