/*
 * Retrofit declarations of two form-encoded PUT calls on one camera channel; the serial and
 * channel fill the path and each call answers with the base response.
 */
package com.videogo.devicedetect.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** A camera's alarm detection calls: the motion detection area and the alarm light's brightness. */
public interface AlarmDetectApi {

    /**
     * The channel is an int here but text in configBright; both end up as text in the path, and
     * width, height and area share one form body.
     */
    @FormUrlEncoded
    @PUT("/v3/devices/{deviceSerial}/{channelNo}/motionDetect/area")
    OblatixCall<BaseRespV3> saveAlarmMotionDetectArea(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                                      @Field("width") int width, @Field("height") int height,
                                                      @Field("area") String area);

    /**
     * Brightness is the single form field value; channelNo is passed as given straight into the
     * path.
     */
    @FormUrlEncoded
    @PUT("/v3/devices/{deviceSerial}/{channelNo}/brightness")
    OblatixCall<BaseRespV3> configBright(@Path("deviceSerial") String deviceSerial, @Path("channelNo") String channelNo,
                                         @Field("value") int value);
}
