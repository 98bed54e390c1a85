package com.videogo.eventbus.message;

/**
 * The message types shown changed; action tells which change.
 */
public class MsgTypeSeletedEvent {
    public int action;

    public MsgTypeSeletedEvent(int action) {
        this.action = action;
    }
}
