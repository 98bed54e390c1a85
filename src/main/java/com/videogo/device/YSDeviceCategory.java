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





}
