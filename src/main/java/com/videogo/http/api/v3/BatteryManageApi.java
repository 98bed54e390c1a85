package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.DeviceBatteryInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Power of battery cameras. */
public interface BatteryManageApi {

    /** Keeps a battery camera awake a while longer (delayType 1 while viewing, 4 while talking). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/battery/delaySleep")
    OblatixCall<BaseRespV3> sendDelaySleep(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                           @Field("delayType") int delayType);

    /** The batteries of a channel under a key ("multiPower"). */
    @GET("v3/devices/{deviceSerial}/{channelNo}/battery/info")
    OblatixCall<DeviceBatteryInfoResp> getBatteryInfo(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                                      @Query("key") String key);
}
