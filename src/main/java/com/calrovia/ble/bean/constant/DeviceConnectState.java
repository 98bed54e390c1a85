package com.calrovia.ble.bean.constant;

/** The link state of a BLE device: GATT connected, then the protocol's login done (CONNECTED_SUCCESS). */
public enum DeviceConnectState {
    UNKNOWN,
    CONNECTING,
    CONNECTED_GATT,
    CONNECTED_SUCCESS,
    CONNECTED_FAILED,
    DISCONNECT_REQUEST,
    DISCONNECTED
}
