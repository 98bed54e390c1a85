// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the days a reminder repeats on.
package com.calrovia.ble.bean.constant;

public enum WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
