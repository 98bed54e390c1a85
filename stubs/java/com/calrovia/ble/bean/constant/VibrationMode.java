// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: how a band vibrates for a reminder.
package com.calrovia.ble.bean.constant;

public enum VibrationMode {
    CONTINUOUS_VIBRATION,
    INTERMITTENT_VIBRATION1,
    INTERMITTENT_VIBRATION2,
    INTERMITTENT_VIBRATION3,
    INTERMITTENT_VIBRATION4
}
