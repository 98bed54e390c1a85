// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the watch faces a band can show.
package com.calrovia.ble.bean.constant;

public enum DialPeaceStyle {
    DIAL_PEACE_1,
    DIAL_PEACE_2,
    DIAL_PEACE_3,
    DIAL_PEACE_4,
    DIAL_PEACE_5,
    DIAL_PEACE_6
}
