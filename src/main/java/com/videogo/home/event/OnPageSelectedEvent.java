package com.videogo.home.event;

/** The home page's pager turned to the page of this group. */
public class OnPageSelectedEvent {
    public final int currentGroupId;

    public OnPageSelectedEvent(int groupId) {
        this.currentGroupId = groupId;
    }
}
