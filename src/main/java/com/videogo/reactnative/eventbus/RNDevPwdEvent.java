package com.videogo.reactnative.eventbus;

/**
 * A device's password was set on the RN side, so its encrypted pictures can be shown.
 */
public class RNDevPwdEvent {
    public String devId;

    public RNDevPwdEvent(String devId) {
        this.devId = devId;
    }
}
