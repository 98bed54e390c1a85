package com.calrovia.ble.protocol.state;

/** The steps of a device session, from connecting to taking its data. */
public enum WorkflowState {
    FREE,
    READ_DEVICE_INFO,
    READ_FEATURE_INFO,
    SET_INDICATE_FOR_CHARACTERISTICS,
    RECEIVE_AUTH,
    WRITE_AUTH_RESPONSE,
    RECEIVE_INIT,
    WRITE_INIT_RESPONSE,
    WRITE_UTC_TIME,
    START_MEASURE_DATA,
    WRITE_START_MEASURE_COMMAND_TO_DEVICE,
    WAITING_TO_RECEIVE_DATA,
    PROCESSING_UPLOADED_RESULTS,
    DISCONNECT
}
