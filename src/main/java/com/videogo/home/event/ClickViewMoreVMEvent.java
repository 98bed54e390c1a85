package com.videogo.home.event;

/** "View more" was tapped under the camera cards of a group. */
public class ClickViewMoreVMEvent {
    public final int groupId;

    public ClickViewMoreVMEvent(int groupId) {
        this.groupId = groupId;
    }
}
