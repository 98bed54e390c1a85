package com.videogo.add.http.bean;

/** A device's activation state: status, and how long (ms) its adding is deferred. */
public class DeviceFrozenInfo {
    public long deferTime;
    public String status;

    public long getDeferTime() {
        return deferTime;
    }

    public String getStatus() {
        return status;
    }
}
