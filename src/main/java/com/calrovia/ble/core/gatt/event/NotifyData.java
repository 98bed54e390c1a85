/*
 * Holds a device address and the service UUIDs found on it; both fields are fixed at construction,
 * and the list is kept as passed in, not copied.
 */
package com.calrovia.ble.core.gatt.event;

import java.util.List;
import java.util.UUID;

/** What service discovery found on a device. */
public class NotifyData {
    private final String macAddress;
    private final List<UUID> serviceUuids;

    public NotifyData(String macAddress, List<UUID> serviceUuids) {
        this.macAddress = macAddress;
        this.serviceUuids = serviceUuids;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public List<UUID> getServiceUuids() {
        return serviceUuids;
    }
}
