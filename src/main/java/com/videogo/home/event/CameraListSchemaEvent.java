package com.videogo.home.event;

/** The camera cards of a group switch to another layout: 1 big cards, 2 small cards. */
public class CameraListSchemaEvent {
    public final int groupId;
    public final int cameraListSchema;

    public CameraListSchemaEvent(int groupId, int cameraListSchema) {
        this.groupId = groupId;
        this.cameraListSchema = cameraListSchema;
    }
}
