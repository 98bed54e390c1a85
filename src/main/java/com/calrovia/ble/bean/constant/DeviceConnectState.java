package com.calrovia.ble.bean.constant;

/** The link state of a BLE device. */
public enum DeviceConnectState {
    UNKNOWN,
    CONNECTING,
    CONNECTED_SUCCESS,
    CONNECTED_FAILED,
    DISCONNECTED
}
