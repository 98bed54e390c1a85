/*
 * Declares the Retrofit endpoints behind PlaybackDeviceRepository: one GET for the activity check
 * and three form-encoded calls that start, resume and pause the backup of a device channel's
 * recordings to cloud space. Each method returns the module's call type, which the repository runs
 * synchronously.
 */
package com.videogo.playbackcomponent.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playbackcomponent.http.bean.ActivityCheckResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit interface of the playback screen's device calls: the activity check and the backup of
 * a device's recordings to cloud space.
 */
public interface PlaybackDeviceApi {

    /**
     * Every filter is a separate query parameter; ids and activityIds are passed as ready-made
     * strings.
     */
    @GET("v3/activities/check")
    OblatixCall<ActivityCheckResp> activityCheck(@Query("ids") String ids, @Query("activityIds") String activityIds,
            @Query("deviceSerial") String deviceSerial, @Query("supportChannelNum") int supportChannelNum,
            @Query("channelNo") int channelNo, @Query("category") String category,
            @Query("subCategory") String subCategory, @Query("model") String model,
            @Query("customType") String customType, @Query("version") String version);

    /**
     * FormUrlEncoded is required for the Field parameters. The backup covers the recordings
     * between beginTime and endTime, with the device password as a form field.
     */
    @FormUrlEncoded
    @POST("v3/cloudspace/backup")
    OblatixCall<BaseRespV3> devBackup(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
            @Field("beginTime") long beginTime, @Field("endTime") long endTime, @Field("password") String password);

    /**
     * Resume and pause name only the device and channel, so they act on that channel's backup as a
     * whole.
     */
    @FormUrlEncoded
    @PUT("v3/cloudspace/backup/active")
    OblatixCall<BaseRespV3> devBackupActive(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo);

    @FormUrlEncoded
    @PUT("v3/cloudspace/backup/pause")
    OblatixCall<BaseRespV3> devBackupPause(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo);
}
