/*
 * Retrofit interface for the V2 ad endpoints. Each method is a form-encoded POST whose @Field
 * names are the wire parameter names, and each returns an OblatixCall that callers run with
 * execute(). Binding goes by the annotation name, not the Kotlin name, so bid is sent as appReqId.
 */
package com.videogo.adsdk.data.http.api

import com.videogo.adsdk.data.http.resp.AdvertisementInfoResp
import com.videogo.adsdk.data.http.resp.ApplicationConfigResp
import com.videogo.http.bean.BaseResp
import com.videogo.http.core.adapter.call.OblatixCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdSdkApiV2 {
    @FormUrlEncoded
    @POST("api/ads/v2")
    fun getAdvertisement(
        @Field("slotId") slotId: Int,
        @Field("mediaType") mediaType: Int,
        @Field("adType") adType: Int,
        @Field("adPos") adPos: Int,
        @Field("width") width: Int,
        @Field("height") height: Int,
        @Field("deviceType") deviceType: Int,
        @Field("IDFA") idfa: String?,
        @Field("IMEI") imei: String?,
        @Field("mac") mac: String?,
        @Field("language") language: String?,
        @Field("osType") osType: Int,
        @Field("featureCode") featureCode: String?,
        @Field("model") model: String?,
        @Field("brand") brand: String?,
        @Field("screenWidth") screenWidth: Int,
        @Field("screenHeight") screenHeight: Int,
        @Field("ip") ip: String?,
        @Field("connectionType") connectionType: Int,
        @Field("appName") appName: String?,
        @Field("packageName") packageName: String?,
        @Field("appVersion") appVersion: String?,
        @Field("urls") urls: String?,
        @Field("title") title: String?,
        @Field("keywords") keywords: String?,
        @Field("userAgent") userAgent: String?,
        @Field("appList") appList: String?,
        @Field("screenDensity") screenDensity: String?,
        @Field("screenOrientation") screenOrientation: Int,
        @Field("imsi") imsi: String?,
        @Field("serialNum") serialNum: String?,
        @Field("userId") userId: String?,
        @Field("region") region: String?,
        @Field("appReqId") bid: String,
        @Field("oaid") oaid: String?,
        @Field("devOwnFlag") devOwnFlag: String?
    ): OblatixCall<AdvertisementInfoResp>

    /**
     * The relative path has no leading slash, so it resolves under the base URL of the factory
     * this interface is created from.
     */
    @FormUrlEncoded
    @POST("api/ads/v2/queryAppLst")
    fun getAppList(@Field("field") field: Int): OblatixCall<ApplicationConfigResp>

    /**
     * Reports one SDK ad event as operType, adSource and slotId, and parses the reply as a plain
     * BaseResp.
     */
    @FormUrlEncoded
    @POST("api/ads/sdk/statistics")
    fun sdkAdStatistic(
        @Field("operType") operType: Int, @Field("adSource") adSource: Int,
        @Field("slotId") slotId: Int
    ): OblatixCall<BaseResp>
}
