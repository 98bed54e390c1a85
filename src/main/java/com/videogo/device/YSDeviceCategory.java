package com.videogo.device;

public enum YSDeviceCategory {
    Watch,
    VideoLock,
    CatEye,
    DoorBell,
    DoorLock,
    PetFeeder,
    Chime,
    ChildRobot,
    ICurtain,
    SecurityLamp,
    CarDvr,
    Wristband,
    Infrared,
    Detector,
    SweepingRobot,
    AlarmBox,
    Screen,
    UnKnown,
    V2Chime,
    IPC,
    RouterW5C,
    BatteryCamera,
    AirDetector,
    DVR,
    NVR,
    DVRWifi;

    /** The category of this name (case ignored), or UnKnown. */
    public static YSDeviceCategory getCategory(String name) {
        if (name != null) {
            for (YSDeviceCategory category : values()) {
                if (category.name().equalsIgnoreCase(name)) {
                    return category;
                }
            }
        }
        return UnKnown;
    }

    /**
     * Whether a device counts as a camera (can be linked to a detector): it reports the
     * related-device ability, or its category is a camera one.
     */
    public static boolean checkDeviceIsCamera(int supportRelatedDevice, YSDeviceCategory category) {
        if (supportRelatedDevice > 0) {
            return true;
        }
        return category == IPC || category == BatteryCamera || category == DVR || category == NVR
                || category == DVRWifi || category == SecurityLamp;
    }








}
