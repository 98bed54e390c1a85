// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a user's sex, with the code the devices use.
package com.calrovia.ble.bean.constant;

public enum SexType {
    MALE(1),
    FEMALE(2);

    private final int value;

    SexType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
