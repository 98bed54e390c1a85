/*
 * Declares a Retrofit GET endpoint on the v3 cloud path that asks which days hold recordings for
 * one device channel, returning a call object the caller executes.
 */
package com.videogo.playback.http.api.v3;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playback.http.bean.HasVideoDaysResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaybackCloudApi {

    /**
     * 功能：查询设备通道有录像的天
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     */
    @GET("/v3/clouds/videoDays")
    OblatixCall<HasVideoDaysResp> hasVideoDays(
            @Query("deviceSerial") String deviceSerial,
            @Query("channelNo") int channelNo);

}
