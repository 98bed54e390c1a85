package com.videogo.playback.http.model;

import java.util.List;

/**
 * One page of a device record search; isFinished is 1 when no page follows.
 */
public class DeviceRecordsInfo {
    public int isFinished;
    public List<DeviceRecord> records;
}
