/*
 * Carries the new announcement text; the constructor stores it unchecked, so it may be null.
 */
package com.videogo.eventbus.reactnative;

/**
 * The share announcement changed.
 */
public class ShareAnnouncementUpdateEvent {
    public String announcement;

    public ShareAnnouncementUpdateEvent(String announcement) {
        this.announcement = announcement;
    }
}
