// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the switchable functions of a band.
package com.calrovia.ble.bean.constant;

public enum DeviceFunctionType {
    LIFT_WRIST_POWER_SWITCH,
    WRIST_WEAR_DETECTION,
    SCREEN_LIGHT
}
