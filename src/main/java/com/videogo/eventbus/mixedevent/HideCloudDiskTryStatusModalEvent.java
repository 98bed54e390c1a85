package com.videogo.eventbus.mixedevent;

/**
 * The cloud-disk trial status dialog is to close.
 */
public class HideCloudDiskTryStatusModalEvent {
    public HideCloudDiskTryStatusModalEvent() {
    }
}
