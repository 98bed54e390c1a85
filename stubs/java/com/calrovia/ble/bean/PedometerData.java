// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a band step count for one period (a day or an hour).
package com.calrovia.ble.bean;

public class PedometerData {
    private String broadcastId;
    private String deviceId;
    private long utc;
    private int walkSteps;
    private double calories;
    private int distance;
    private int exerciseTime;
    private int battery;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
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

    public int getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public String toString() {
        return "PedometerData [broadcastId=" + broadcastId + ", deviceId=" + deviceId + ", utc=" + utc + ", walkSteps=" + walkSteps + ", calories=" + calories + ", distance=" + distance + ", exerciseTime=" + exerciseTime + ", battery=" + battery + "]";
    }
}
