/*
 * Carries one change for the recorder collection pages, identified by eventKey, plus the group,
 * groups and channel it concerns. Either constructor sets the fields. The public fields and the
 * getters read the same values, so a field changed by a subscriber is what later getter calls
 * return.
 */
package com.videogo.eventbus.homepage;

/**
 * Something changed for the recorder collection pages: what (eventKey), and for which group, groups or channel.
 */
public class NvrCollectPageEvent {
    public String eventKey;
    public int groupId;
    public java.util.List<Integer> groupIds;
    public String deviceSerial;
    public int channelNo;

    /**
     * The short form leaves groupIds and deviceSerial null and channelNo 0, so subscribers must
     * allow for those defaults.
     */
    public NvrCollectPageEvent(String eventKey, int groupId) {
        this.eventKey = eventKey;
        this.groupId = groupId;
    }

    /**
     * The list reference is kept, not copied, so later changes to the caller's list show through
     * the event.
     */
    public NvrCollectPageEvent(String eventKey, int groupId, java.util.List<Integer> groupIds, String deviceSerial, int channelNo) {
        this.eventKey = eventKey;
        this.groupId = groupId;
        this.groupIds = groupIds;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public String getEventKey() {
        return eventKey;
    }

    public int getGroupId() {
        return groupId;
    }

    public java.util.List<Integer> getGroupIds() {
        return groupIds;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
