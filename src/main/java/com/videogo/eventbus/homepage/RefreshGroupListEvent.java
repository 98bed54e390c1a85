package com.videogo.eventbus.homepage;

/**
 * Some groups of the home page are to refresh, from the server when isRemote.
 */
public class RefreshGroupListEvent {
    public java.util.List<Integer> groupList;
    public boolean isRemote;

    public RefreshGroupListEvent(java.util.List<Integer> groupList, boolean isRemote) {
        this.groupList = groupList;
        this.isRemote = isRemote;
    }
}
