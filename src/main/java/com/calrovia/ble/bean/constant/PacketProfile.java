package com.calrovia.ble.bean.constant;

/** The kinds of packet the devices exchange, with their command codes. */
public enum PacketProfile {
    AUTH_RESPONSE(0x0080),
    INIT_RESPONSE(0x0081),
    UTC_TIME(0x1002),
    START_MEASURE(0x1003),
    DISCONNECT(0x1004),
    A3_PRODUCT_USER_INFO(0x00C0),
    DAILY_MEASUREMENT_DATA(0x0051),
    PER_HOUR_MEASUREMENT_DATA(0x0057),
    RUNNING_HEART_RATE_DATA(0x00E5);

    private final int code;

    PacketProfile(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
