/*
 * Flattens the band SDK's walking, running and cycling records into a single upload shape. Each
 * public constructor passes the shared fields to the private one, which also derives duration. The
 * walking and running constructors then set the step count; cycling leaves steps at its default of
 * 0.
 */
package com.videogo.bluetooth.rigmodel;

import com.calrovia.ble.bean.CyclingData;
import com.calrovia.ble.bean.PedometerHealthWalking;
import com.calrovia.ble.bean.PedometerRunningStatus;

/**
 * One sport session a band recorded (walking, running or cycling), as it is uploaded (project
 * "sports"). Times are seconds UTC; duration is in seconds.
 */
public class SportsData {
    public String sportType;
    public long startTime;
    public long endTime;
    public long duration;
    public int steps;
    public double calories;
    public int distance;
    public int avgHeartRate;
    public int maxHeartRate;

    /**
     * The sportType string is the only thing that tells the three record kinds apart once
     * uploaded.
     */
    public SportsData(PedometerHealthWalking data) {
        this("walking", data.getStartTime(), data.getEndTime(), data.getCalories(), data.getDistance(),
                data.getAvgHeartRate(), data.getMaxHeartRate());
        steps = data.getWalkSteps();
    }

    public SportsData(PedometerRunningStatus data) {
        this("running", data.getStartTime(), data.getEndTime(), data.getCalories(), data.getDistance(),
                data.getAvgHeartRate(), data.getMaxHeartRate());
        steps = data.getWalkSteps();
    }

    /**
     * No step count is copied from a cycling record, so steps stays 0.
     */
    public SportsData(CyclingData data) {
        this("cycling", data.getStartTime(), data.getEndTime(), data.getCalories(), data.getDistance(),
                data.getAvgHeartRate(), data.getMaxHeartRate());
    }

    private SportsData(String sportType, long startTime, long endTime, double calories, int distance,
                       int avgHeartRate, int maxHeartRate) {
        this.sportType = sportType;
        this.startTime = startTime;
        this.endTime = endTime;
        // Duration is derived from the two times and clamped at zero. For example, start 1000 and
        // end 2800 give 1800, while end 900 gives 0 instead of -100.
        this.duration = Math.max(0, endTime - startTime);
        this.calories = calories;
        this.distance = distance;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
    }
}
