package com.calrovia.ble.protocol.packet;

/** Whether a written packet is answered by an ACK from the device. */
public enum ResponseType {
    NONE,
    ACK
}
