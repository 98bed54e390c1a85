// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the sports a band records.
package com.calrovia.ble.bean.constant;

public enum PedometerSportsType {
    RUNNING,
    WALKING,
    CYCLING,
    SWIMMING,
    BODY_BUILDING,
    CLIMBING
}
