// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a running session a band recorded.
package com.calrovia.ble.bean;

public class PedometerRunningStatus {
    private String broadcastId;
    private long startTime;
    private long endTime;
    private int walkSteps;
    private double calories;
    private int distance;
    private int avgHeartRate;
    private int maxHeartRate;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    @Override
    public String toString() {
        return "PedometerRunningStatus [broadcastId=" + broadcastId + ", startTime=" + startTime + ", endTime=" + endTime + ", walkSteps=" + walkSteps + ", calories=" + calories + ", distance=" + distance + ", avgHeartRate=" + avgHeartRate + ", maxHeartRate=" + maxHeartRate + "]";
    }
}
