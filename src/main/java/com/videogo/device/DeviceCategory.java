package com.videogo.device;

/**
 * The kinds of product that the app handles in their own way.
 */
public enum DeviceCategory {
    CAMERA,
    ALARM_BOX,
    STORY_MACHINE,
    CatEye,
    DoorBell,
    DoorLock,
    Watch,
    OTHER
}
