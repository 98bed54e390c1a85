package com.videogo.eventbus.unusedevent;

/**
 * A share to a friend succeeded.
 */
public class ShareToFriendSuccessEvent {
    public ShareToFriendSuccessEvent() {
    }
}
