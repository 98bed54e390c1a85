package com.videogo.eventbus.pushuievent;

/**
 * An invitation notice was tapped.
 */
public class InvitationClickEvent {
    public boolean flag;

    public InvitationClickEvent(boolean flag) {
        this.flag = flag;
    }
}
