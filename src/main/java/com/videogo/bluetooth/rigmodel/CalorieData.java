package com.videogo.bluetooth.rigmodel;

import com.calrovia.ble.bean.PedometerRunningCalorieData;

import java.util.ArrayList;
import java.util.List;

/**
 * Calories a band counted while running, one value each interval seconds from startTime, with
 * their sum, as they are uploaded (project "calories").
 */
public class CalorieData {
    public long startTime;
    public int interval;
    public List<Double> calories;
    public double total;

    public CalorieData(PedometerRunningCalorieData data) {
        startTime = data.getUtc();
        interval = data.getInterval();
        calories = data.getCalories() == null ? new ArrayList<Double>() : new ArrayList<>(data.getCalories());
        for (Double value : calories) {
            total += value;
        }
    }
}
