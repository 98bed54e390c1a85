// Stand-in for the native sleep analysis library (com.calrovia.lssleepanalyze_ndk), not served: one stretch of one sleep state (times in seconds UTC, duration in minutes).
package com.calrovia.lssleepanalyze_ndk;

public class LSSleepStatusData {
    public enum Status {
        DEEP,
        LIGHT,
        AWAKE
    }

    public long startTime;
    public long endTime;
    public int duration;
    public Status status;
}
