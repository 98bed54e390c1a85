// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: told the steps and the
// progress of a firmware upgrade.
package com.calrovia.ble;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;

public interface OnDeviceUpgradeListener {
    void onDeviceUpdradeStateChange(String macAddress, DeviceUpgradeStatus status, int errorCode);

    /** @param process percent written */
    void onDeviceUpgradeProcess(int process);
}
