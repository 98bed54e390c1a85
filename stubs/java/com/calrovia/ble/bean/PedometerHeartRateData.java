// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: heart rates a band measured, one each interval from utc.
package com.calrovia.ble.bean;

import java.util.List;

public class PedometerHeartRateData {
    private String broadcastId;
    private long utc;
    private int interval;
    private List<Integer> heartRates;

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

    public List<Integer> getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(List<Integer> heartRates) {
        this.heartRates = heartRates;
    }

    @Override
    public String toString() {
        return "PedometerHeartRateData [broadcastId=" + broadcastId + ", utc=" + utc + ", interval=" + interval + ", heartRates=" + heartRates + "]";
    }
}
