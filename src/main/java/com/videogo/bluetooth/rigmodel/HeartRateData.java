package com.videogo.bluetooth.rigmodel;

import com.calrovia.ble.bean.PedometerHeartRateData;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rates a band measured, one each interval seconds from startTime, as they are uploaded
 * (projects "hartRate" and "sportsHeartRate").
 */
public class HeartRateData {
    public long startTime;
    public int interval;
    public List<Integer> heartRates;

    public HeartRateData(PedometerHeartRateData data) {
        startTime = data.getUtc();
        interval = data.getInterval();
        heartRates = data.getHeartRates() == null ? new ArrayList<Integer>() : new ArrayList<>(data.getHeartRates());
    }
}
