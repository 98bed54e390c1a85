// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the heart rate range outside which a band alerts.
package com.calrovia.ble.bean;

public class PedometerHeartRateAlert {
    private boolean enable;
    private int maxHeartRate;
    private int minHeartRate;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    @Override
    public String toString() {
        return "PedometerHeartRateAlert [enable=" + enable + ", maxHeartRate=" + maxHeartRate + ", minHeartRate=" + minHeartRate + "]";
    }
}
