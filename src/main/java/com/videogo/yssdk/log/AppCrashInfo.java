/*
 * One recorded crash: its time in epoch milliseconds and its message text. YsLogController keeps a
 * stored list of these between reports.
 */
package com.videogo.yssdk.log;

public class AppCrashInfo {
    public String crashInfo;
    public long crashTime;

    public AppCrashInfo(long crashTime, String crashInfo) {
        this.crashTime = crashTime;
        this.crashInfo = crashInfo;
    }

    public String getCrashInfo() {
        return this.crashInfo;
    }

    public long getCrashTime() {
        return this.crashTime;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }
}
