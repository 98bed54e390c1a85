package com.calrovia.ble.common.log;

import com.calrovia.ble.common.log.report.MessageType2;

/**
 * The BLE event report for the sync workflow: its entries go to the core event log.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public com.calrovia.ble.core.log.EventDispatcher.Event dispatch(String macAddress, MessageType2 type,
            boolean success, String message, String characteristic) {
        return com.calrovia.ble.core.log.EventDispatcher.getInstance().dispatch(macAddress,
                com.calrovia.ble.core.log.type.MessageType2.valueOf(type.name()), success, message, characteristic);
    }
}
