/*
 * Forwards each packet event's message to the SyncController's event listener, tagged with the
 * controller's event source, and drops it when no event callback is registered; the item argument
 * is never passed on.
 */
package com.calrovia.ble.connection.workflow;

import com.calrovia.ble.protocol.packet.PacketCallbackBase;

/**
 * Forwards internal packet events to the registered external event callback.
 */
public class MessageListener extends PacketCallbackBase {
	/** The controller whose event callback receives messages. */
    public final SyncController owner;

    public MessageListener(SyncController owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String item, Object msg) {
        if (SyncController.getEventCallback(this.owner) != null) {
            SyncController.getEventListener(this.owner).onEvent(SyncController.getEventSource(this.owner), msg);
        }
    }
}
