// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the pages a band screen shows, in ordinal order.
package com.calrovia.ble.bean.constant;

public enum PedometerPage {
    TIME,
    STEP,
    CALORIES,
    DISTANCE,
    HEART_RATE,
    RUNNING,
    WALKING,
    CYCLING,
    SWIMMING,
    BODY_BUILDING,
    CLIMBING,
    DAILY_DATA,
    STOPWATCH,
    WEATHER,
    BATTERY
}
