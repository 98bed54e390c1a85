/*
 * Retrofit endpoints for cloud recording: activity info and activation, daily label and video
 * lists, incremental updates and details, deletion, face records and space advertising, each
 * returned as an OblatixCall. Query and form parameters carry the device serial and channel. The
 * detail and delete calls send a CloudDetailBean as the request body instead.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.cloud.CloudActivateResp;
import com.videogo.http.bean.v3.cloud.CloudActivityResp;
import com.videogo.http.bean.v3.cloud.CloudAdvertisingResp;
import com.videogo.http.bean.v3.cloud.CloudVideoActListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoFaceResp;
import com.videogo.http.bean.v3.cloud.CloudVideoLabelResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateDetailListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateListResp;
import com.videogo.http.bean.v3.cloud.DeleteCloudFileResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cloud.CloudDetailBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 云
 */

public interface CloudApi {

    /**
     * deviceSerials goes out as one string query value, whatever it holds.
     */
    @GET("v3/clouds/activityInfo")
    OblatixCall<CloudActivityResp> getCloudActivity(@Query("deviceSerials") String deviceSerials);

    @GET("v3/clouds/videos/labelInfo")
    OblatixCall<CloudVideoLabelResp> getCloudLabelInfo(@Query("deviceSerial") String devSerial, @Query("channelNo") int channelNo, @Query("videoType") int videoType, @Query("searchDay") String datetime);

    /**
     * An HTTP DELETE with no body; the device and channel go in the query.
     */
    @DELETE("v3/clouds/videos/deleteAll")
    OblatixCall<DeleteCloudFileResp> deleteAllCloudFile(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    @GET("v3/clouds/videos/labelVideos")
    OblatixCall<CloudVideoActListResp> getCloudLabelVideoList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("videoType") int videoType, @Query("searchDay") String datetime, @Query("labelSource") int label);

    @GET("v3/clouds/videos/list")
    OblatixCall<CloudVideoActListResp> getCloudVideoList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("limit") int limit, @Query("videoType") int videoType);

    /**
     * fileDetailCount, maxStartTime and delListHash are sent as given, and a null String is left
     * out of the query.
     */
    @GET("v3/clouds/videosIncrPerDay")
    OblatixCall<CloudVideoUpdateListResp> getCloudVideoUpdateList(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("videoType") int videoType, @Query("searchDate") String datetime,
                                                                @Query("fileDetailCount") int fileDetailCount, @Query("maxStartTime") String startTime, @Query("delListHash") int delListHash);

    /**
     * The bean is written by the Retrofit converter as the body, so this POST carries no form
     * fields.
     */
    @POST("v3/clouds/videoDetails")
    OblatixCall<CloudVideoUpdateDetailListResp> getCloudVideoDetailList(@Body CloudDetailBean cloudDetailBean);

    @POST("v3/clouds/videos/delete")
    OblatixCall<DeleteCloudFileResp> deleteCloudFile(@Body CloudDetailBean cloudDetailBean);

    @GET("v3/faceservice/detectRecord")
    OblatixCall<CloudVideoFaceResp> getCloudFaceInfo(@Query("devId") String devId, @Query("channelNo") int channelNo, @Query("querydate") String date);

    /**
     * Adds userAgent to the query, unlike the space-advertising calls on this route in the other
     * interfaces.
     */
    @GET("v3/clouds/cloudbiz/getAdvertisingBySpaceId")
    OblatixCall<CloudAdvertisingResp> getAdvertisingBySpaceId(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
                                                            @Query("spaceId") int spaceId, @Query("supportGrammarType") int supportGrammarType,
                                                            @Query("userAgent") String userAgent);

    /**
     * Unlike the routes above it, this path has a leading slash, so it starts at the host root;
     * rnVersions is left out when null.
     */
    @FormUrlEncoded
    @POST("/v3/clouds/activity/activate")
    OblatixCall<CloudActivateResp> getCloudActivityActivate(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo, @Field("activityId") int activityId, @Field("rnVersions") String rnVersions);

}
