package com.calrovia.ble.protocol.connection;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.core.gatt.event.NotifyData;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.UUID;

/**
 * Told the GATT events of one device link. Each workflow handles the events it drives on; the
 * others are let go.
 */
public abstract class GattCallbackBase {

    public void onConnectionStart(String macAddress) {
    }

    public void onConnected(String macAddress) {
    }

    public void onConnectionStateChanged(String macAddress, DeviceConnectState state) {
    }

    public void onServicesDiscovered(NotifyData notifyData) {
    }

    public void onCharacteristicStatus(CharacteristicStatus status, boolean success, UUID service, UUID characteristic) {
    }

    public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean success, UUID service,
            UUID characteristic) {
    }

    public void onCharacteristicRead(UUID service, UUID characteristic, byte[] value) {
    }

    public void onDataRead(UUID service, UUID characteristic, byte[] value) {
    }

    public void onNotify(com.calrovia.ble.device.gatt.data.NotifyData data) {
    }

    public void onNotifyReceived(UUID service, UUID characteristic, byte[] data) {
    }

    public void onDataReceived(UUID service, UUID characteristic, byte[] data) {
    }

    public void onWriteComplete(UUID service, UUID characteristic, byte[] value, ResponseType responseType) {
    }

    public void onWriteFinished(UUID service, UUID characteristic, byte[] value,
            com.calrovia.ble.protocol.response.ResponseType responseType) {
    }
}
