// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: told of each device a
// search finds.
package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

public interface SearchCallback {
    void onSearchResults(LsDeviceInfo deviceInfo);
}
