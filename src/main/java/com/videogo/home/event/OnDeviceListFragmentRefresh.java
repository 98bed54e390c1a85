package com.videogo.home.event;

/**
 * Asks the device list of a group to reload: from the cloud when isRemote, and hasNext tells
 * whether more pages of the group are still to come.
 */
public class OnDeviceListFragmentRefresh {
    public final int groupId;
    public boolean isRemote;
    public boolean hasNext;

    public OnDeviceListFragmentRefresh(int groupId) {
        this.groupId = groupId;
    }

    public OnDeviceListFragmentRefresh(int groupId, boolean isRemote, boolean hasNext) {
        this.groupId = groupId;
        this.isRemote = isRemote;
        this.hasNext = hasNext;
    }
}
