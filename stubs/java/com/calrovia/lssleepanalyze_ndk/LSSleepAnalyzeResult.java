// Stand-in for the native sleep analysis library (com.calrovia.lssleepanalyze_ndk), not served: one night's sleep (times in seconds UTC, durations in minutes).
package com.calrovia.lssleepanalyze_ndk;

import java.util.ArrayList;

public class LSSleepAnalyzeResult {
    public long sleepTimeUTC;
    public long getupTimeUTC;
    public int deepSleepTime;
    public int lightSleepTime;
    public int awakeSleepTime;
    public int awakeCount;
    public ArrayList<LSSleepStatusData> sleepStatus;
}
