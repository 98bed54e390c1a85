// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the weight units of a scale.
package com.calrovia.ble.bean.constant;

public enum UnitType {
    UNIT_KG,
    UNIT_LB,
    UNIT_ST
}
