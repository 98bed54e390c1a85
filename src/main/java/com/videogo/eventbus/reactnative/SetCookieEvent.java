package com.videogo.eventbus.reactnative;

/**
 * A cookie is to be set for the web pages.
 */
public class SetCookieEvent {
    public String key;
    public String value;

    public SetCookieEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
