package com.videogo.playback.http.api.v3;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playback.http.bean.DeviceRecordsResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for searching the recordings kept on a device's storage.
 */
public interface PlaybackDeviceRecordApi {

    /**
     * One page of the device channel's recordings between startTime and endTime
     * ("yyyy-MM-dd'T'HH:mm:ss").
     */
    @GET("/v3/devices/records")
    OblatixCall<DeviceRecordsResp> searchDeviceRecords(
            @Query("deviceSerial") String deviceSerial,
            @Query("channelNo") int channelNo,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime);
}
