package com.calrovia.ble.bean.constant;

/** The link state of a BLE device: GATT connected, then the protocol's login done (CONNECTED_SUCCESS). */
public enum DeviceConnectState {
    UNKNOWN,
    CONNECTED_GATT,
    CONNECTED_FAILED,
    DISCONNECTED,
    CONNECTING,
    DISCONNECT_REQUEST,
    CONNECTED_SUCCESS
}
