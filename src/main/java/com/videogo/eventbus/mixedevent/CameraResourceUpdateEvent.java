package com.videogo.eventbus.mixedevent;

/**
 * A group's camera resources changed.
 */
public class CameraResourceUpdateEvent {
    public int groupId;

    public CameraResourceUpdateEvent(int groupId) {
        this.groupId = groupId;
    }
}
