/*
 * Declares Retrofit endpoints for device sharing: a third-party authorization lookup, share
 * permission lookup, cancelling or quitting a share, sharing to friends or groups, and getting a
 * cloud video share address. Most methods return OblatixCall, but both getCloudShareUrl variants
 * return an RxJava Observable, so callers subscribe instead of enqueueing. Several operations come
 * in pairs: an int channelNo form and a String localIndex form whose path includes a resource
 * segment. Each path begins with a slash, so Retrofit resolves it against the host root of the
 * base URL and drops any path segment that base URL carries.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.share.CloudShareResp;
import com.videogo.http.bean.share.DDAuthInfo;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendModify;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.bean.v3.share.SharePermissionInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.share.SharingVideoInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In the String overload of cancelShare, the parameter named channelNo fills the localIndex
 * placeholder. In the first getCloudShareUrl, endTime becomes the stopTime query and key becomes
 * decodekey. Path values are URL-encoded by Retrofit before substitution. A null Integer
 * permission in addShareFriendModify leaves that query parameter out entirely. The group methods
 * are form-encoded and send every FieldMap entry as a field, with each value converted to text.
 * Retrofit rejects a map that holds a null key or value. The second getCloudShareUrl posts a
 * SharingVideoInfo body to the same path that the first reads with GET.
 */
public interface ShareApi {
    /**
     * 获取第三方授权
     * @param tempAuthCode
     * @param oAuth
     * @return
     */
    @GET("/v3/oauth/remote/users")
    OblatixCall<DDAuthInfo> getThirdOauth(@Query("tempAuthCode") String tempAuthCode,
                                        @Query("oAuth") String oAuth);

    /**
     * 获取设备分享权限信息
     * @param deviceSerial
     * @param localIndex
     * @return
     */
    @GET("/v3/sharedevices/view/permissions")
    OblatixCall<SharePermissionInfoResp> getSharePermission(@Query("deviceSerial") String deviceSerial,
                                                          @Query("channelNo") int localIndex);

    /**
     * 取消分享
     *
     * @param deviceSerial
     * @param channelNo
     * @return
     */
    @DELETE("/v3/sharemng/share/operate/cancel/{subSerial}/{channelNo}")
    OblatixCall<BaseRespV3> cancelShare(@Path("subSerial") String deviceSerial,
                                      @Path("channelNo") int channelNo);

    /**
     * 取消分享
     *
     * @param deviceSerial
     * @param channelNo
     * @return
     */
    @DELETE("/v3/sharemng/resource/share/operate/cancel/{subSerial}/{localIndex}")
    OblatixCall<BaseRespV3> cancelShare(@Path("subSerial") String deviceSerial,
                                      @Path("localIndex") String channelNo);
    /**
     * 退出分享（被分享者）
     *
     * @param subSerial
     * @param channelNo
     * @return
     */
    @DELETE("/v3/sharemng/shared/operate/quit/{subSerial}/{channelNo}")
    OblatixCall<BaseRespV3> quitShare(@Path("subSerial") String subSerial,
                                    @Path("channelNo") int channelNo);

    /**
     * 分享给指定好友
     * @param subSerial
     * @param channelNo
     * @param friendReq
     * @return
     */
    @POST("/v3/sharemng/share/operate/user/{subSerial}/{channelNo}")
    OblatixCall<DeviceShareInfoResp> addShareFriend(@Path("subSerial") String subSerial,
                                                @Path("channelNo") int channelNo,
                                                @Body List<ShareFriendReq> friendReq);

    /**
     * 新增-分享给指定好友
     *
     * @param subSerial
     * @param channelNo
     * @param permission
     * @return
     */
    @POST("/v3/sharemng/share/operate/user/{subSerial}/{channelNo}/modify")
    OblatixCall<DeviceShareInfoResp> addShareFriendModify(@Path("subSerial") String subSerial,
                                                       @Path("channelNo") int channelNo,
                                                       @Body ShareFriendModify modify,
                                                       @Query("permission")Integer permission);

    /**
     * 新增-分享给指定好友
     * @param subSerial
     * @param localIndex
     * @param permission
     * @return
     */
    @POST("/v3/sharemng/resource/share/operate/user/{subSerial}/{localIndex}/modify")
    OblatixCall<DeviceShareInfoResp> addShareFriendModify(@Path("subSerial") String subSerial,
                                                       @Path("localIndex") String localIndex,
                                                       @Body ShareFriendModify modify,
                                                       @Query("permission")Integer permission);

    /**
     * 云录像视频分享
     *
     * @param storageVersion
     * @param videoType
     * @param startTime
     * @param endTime
     * @param deviceSerial
     * @param channelNo
     * @param key
     * @return
     */
    @GET("/v3/clouds/share/video")
    Observable<CloudShareResp> getCloudShareUrl(@Query("storageVersion") int storageVersion,
                                                @Query("videoType") int videoType,
                                                @Query("startTime") String startTime,
                                                @Query("stopTime") String endTime,
                                                @Query("deviceSerial") String deviceSerial,
                                                @Query("channelNo") int channelNo,
                                                @Query("decodekey") String key);

    /**
     * 云录像视频分享
     *
     * @return
     */
    @POST("/v3/clouds/share/video")
    Observable<CloudShareResp> getCloudShareUrl(@Body SharingVideoInfo sharingInfo);

    /**
     * 分享给群组
     * @param serial
     * @param index
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/sharemng/resource/group/{subSerial}/{localIndex}")
    OblatixCall<DeviceShareInfoResp> createAndShareToGroup(@Path("subSerial") String serial,
                                                        @Path("localIndex") String index, @FieldMap Map<String, Object> params);

    /**
     * 分享给群组
     * @param serial
     * @param index
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/sharemng/resource/group/{subSerial}/{localIndex}/modify")
    OblatixCall<DeviceShareInfoResp> shareToGroup(@Path("subSerial") String serial,
                                                        @Path("localIndex") String index, @FieldMap Map<String, Object> params);
}
