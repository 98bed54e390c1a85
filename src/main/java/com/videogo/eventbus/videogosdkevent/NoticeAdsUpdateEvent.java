package com.videogo.eventbus.videogosdkevent;

/**
 * The notice ads changed.
 */
public class NoticeAdsUpdateEvent {
    public NoticeAdsUpdateEvent() {
    }
}
