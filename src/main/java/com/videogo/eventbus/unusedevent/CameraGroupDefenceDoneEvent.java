package com.videogo.eventbus.unusedevent;

/**
 * A group's defence was set.
 */
public class CameraGroupDefenceDoneEvent {
    public int groupId;

    public CameraGroupDefenceDoneEvent(int groupId) {
        this.groupId = groupId;
    }
}
