package com.videogo.eventbus.mixedevent;

/**
 * A sign-in finished; code 0 is success.
 */
public class LoginEvent {
    public int code;

    public LoginEvent(int code) {
        this.code = code;
    }
}
