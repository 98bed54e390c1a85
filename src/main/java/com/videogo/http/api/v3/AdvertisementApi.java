/*
 * Retrofit endpoints for ads, ad-SDK statistics, ad pictures, playback ads, ad-linked task
 * completion and an app list, all returning OblatixCall. Form POSTs send each parameter as a field
 * named by its annotation, and GETs send them as query parameters. Some routes match those in the
 * Observable interface of the same name, so callers pick an interface by the return type they
 * need.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.bean.AppListResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.advertisement.AdTaskComplementResp;
import com.videogo.http.bean.v3.advertisement.AdvertisementPictureInfoResp;
import com.videogo.http.bean.v3.advertisement.PlaybackAdvertisementResp;
import com.videogo.http.bean.v3.advertisement.ServiceAdvertingResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 广告接口
 */
public interface AdvertisementApi {
    /**
     * Same route as the Observable version in com.videogo.http.api, but returns OblatixCall. It adds
     * appList, screenDensity, screenOrientation, imsi, serialNum, userId and region. Null Strings
     * are omitted from the form.
     */
    @FormUrlEncoded
    @POST("api/ads/v2")
    OblatixCall<AdvertisementResp> getAdvertisement(@Field("slotId") int slotId, @Field("mediaType") int mediaType, @Field("adType") int adType, @Field("adPos") int adPos, @Field("width") int width, @Field("height") int height,
                                                  @Field("deviceType") int deviceType, @Field("IDFA") String idfa, @Field("IMEI") String imei,
                                                  @Field("mac") String mac, @Field("language") String language, @Field("osType") int osType, @Field("featureCode") String featureCode, @Field("model") String model,
                                                  @Field("brand") String brand, @Field("screenWidth") int screenWidth, @Field("screenHeight") int screenHeight,
                                                  @Field("ip") String ip, @Field("connectionType") int connectionType, @Field("appName") String appName,
                                                  @Field("packageName") String packageName, @Field("appVersion") String appVersion,
                                                  @Field("urls") String urls, @Field("title") String title, @Field("keywords") String keywords, @Field("userAgent") String userAgent, @Field("appList") String appList,
                                                  @Field("screenDensity") String screenDensity,
                                                  @Field("screenOrientation") int screenOrientation,
                                                  @Field("imsi") String imsi,
                                                  @Field("serialNum") String serialNum,
                                                  @Field("userId") String userId,
                                                  @Field("region") String region,
                                                  @Field("devOwnFlag") String devOwnFlag);

    /**
     * This api/ads overload lacks the language, mac, connectionType and carrier fields that the
     * Observable version sends.
     */
    @FormUrlEncoded
    @POST("api/ads")
    OblatixCall<AdvertisementResp> getAdvertisement(@Field("adType") int adType, @Field("pt") int mediaType, @Field("w") int width, @Field("h") int height,
                                                  @Field("sw") int screenWidth, @Field("sh") int screenHeight, @Field("tp") String deviceType,
                                                  @Field("brd") String brand, @Field("sn") String serialNumber, @Field("nop") String nop, @Field("tm") int time, @Field("myFeatureCode") String myFeatureCode);

    /**
     * Same route as CloudApi.getAdvertisingBySpaceId and CloudSpaceApi.getCloudSpaceAdvertisement,
     * parsed here as ServiceAdvertingResp; the leading slash makes the path start at the host
     * root.
     */
    @GET("/v3/clouds/cloudbiz/getAdvertisingBySpaceId")
    OblatixCall<ServiceAdvertingResp> getServiceAdvertising(@Query("spaceId") int spaceId, @Query("supportGrammarType") int supportGrammarType);

    /**
     * Reports an ad-SDK event for one slot; the reply is parsed only as the base V3 response.
     */
    @FormUrlEncoded
    @POST("api/ads/sdk/statistics")
    OblatixCall<BaseRespV3> reportedAdSdkData(
            @Field("operType") int operType,
            @Field("adSource") int adSource,
            @Field("slotId") int slotId
    );


    /**
     * Like the other leading-slash routes, these replace the base URL's path, and every argument
     * is a query parameter.
     */
    @GET("/api/activity/adverPicList")
    OblatixCall<AdvertisementPictureInfoResp> getAdvertisementPictureInfo(@Query("hash") int hash);

    @GET("/api/activity/adverList")
    OblatixCall<PlaybackAdvertisementResp> getPlaybackAdvertisementInfo(@Query("deviceSerial") String deviceSerial
            , @Query("channelNo") int channelNo, @Query("type") int type, @Query("sn") String sn);

    /**
     * eventkey and filterParam go out as form fields, and a null one is left out.
     */
    @FormUrlEncoded
    @POST("v3/integral/task/complete")
    OblatixCall<AdTaskComplementResp> getAdTaskComplement(@Field("eventkey") String eventkey,
                                                        @Field("filterParam") String filterParam);

    /**
     * Posts a single int form field named field.
     */
    @FormUrlEncoded
    @POST("api/ads/v2/queryAppLst")
    OblatixCall<AppListResp> getAppList(@Field("field") int field);
}
