package com.calrovia.ble.bean.constant;

/** What a characteristic operation on the GATT reported. */
public enum CharacteristicStatus {
    READ_DONE,
    ENABLE_DONE,
    WRITE_DONE,
    FAILED
}
