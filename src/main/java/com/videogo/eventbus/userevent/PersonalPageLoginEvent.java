package com.videogo.eventbus.userevent;

/**
 * The personal page asks for a sign-in.
 */
public class PersonalPageLoginEvent {
    public PersonalPageLoginEvent() {
    }
}
