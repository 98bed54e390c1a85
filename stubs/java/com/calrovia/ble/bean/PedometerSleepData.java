// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: raw sleep data of a band: one activity byte (hex) each interval from utc.
package com.calrovia.ble.bean;

public class PedometerSleepData {
    private String broadcastId;
    private long utc;
    private int interval;
    private String srcData;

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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getSrcData() {
        return srcData;
    }

    public void setSrcData(String srcData) {
        this.srcData = srcData;
    }

    @Override
    public String toString() {
        return "PedometerSleepData [broadcastId=" + broadcastId + ", utc=" + utc + ", interval=" + interval + ", srcData=" + srcData + "]";
    }
}
