/*
 * Power reading of a device (battery percent, charging flag, voltage), set through setters or
 * directly through the public fields.
 */
package com.videogo.device;

public class VoltageModel {
    public int batteryPercent;
    public int isCharging;
    public float voltage;

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

}
