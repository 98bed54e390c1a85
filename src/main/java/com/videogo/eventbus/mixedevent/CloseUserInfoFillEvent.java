package com.videogo.eventbus.mixedevent;

/**
 * The user information form is to close.
 */
public class CloseUserInfoFillEvent {
    public CloseUserInfoFillEvent() {
    }
}
