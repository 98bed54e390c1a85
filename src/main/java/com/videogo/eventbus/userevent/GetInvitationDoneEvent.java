package com.videogo.eventbus.userevent;

/**
 * The invitations were fetched; flag tells whether there are new ones.
 */
public class GetInvitationDoneEvent {
    public boolean flag;

    public GetInvitationDoneEvent(boolean flag) {
        this.flag = flag;
    }
}
