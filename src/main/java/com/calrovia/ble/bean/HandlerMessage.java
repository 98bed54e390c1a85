/*
 * Pairs a characteristic's UUID with the bytes received on it; setData keeps the given array
 * itself and getData returns that same array, not a copy.
 */
package com.calrovia.ble.bean;

import java.util.UUID;

/** Data a device uploaded, with the characteristic it came on. */
public class HandlerMessage {
    private UUID characteristicName;
    private byte[] data;

    public UUID getCharacteristicName() {
        return characteristicName;
    }

    public void setCharacteristicName(UUID characteristicName) {
        this.characteristicName = characteristicName;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
