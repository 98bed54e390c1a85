package com.videogo.eventbus.unusedevent;

/**
 * A group's devices were set.
 */
public class CameraGroupDeviceDoneEvent {
    public int groupId;

    public CameraGroupDeviceDoneEvent(int groupId) {
        this.groupId = groupId;
    }
}
