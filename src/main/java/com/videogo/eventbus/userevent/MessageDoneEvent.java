package com.videogo.eventbus.userevent;

/**
 * The messages were fetched.
 */
public class MessageDoneEvent {
    public MessageDoneEvent() {
    }
}
