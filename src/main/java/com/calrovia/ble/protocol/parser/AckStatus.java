package com.calrovia.ble.protocol.parser;

/** The status an ACK packet carries. */
public enum AckStatus {
    SUCCESS(0),
    FAIL(1);

    private final int value;

    AckStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
