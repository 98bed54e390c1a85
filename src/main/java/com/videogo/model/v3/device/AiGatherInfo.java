/*
 * Groups a list of AiResourceInfo under one gather id, along with its group id, set tag, device
 * serial and type.
 */
package com.videogo.model.v3.device;

import java.util.List;

public class AiGatherInfo {
    public List<AiResourceInfo> aiResourceInfoList;
    public String gatherId;

    public List<AiResourceInfo> getAiResourceInfoList() {
        return aiResourceInfoList;
    }

    public String getGatherId() {
        return gatherId;
    }

    /**
     * Keeps the caller's list reference. A null list is accepted and the getter returns null.
     */
    public void setAiResourceInfoList(List<AiResourceInfo> aiResourceInfoList) {
        this.aiResourceInfoList = aiResourceInfoList;
    }

    public String groupId;
    /**
     * setTag has a setter but no getter, so it is read from the field.
     */
    public String setTag;

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSetTag(String setTag) {
        this.setTag = setTag;
    }


    /** The device the gathered resources belong to. */
    public String deviceSerial;
    /** The kind of list (group) the gather was stored under. */
    public int type;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getGroupId() {
        return groupId;
    }
}
