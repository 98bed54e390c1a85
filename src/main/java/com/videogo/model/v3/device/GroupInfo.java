package com.videogo.model.v3.device;

/** The group (id and name) that a device's settings page is opened for; sent to it as JSON. */
public class GroupInfo {
    public int groupId;
    public String groupName;

    public GroupInfo(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
