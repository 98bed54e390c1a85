// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: what the BLE manager is busy with.
package com.calrovia.ble.bean.constant;

public enum ManagerStatus {
    FREE,
    DEVICE_SEARCH,
    DEVICE_PAIR,
    DATA_RECEIVE,
    UPGRADE_FIRMWARE_VERSION
}
