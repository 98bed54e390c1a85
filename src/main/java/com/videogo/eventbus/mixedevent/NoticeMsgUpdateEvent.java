package com.videogo.eventbus.mixedevent;

/**
 * The notices changed.
 */
public class NoticeMsgUpdateEvent {
    public NoticeMsgUpdateEvent() {
    }
}
