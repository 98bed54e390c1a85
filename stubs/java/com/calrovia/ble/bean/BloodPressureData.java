// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a blood pressure reading.
package com.calrovia.ble.bean;

public class BloodPressureData {
    private String broadcastId;
    private long utc;
    private int systolic;
    private int diastolic;
    private int pulseRate;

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

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    @Override
    public String toString() {
        return "BloodPressureData [broadcastId=" + broadcastId + ", utc=" + utc + ", systolic=" + systolic + ", diastolic=" + diastolic + ", pulseRate=" + pulseRate + "]";
    }
}
