package com.calrovia.ble.device.gatt.data;

import java.util.UUID;

/** A value a device sent by notification or indication. */
public class NotifyData {
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final byte[] value;

    public NotifyData(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.value = value;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public byte[] getValue() {
        return value;
    }
}
