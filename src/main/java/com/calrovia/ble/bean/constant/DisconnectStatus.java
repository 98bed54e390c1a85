package com.calrovia.ble.bean.constant;

/** Why a link was closed: NONE while it is open, REQUEST when asked for, CANCEL when the workflow gave up. */
public enum DisconnectStatus {
    NONE,
    REQUEST,
    CANCEL
}
