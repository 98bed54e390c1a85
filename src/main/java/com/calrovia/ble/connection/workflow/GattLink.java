package com.calrovia.ble.connection.workflow;

import java.util.UUID;

/**
 * The GATT operations a workflow asks of the device link (an Android BluetoothGatt, or any other
 * transport). Their outcomes come back through the workflow's GattCallbackBase.
 */
public interface GattLink {
    void writeValue(UUID characteristic, byte[] value);

    void read(UUID service, UUID characteristic);

    void enableIndication(UUID service, UUID characteristic);

    void close();
}
