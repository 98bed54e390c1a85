package com.calrovia.ble.protocol.response;

/** Whether a GATT write was made with or without a response. */
public enum ResponseType {
    WITH_RESPONSE,
    WITHOUT_RESPONSE
}
