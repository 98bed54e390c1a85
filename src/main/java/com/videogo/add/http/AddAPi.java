/*
 * Declares the HTTP endpoints used when adding a device, as Retrofit interface methods that each
 * return an OblatixCall of the typed response. Path parameters fill the braced URL segments, Query
 * parameters are added to the URL, and Header, Body and Field values shape each request. Nothing
 * here runs a call; the caller decides when to execute it.
 */
package com.videogo.add.http;

import com.videogo.add.http.bean.DeviceActiveResp;
import com.videogo.add.http.bean.DeviceBetweenErrorInfoResp;
import com.videogo.add.http.bean.DeviceNetCfgResp;
import com.videogo.add.http.bean.DeviceTokenResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddAPi {


    /**
     * The language value is sent as a request header on each call, not as a query parameter.
     */
    @GET("/v3/iot-feature/netCfg")
    OblatixCall<DeviceNetCfgResp> deviceNetConfig(@Header("language") String language, @Query("deviceType") String deviceType, @Query("version") String version);

    /**
     * A POST with no body; the serial and channel number travel only in the path.
     */
    @POST("/v3/devconfig/{deviceSerial}/{channelNo}/netWork")
    OblatixCall<BaseRespV3> devConfigSearch(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);

    /**
     * Uses the same path as devConfigSearch plus "/result", with the second device's serial as a
     * query parameter.
     */
    @GET("/v3/devconfig/{deviceSerial}/{channelNo}/netWork/result")
    OblatixCall<DeviceBetweenErrorInfoResp> deviceBetweenError(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo, @Query("targetDeviceSerial") String targetDeviceSerial);

    @GET("/v3/userdevices/token")
    OblatixCall<DeviceTokenResp> devToken();

    @GET("/v3/devices/activation")
    OblatixCall<DeviceActiveResp> devicesActivation(@Query("deviceSerial") String deviceSerial);

    /**
     * A PUT whose inputs are all query parameters, so it sends no body.
     */
    @PUT("/v3/iot-virtual-device/bindDevice")
    OblatixCall<BaseRespV3> bindVirtualDevice(@Query("productId") String productId, @Query("version") String version);

    /**
     * The RequestBody is sent as is, so the caller must build the JSON; the fixed header declares
     * that content type.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/px/japi/device-dealer-add-online")
    OblatixCall<BaseRespV3> deviceDealerAddOnline(@Body RequestBody body);

    /**
     * Form encoding sends each Field as a name=value pair in the body, with the int values written
     * as decimal text.
     */
    @FormUrlEncoded
    @POST("/v3/shunt/switch")
    OblatixCall<BaseRespV3> shuntStitch(@Field("deviceSerial") String deviceSerial,@Field("channelNo") int channelNo,
                                      @Field("enable") int enable,@Field("type") int type);

    /** Turns on the cloud storage (a trial of type {@code type}) of a newly added device. */
    @FormUrlEncoded
    @POST("/v3/clouds/{deviceSerial}/enable")
    OblatixCall<BaseRespV3> enableDeviceCloudService(@Path("deviceSerial") String deviceSerial, @Field("type") int type);

    /** The state of an installation service card by the security code on it. */
    @GET("/v3/erection/cards/app")
    OblatixCall<com.videogo.add.http.bean.CardInfoResp> queryCardByApp(@Query("securityCode") String securityCode, @Query("storeRelated") int storeRelated);
}
