package com.videogo.playback.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playback.http.model.DeviceRecord;

import java.util.List;

/**
 * Response of the device record search: one page of records.
 */
public class DeviceRecordsResp extends BaseRespV3 {
    public int isFinished;
    public List<DeviceRecord> records;
}
