/*
 * Describes a share group: its id and name, member, resource and locked counts, and whether the
 * group is locked, all read through getters.
 */
package com.videogo.model.v3.share;

@org.parceler.Parcel
public class GroupShareInfo {
    public String groupId;
    public String groupName;
    public int lockedCount;
    public int memeberCount;
    public int resourceCount;
    /**
     * The field is named isLock, so its getter isLock() has the same name.
     */
    public boolean isLock;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLockedCount() {
        return lockedCount;
    }

    public int getMemeberCount() {
        return memeberCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public boolean isLock() {
        return isLock;
    }

}
