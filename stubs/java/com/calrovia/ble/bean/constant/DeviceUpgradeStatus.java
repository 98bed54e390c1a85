// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the steps of a firmware upgrade.
package com.calrovia.ble.bean.constant;

public enum DeviceUpgradeStatus {
    UNKNOWN,
    SEARCH_DEVICE,
    SEARCH_UPGRADE_MODE_DEVICE,
    CONNECT_DEVICE,
    CONNECT_UPGRADE_MODE_DEVICE,
    ENTER_UPGRADE_MODE,
    UPGRADING,
    UPGRADE_SUCCESS,
    UPGRADE_FAILURE
}
