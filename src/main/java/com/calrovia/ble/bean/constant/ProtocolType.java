package com.calrovia.ble.bean.constant;

/** The device protocols, told apart by the GATT service they offer. */
public enum ProtocolType {
    A6,
    A3_3
}
