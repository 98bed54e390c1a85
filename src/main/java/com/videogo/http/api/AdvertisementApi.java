/*
 * Declares Retrofit form-POST endpoints that fetch advertisements, each returning an RxJava
 * Observable of AdvertisementResp. The three routes differ in their fields: a long v2 form with
 * device, network and app details, a short-keyed single-ad form, and a group form. Each parameter
 * is sent as one form field under the name in its annotation, and String fields that are null are
 * left out.
 */
package com.videogo.http.api;

import com.videogo.http.bean.AdvertisementResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广告接口
 */
public interface AdvertisementApi {
    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/ads/v2")
    Observable<AdvertisementResp> getAdvertisement(@Field("slotId") int slotId, @Field("mediaType") int mediaType, @Field("adType") int adType, @Field("adPos") int adPos, @Field("width") int width, @Field("height") int height,
                                                   @Field("deviceType") int deviceType, @Field("IDFA") String idfa, @Field("IMEI") String imei,
                                                   @Field("mac") String mac, @Field("language") String language, @Field("osType") int osType, @Field("featureCode") String featureCode, @Field("model") String model,
                                                   @Field("brand") String brand, @Field("screenWidth") int screenWidth, @Field("screenHeight") int screenHeight,
                                                   @Field("ip") String ip, @Field("connectionType") int connectionType, @Field("appName") String appName,
                                                   @Field("packageName") String packageName, @Field("appVersion") String appVersion,
                                                   @Field("urls") String urls, @Field("title") String title, @Field("keywords") String keywords, @Field("userAgent") String userAgent, @Field("devOwnFlag") String devOwnFlag);

    /**
     * Overloads the name with a different arity; the short keys are the wire names, so mediaType
     * goes out as pt and width as w.
     */
    @FormUrlEncoded
    @POST("api/ads")
    Observable<AdvertisementResp> getAdvertisement(@Field("adType") int adType, @Field("pt") int mediaType, @Field("w") int width, @Field("h") int height,
                                                   @Field("sw") int screenWidth, @Field("sh") int screenHeight, @Field("tp") String deviceType,
                                                   @Field("brd") String brand, @Field("sn") String serialNumber, @Field("nop") String nop, @Field("tm") int time, @Field("myFeatureCode") String myFeatureCode
                                                    ,@Field("language") String language,@Field("mac") String mac,@Field("connectionType") int connectionType
                                                    ,@Field("carrier") int carrier);

    /**
     * Takes a groupId in place of adType and leaves out the language, mac, connectionType and
     * carrier fields sent by the overload above.
     */
    @FormUrlEncoded
    @POST("api/adgrp")
    Observable<AdvertisementResp> getMainTabAdvertisement(@Field("groupId") int groupId,@Field("pt") int mediaType, @Field("w") int width, @Field("h") int height,
                                                   @Field("sw") int screenWidth, @Field("sh") int screenHeight, @Field("tp") String deviceType,
                                                   @Field("brd") String brand, @Field("sn") String serialNumber, @Field("nop") String nop, @Field("tm") int time,
                                                   @Field("myFeatureCode") String myFeatureCode);
}
