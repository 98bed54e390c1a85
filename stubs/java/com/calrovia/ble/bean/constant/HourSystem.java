// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the clock format a band shows.
package com.calrovia.ble.bean.constant;

public enum HourSystem {
    HOUR_12,
    HOUR_24
}
