package com.videogo.eventbus.mixedevent;

/**
 * The cloud-disk collection success dialog is to close.
 */
public class CloseNetdiscCollectionSucessModalEvent {
    public CloseNetdiscCollectionSucessModalEvent() {
    }
}
