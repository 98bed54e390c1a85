/*
 * Ties a resource id to its device serial, channel, group, category and display name. resourceId
 * is the Realm primary key, so each stored entry needs its own value. The fields are public, and
 * each accessor reads or writes a single field with no checks.
 */
package com.videogo.model.v3.device;

import io.realm.annotations.PrimaryKey;

public class ResourceInfo {
    public int channelNo;
    public int conceal;
    public String deviceCategory;
    public String deviceSerial;
    public int groupId;
    /**
     * An int flag, not a boolean, so callers compare it with numbers.
     */
    public int isCamera;
    public String localIndex;
    public String name;
    /**
     * Must be unique among stored ResourceInfo entries, as Realm's primary key rule requires.
     */
    @PrimaryKey
    public String resourceId;
    public String resourceIdentifier;

    public int getChannelNo() {
        return channelNo;
    }

    public int getConceal() {
        return conceal;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIsCamera() {
        return isCamera;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public String getName() {
        return name;
    }

    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    public String getResourceId() {
        return resourceId;
    }


    /** The kind of list (group) the resource was stored under. */
    public int type;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
