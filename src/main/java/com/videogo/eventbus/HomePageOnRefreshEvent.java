package com.videogo.eventbus;

/**
 * The home page refreshed a group.
 */
public class HomePageOnRefreshEvent {
    public int groupId;

    public HomePageOnRefreshEvent(int groupId) {
        this.groupId = groupId;
    }
}
