// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a glucose meter reading.
package com.calrovia.ble.bean;

public class BloodGlucoseData {
    private String broadcastId;
    private long utc;
    private float concentration;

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

    public float getConcentration() {
        return concentration;
    }

    public void setConcentration(float concentration) {
        this.concentration = concentration;
    }

    @Override
    public String toString() {
        return "BloodGlucoseData [broadcastId=" + broadcastId + ", utc=" + utc + ", concentration=" + concentration + "]";
    }
}
