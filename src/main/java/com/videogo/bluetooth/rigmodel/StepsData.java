package com.videogo.bluetooth.rigmodel;

import com.calrovia.ble.bean.PedometerData;

/**
 * The step record of one period that a band sent, as it is uploaded (project "steps").
 */
public class StepsData {
    public long measureTime;
    public int steps;
    public double calories;
    public int distance;
    public int exerciseTime;
    public int battery;

    public StepsData(PedometerData data) {
        measureTime = data.getUtc();
        steps = data.getWalkSteps();
        calories = data.getCalories();
        distance = data.getDistance();
        exerciseTime = data.getExerciseTime();
        battery = data.getBattery();
    }
}
