package com.videogo.eventbus.unusedevent;

/**
 * The sign-in page is to finish.
 */
public class LoginPageFinishEvent {
    public LoginPageFinishEvent() {
    }
}
