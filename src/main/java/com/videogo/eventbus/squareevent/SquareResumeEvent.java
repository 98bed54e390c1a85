package com.videogo.eventbus.squareevent;

/**
 * The square page came back to the front.
 */
public class SquareResumeEvent {
    public SquareResumeEvent() {
    }
}
