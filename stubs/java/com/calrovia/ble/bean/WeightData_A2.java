// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a weight reading of an A2-protocol scale.
package com.calrovia.ble.bean;

public class WeightData_A2 {
    private String broadcastId;
    private long utc;
    private float weight;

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

    @Override
    public String toString() {
        return "WeightData_A2 [broadcastId=" + broadcastId + ", utc=" + utc + ", weight=" + weight + "]";
    }
}
