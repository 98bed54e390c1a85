package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The user's car recorders (DVRs): added with the recorder's Wi-Fi name and verification code, and
 * deleted by serial.
 */
public interface CarDvrApi {

    @FormUrlEncoded
    @POST("v3/cardvr/devices")
    OblatixCall<BaseRespV3> addCarDvr(@Field("deviceSerial") String deviceSerial, @Field("model") String model,
                                      @Field("name") String name, @Field("ssid") String ssid,
                                      @Field("verificationCode") String verificationCode);

    @DELETE("v3/cardvr/devices/{deviceSerial}")
    OblatixCall<BaseRespV3> deleteCarDvr(@Path("deviceSerial") String deviceSerial);
}
