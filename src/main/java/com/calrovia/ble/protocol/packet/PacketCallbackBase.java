package com.calrovia.ble.protocol.packet;

/** Told the events of the packet layer. */
public abstract class PacketCallbackBase {

    public abstract void onEvent(String item, Object msg);
}
