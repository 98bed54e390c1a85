package com.videogo.eventbus.videogoevent;

/**
 * The message filter is to clear.
 */
public class ClearFiterMessageEvent {
    public ClearFiterMessageEvent() {
    }
}
