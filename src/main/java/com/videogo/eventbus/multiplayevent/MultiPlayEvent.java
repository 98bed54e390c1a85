package com.videogo.eventbus.multiplayevent;

/**
 * Something changed for multi-play pages: what (eventKey) and for which group.
 */
public class MultiPlayEvent {
    public String eventKey;
    public int groupId;

    public MultiPlayEvent(String eventKey, int groupId) {
        this.eventKey = eventKey;
        this.groupId = groupId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public int getGroupId() {
        return groupId;
    }
}
