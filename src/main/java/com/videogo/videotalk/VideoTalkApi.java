package com.videogo.videotalk;

import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The cloud API of the video call screen.
 */
public interface VideoTalkApi {

    /** The watch's details (its wearer's picture). */
    @GET("v3/devices/{deviceSerial}/babywatch")
    OblatixCall<BabyWatchInfo> getBabyWatchInfo(@Path("deviceSerial") String deviceSerial);
}
