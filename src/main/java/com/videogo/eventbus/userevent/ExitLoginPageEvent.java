package com.videogo.eventbus.userevent;

/**
 * The sign-in pages are to close.
 */
public class ExitLoginPageEvent {
    public ExitLoginPageEvent() {
    }
}
