package com.videogo.eventbus.terminalevent;

/**
 * The terminal (phone) binding check finished.
 */
public class TerminalDoneEvent {
    public TerminalDoneEvent() {
    }
}
