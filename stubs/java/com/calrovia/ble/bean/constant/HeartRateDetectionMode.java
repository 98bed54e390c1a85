// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: whether a band measures heart rate continuously.
package com.calrovia.ble.bean.constant;

public enum HeartRateDetectionMode {
    OPEN,
    CLOSE,
    INTELLIGENT
}
