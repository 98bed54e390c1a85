package com.calrovia.ble.common;

/** Whether a device is being synced. */
public enum SyncState {
    FREE,
    SYNCING
}
