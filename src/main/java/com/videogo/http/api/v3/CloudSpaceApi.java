/*
 * Retrofit endpoints for the cloud space: file collection, paged listing and deletion, tickets,
 * weekly-report entry, space info and space advertising. The first three return RxJava Observables
 * and the rest OblatixCall, so some routes are declared twice with different return types.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceAdvertingResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceFileListResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceInfoResp;
import com.videogo.http.bean.v3.cloudspace.CloudSpaceTicketResp;
import com.videogo.http.bean.v3.cloudspace.CloudWeeklyReportsResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cloudspace.CloudSpaceBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CloudSpaceApi {

    /**
     * The bean is sent as the request body through the Retrofit converter.
     */
    @POST("v3/clouds/cloudspace/collection")
    Observable<BaseRespV3> addCloudSpaceFile(@Body CloudSpaceBean cloudSpaceBean);

    /**
     * tagId is an Integer so it can be null, which leaves it out of the query. The same route is
     * also declared below as getCloudSpaceFileList with OblatixCall.
     */
    @GET("api/cloudspace/file/list")
    Observable<CloudSpaceFileListResp> getFileList(@Query("offset") int offset, @Query("limit") int limit, @Query("tagId") Integer tagId, @Query("fileName") String fileName);

    /**
     * The long id is sent as its decimal text in a form field.
     */
    @FormUrlEncoded
    @POST("api/cloudspace/file/del")
    Observable<BaseRespV3> delCloudSpaceFile(@Field("cloudSpaceFileId") long cloudSpaceFileId);

    /**
     * Same route as getCloudSpaceTicket below, which sends no query parameters.
     */
    @GET("/v3/clouds/ticket")
    OblatixCall<CloudSpaceTicketResp> getCloudRecycleTicket(@Query("bizType") int bizType, @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    @GET("/v3/clouds/weeklyreports/entry")
    OblatixCall<CloudWeeklyReportsResp> getWeeklyReportsEntry(@Query("deviceSerial") String devSerial, @Query("channelNo") int channelNo);

    /**
     * isASC is sent as the text true or false, and dayTime is left out when null.
     */
    @GET("/v3/clouds/cloudspace/file/list")
    OblatixCall<CloudSpaceFileListResp> getCloudSpaceFilePageList(@Query("offset") int offset, @Query("limit") int limit,
                                                                @Query("dayTime") String dayTime, @Query("order") int order,
                                                                @Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("isASC") boolean isASC);

    @GET("api/cloudspace/file/list")
    OblatixCall<CloudSpaceFileListResp> getCloudSpaceFileList(@Query("offset") int offset,
                                                            @Query("limit") int limit, @Query("tagId") Integer tagId,
                                                            @Query("fileName") String fileName);

    @GET("/v3/clouds/ticket")
    OblatixCall<CloudSpaceTicketResp> getCloudSpaceTicket();


    /**
     * A relative path, resolved under the base URL's path, unlike the leading-slash routes around
     * it.
     */
    @GET("api/cloudspace/spaceInfo")
    OblatixCall<CloudSpaceInfoResp> getCloudSpaceInfo();

    /**
     * Two overloads share this route; the longer one adds deviceSerial and channelNo to the query.
     */
    @GET("/v3/clouds/cloudbiz/getAdvertisingBySpaceId")
    OblatixCall<CloudSpaceAdvertingResp> getCloudSpaceAdvertisement(@Query("spaceId") int spaceId,
                                                                  @Query("supportGrammarType") int supportGrammarType);
    @GET("/v3/clouds/cloudbiz/getAdvertisingBySpaceId")
    OblatixCall<CloudSpaceAdvertingResp> getCloudSpaceAdvertisement(@Query("spaceId") int spaceId,
                                                                  @Query("supportGrammarType") int supportGrammarType,
                                                                  @Query("deviceSerial") String deviceSerial,
                                                                  @Query("channelNo") int channelNo);
}
