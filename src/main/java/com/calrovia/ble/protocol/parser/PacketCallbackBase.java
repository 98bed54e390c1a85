package com.calrovia.ble.protocol.parser;

import com.calrovia.ble.protocol.packet.ReceivedPacket;

import java.util.Collection;

/**
 * Told the packets the parser made of what a device sent, by kind. A kind a subclass does not
 * handle is let go.
 */
public abstract class PacketCallbackBase {

    public void onDataReceived(String gatt, ReceivedPacket packet) {
    }

    public void onUntreatedPackets(String gatt, Collection packets) {
    }

    public void onLoginReceived(String gatt, ReceivedPacket request) {
    }

    public void onAckReceived(String gatt, ReceivedPacket ack) {
    }
}
