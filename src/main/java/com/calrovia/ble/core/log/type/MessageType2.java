package com.calrovia.ble.core.log.type;

/** Kinds of entry in the BLE event log. */
public enum MessageType2 {
    Warning_Message,
    Read_Character,
    Read_Response,
    Write_Command,
    Abnormal_Disconnect
}
