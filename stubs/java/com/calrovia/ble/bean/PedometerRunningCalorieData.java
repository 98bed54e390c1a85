// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: calories a band counted while running, one each interval from utc.
package com.calrovia.ble.bean;

import java.util.List;

public class PedometerRunningCalorieData {
    private String broadcastId;
    private long utc;
    private int interval;
    private List<Double> calories;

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

    public List<Double> getCalories() {
        return calories;
    }

    public void setCalories(List<Double> calories) {
        this.calories = calories;
    }

    @Override
    public String toString() {
        return "PedometerRunningCalorieData [broadcastId=" + broadcastId + ", utc=" + utc + ", interval=" + interval + ", calories=" + calories + "]";
    }
}
