package com.videogo.eventbus.friendevent;

/**
 * Members were added to a share group.
 */
public class AddGroupMemberEvent {
    public AddGroupMemberEvent() {
    }
}
