// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: which advertisements a search listens to.
package com.calrovia.ble.bean.constant;

public enum BroadcastType {
    ALL,
    NORMAL,
    PAIR
}
