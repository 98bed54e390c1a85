package com.videogo.eventbus;

/**
 * The user agreed to the privacy policy.
 */
public class UserPrivacyAgreeEvent {
    public UserPrivacyAgreeEvent() {
    }
}
