/*
 * Declares the HTTP requests of the device sharing service: applying shares, setting permissions
 * and weekly time plans, removing shared users, and querying share lists, device share info,
 * announcements and service packages. Retrofit builds the implementation from these annotations.
 * Each method only describes a request and sends nothing until the returned call is run. Path
 * values fill the braces in the URL, Field values go into a form-encoded body, Body values become
 * the whole request body, and Query values become URL parameters.
 */
package com.videogo.videoshare.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.videoshare.http.bean.AnnouncementInfoResp;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.bean.ShareCameraInfosResp;
import com.videogo.videoshare.http.bean.ShareWeekPlanReq;
import com.videogo.videoshare.http.bean.SharedCameraInfosResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the v3 share service. The channelNo paths take an int channel. The
 * resource paths take a string localIndex instead. The data sources run each OblatixCall with
 * execute().
 */
public interface VideoShareApi {
    /**
     * The whole list goes out as one request body, so several device channels are shared in a
     * single POST.
     */
    @POST("/v3/sharemng/share/operate/apply")
    public OblatixCall<BaseRespV3> shareCamerasToFriends(@Body List<MoreCameraShareInfo> body);

    /**
     * 对某个设备通道设置分享权限值
     *
     * @param subSerial
     * @param channelNo
     * @param permission
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/sharemng/share/operate/permission/{subSerial}/{channelNo}")
    public OblatixCall<BaseRespV3> setSharePermission(@Path("subSerial") String subSerial, @Path("channelNo") int channelNo, @Field("permission") int permission);

    /**
     * This path sits under resource and adds a sharedUserId segment, so the permission applies to
     * one shared user rather than to the channel as a whole. FormUrlEncoded is needed for the
     * Field value to be sent as form data.
     */
    @FormUrlEncoded
    @POST("/v3/sharemng/resource/share/operate/permission/{subSerial}/{channelNo}/{sharedUserId}")
    public OblatixCall<BaseRespV3> setSharedUserPermission(@Path("subSerial") String subSerial
            , @Path("channelNo") int channelNo, @Path("sharedUserId") String sharedUserId, @Field("permission") int permission);

    /**
     * The ShareWeekPlanReq body wraps the plan list that the remote data source builds.
     */
    @POST("/v3/sharemng/share/operate/timePlan/{subSerial}/{channelNo}")
    public OblatixCall<BaseRespV3> setShareTimePlan(@Path("subSerial") String subSerial, @Path("channelNo") int channelNo, @Body ShareWeekPlanReq req);

    /**
     * Same body as setShareTimePlan, but the extra sharedUserId segment limits the plan to one
     * shared user.
     */
    @POST("/v3/sharemng/share/operate/timePlan/{subSerial}/{channelNo}/{sharedUserId}")
    public OblatixCall<BaseRespV3> setSharedUserTimePlan(@Path("subSerial") String subSerial, @Path("channelNo") int channelNo,
                                                       @Path("sharedUserId") String sharedUserId, @Body ShareWeekPlanReq req);

    /**
     * 删除被分享用户
     *
     * @param subSerial
     * @param channelNo
     * @param list
     * @return
     */
    @PUT("/v3/sharemng/share/operate/user/{subSerial}/{channelNo}")
    public OblatixCall<BaseRespV3> removeShareFriend(@Path("subSerial") String subSerial, @Path("channelNo") int channelNo, @Body List<ShareFriendReq> list);

    /**
     * 删除被分享用户
     *
     * @param subSerial
     * @param localIndex
     * @param list
     * @return
     */
    @PUT("/v3/sharemng/resource/share/operate/user/{subSerial}/{localIndex}")
    OblatixCall<BaseRespV3> removeShareFriend(@Path("subSerial") String subSerial, @Path("localIndex") String localIndex, @Body List<ShareFriendReq> list);

    /**
     * 获取设备分享信息
     *
     * @param subSerial        设备序列号
     * @param localIndex       通道号
     */
    @GET("/v3/sharemng/resource/share/query/info/{subSerial}/{localIndex}/support/group")
    OblatixCall<DeviceShareInfoResp> getDeviceShareInfo(@Path("subSerial") String subSerial, @Path("localIndex") String localIndex);

    /**
     * The two obtainDeviceShareInfos overloads are told apart by the type of the second argument:
     * an int channelNo picks this path and a String localIndex picks the resource path below.
     */
    @GET("/v3/sharemng/share/query/info/{subSerial}/{channelNo}")
    OblatixCall<DeviceShareInfoResp> obtainDeviceShareInfos(@Path("subSerial") String subSerial, @Path("channelNo") int channelNo);

    /**
     * Same resource path as getDeviceShareInfo, but without the trailing support/group segment.
     */
    @GET("/v3/sharemng/resource/share/query/info/{subSerial}/{localIndex}")
    OblatixCall<DeviceShareInfoResp> obtainDeviceShareInfos(@Path("subSerial") String subSerial, @Path("localIndex") String localIndex);

    /**
     * Returns a paged list of cameras the user shares out. offset and limit pick the page, and
     * filterFree is passed through unchanged.
     */
    @GET("/v3/sharemng/resource/share/query")
    OblatixCall<ShareCameraInfosResp> obtainMyShareCameraInfos(@Query("filterFree") int filterFree
            , @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Returns a paged list of cameras shared to the user, paged the same way by offset and limit.
     */
    @GET("/v3/sharemng/resource/shared/query")
    OblatixCall<SharedCameraInfosResp> obtainMySharedCameraInfos(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 获取有声公告信息
     *
     * @param subSerial
     * @param channelNo
     * @return
     */
    @GET("/v3/sharemng/pay/announcement/info")
    OblatixCall<AnnouncementInfoResp> getAnnouncementInfo(@Query("subSerial") String subSerial, @Query("channelNo") int channelNo);

    /**
     * 获取服务包信息
     *
     * @param deviceSerial
     * @param channelNo
     * @return
     */
    @GET("/v3/sharemng/pay/query/serviceInfo")
    OblatixCall<ServiceInfo> getServiceInfo(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);
}
