package com.videogo.eventbus;

/**
 * The phone's network changed; connected tells whether it is now up.
 */
public class NetworkChangeEvent {
    public boolean connected;

    public NetworkChangeEvent() {
    }

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }
}
