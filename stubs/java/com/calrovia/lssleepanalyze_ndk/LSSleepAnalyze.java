// Stand-in for the native sleep analysis library (com.calrovia.lssleepanalyze_ndk), not served:
// sorts a band's raw sleep data into deep, light and awake stretches. The data is one activity
// byte (two hex digits) per epoch of five minutes: up to 2 counts as deep sleep, up to 20 as light
// sleep, more as awake. The night runs from the first to the last epoch asleep; awakenings are the
// awake stretches inside it.
package com.calrovia.lssleepanalyze_ndk;

import java.util.ArrayList;

public class LSSleepAnalyze {
    static final int EPOCH_SECONDS = 300;
    static final int DEEP_MAX = 2;
    static final int LIGHT_MAX = 20;

    /**
     * @param oriData the hex activity bytes
     * @param startTime seconds UTC of the first epoch
     * @param duration the number of epochs to read (at most the data's)
     * @param isOldData whether the data came from an earlier sync (no effect on the stretches)
     * @return one result per night found (none when no epoch is asleep)
     */
    public static ArrayList<LSSleepAnalyzeResult> dataAnalysis(String oriData, long startTime, int duration, int isOldData,
                                                               LSSleepAnalyzeConfig config, LSSleepAnalyzeVersion version) {
        ArrayList<LSSleepAnalyzeResult> results = new ArrayList<>();
        if (oriData == null) {
            return results;
        }
        int epochs = Math.min(duration, oriData.length() / 2);
        LSSleepStatusData.Status[] states = new LSSleepStatusData.Status[Math.max(epochs, 0)];
        int first = -1;
        int last = -1;
        for (int i = 0; i < epochs; i++) {
            int activity = Integer.parseInt(oriData.substring(2 * i, 2 * i + 2), 16);
            states[i] = activity <= DEEP_MAX ? LSSleepStatusData.Status.DEEP
                    : activity <= LIGHT_MAX ? LSSleepStatusData.Status.LIGHT : LSSleepStatusData.Status.AWAKE;
            if (states[i] != LSSleepStatusData.Status.AWAKE) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first < 0) {
            return results;
        }
        LSSleepAnalyzeResult result = new LSSleepAnalyzeResult();
        result.sleepTimeUTC = startTime + (long) first * EPOCH_SECONDS;
        result.getupTimeUTC = startTime + (long) (last + 1) * EPOCH_SECONDS;
        result.sleepStatus = new ArrayList<>();
        int i = first;
        while (i <= last) {
            int j = i;
            while (j + 1 <= last && states[j + 1] == states[i]) {
                j++;
            }
            LSSleepStatusData stretch = new LSSleepStatusData();
            stretch.status = states[i];
            stretch.startTime = startTime + (long) i * EPOCH_SECONDS;
            stretch.endTime = startTime + (long) (j + 1) * EPOCH_SECONDS;
            stretch.duration = (j - i + 1) * EPOCH_SECONDS / 60;
            result.sleepStatus.add(stretch);
            if (stretch.status == LSSleepStatusData.Status.DEEP) {
                result.deepSleepTime += stretch.duration;
            } else if (stretch.status == LSSleepStatusData.Status.LIGHT) {
                result.lightSleepTime += stretch.duration;
            } else {
                result.awakeSleepTime += stretch.duration;
                result.awakeCount++;
            }
            i = j + 1;
        }
        results.add(result);
        return results;
    }
}
