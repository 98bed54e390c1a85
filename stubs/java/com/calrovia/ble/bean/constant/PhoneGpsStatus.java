// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: what the phone tells a band about its location service.
package com.calrovia.ble.bean.constant;

public enum PhoneGpsStatus {
    Unavailable,
    Positioning,
    PositioningSuccess
}
