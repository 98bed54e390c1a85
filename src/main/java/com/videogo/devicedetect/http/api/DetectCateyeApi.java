/*
 * Retrofit declarations of form-encoded PUT calls for a cat-eye device, keyed by the serial in the
 * path.
 */
package com.videogo.devicedetect.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** A cat-eye viewer's detection calls: its detection switches and its sensitivity. */
public interface DetectCateyeApi {

    /**
     * Unlike the camera calls, channelNo travels in the form body, not the path, together with
     * enable and type.
     */
    @FormUrlEncoded
    @PUT("/v3/cateyes/{deviceSerial}/switch")
    OblatixCall<BaseRespV3> cateyeSwitch(@Path("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                         @Field("enable") int enable, @Field("type") int type);

    /**
     * Sensitivity applies to the whole device: no channel is sent.
     */
    @FormUrlEncoded
    @PUT("/v3/cateyes/{deviceSerial}/sensitivity")
    OblatixCall<BaseRespV3> setSensitivity(@Path("deviceSerial") String deviceSerial, @Field("value") int sensitivity);
}
