package com.calrovia.ble.common.log.report;

/** Kinds of entry in the BLE event report; the same kinds as the core log's. */
public enum MessageType2 {
    Warning_Message,
    Read_Character,
    Read_Response,
    Write_Command,
    Abnormal_Disconnect
}
