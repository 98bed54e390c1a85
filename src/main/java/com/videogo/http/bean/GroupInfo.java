/*
 * One group: its id and name as strings, its member and resource counts, its owner, and whether it
 * is the user's own; each getter only returns its field, and the member count keeps its spelling,
 * memeberCount, in both field and getter.
 */
package com.videogo.http.bean;

public class GroupInfo {
    public String groupId;
    public String groupName;
    public int memeberCount;
    public String owner;
    public int resourceCount;
    public boolean isMineGroup;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemeberCount() {
        return memeberCount;
    }

    public String getOwner() {
        return owner;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public boolean isMineGroup() {
        return isMineGroup;
    }

}
