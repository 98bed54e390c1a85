// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a weight reading of an A3-protocol scale, with the body impedance measured.
package com.calrovia.ble.bean;

public class WeightData_A3 {
    private String broadcastId;
    private long utc;
    private float weight;
    private double impedance;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public double getImpedance() {
        return impedance;
    }

    public void setImpedance(double impedance) {
        this.impedance = impedance;
    }

    @Override
    public String toString() {
        return "WeightData_A3 [broadcastId=" + broadcastId + ", utc=" + utc + ", weight=" + weight + ", impedance=" + impedance + "]";
    }
}
