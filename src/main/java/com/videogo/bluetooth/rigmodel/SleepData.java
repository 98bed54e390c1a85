package com.videogo.bluetooth.rigmodel;

import com.calrovia.ble.bean.PedometerSleepData;

/**
 * A band's raw sleep data as it is uploaded (project "sleep"): the hex activity bytes, one each
 * interval seconds from startTime, and their count. The analysis (YSHandRingManager.dataAnalysis)
 * runs on it later.
 */
public class SleepData {
    public long startTime;
    public int interval;
    public String srcData;
    public int length;

    public SleepData(PedometerSleepData data) {
        startTime = data.getUtc();
        interval = data.getInterval();
        srcData = data.getSrcData() == null ? "" : data.getSrcData();
        length = srcData.length() / 2;
    }
}
