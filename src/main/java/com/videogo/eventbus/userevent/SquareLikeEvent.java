package com.videogo.eventbus.userevent;

/**
 * A square video was liked.
 */
public class SquareLikeEvent {
    public SquareLikeEvent() {
    }
}
