// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: told what a device read
// returned (its battery voltage).
package com.calrovia.ble;

public abstract class OnDeviceReadListener {
    /**
     * @param data the raw answer
     * @param chargeStatus 1 while charging, else 0
     * @param voltageValue the battery voltage
     * @param percentValue the battery level, 0 to 100
     */
    public abstract void onDeviceVoltageValue(byte[] data, int chargeStatus, float voltageValue, int percentValue);
}
