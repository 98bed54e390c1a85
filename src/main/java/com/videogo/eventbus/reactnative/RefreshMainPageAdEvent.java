package com.videogo.eventbus.reactnative;

/**
 * The main page's ads are to reload.
 */
public class RefreshMainPageAdEvent {
    public RefreshMainPageAdEvent() {
    }
}
