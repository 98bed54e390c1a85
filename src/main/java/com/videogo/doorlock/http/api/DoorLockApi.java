/*
 * Declares the Retrofit endpoints of the v3 door-lock HTTP API. The reads cover temporary
 * passwords, users, not-remind users, preset events and open-door records. The writes rename
 * users, upload avatars, set expiry dates, manage preset events and temporary passwords, delete
 * users and cards, and trigger authentication. Retrofit generates the implementation from the
 * annotations, and DoorLockRemoteDataSource obtains it through RetrofitFactory.createV3(). For
 * each data-source call, that class executes the returned OblatixCall and reads one field of the
 * response bean. Every path is keyed by the lock's device serial, and per-user or per-entry paths
 * add an index segment.
 */
package com.videogo.doorlock.http.api;

import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.AddHomeNotRemindResp;
import com.videogo.doorlock.http.bean.DoorLockTempPwdListResp;
import com.videogo.doorlock.http.bean.DoorLockTempPwdResp;
import com.videogo.doorlock.http.bean.DoorLockUserListResp;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindListResp;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.bean.OpenDoorRecordResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DoorLockApi {

    /**
     * 获取访客授权列表
     * GET /v3/doorlocks/{deviceSerial}/temporarypasswords
     */
    @GET("/v3/doorlocks/{deviceSerial}/temporarypasswords")
    OblatixCall<DoorLockTempPwdListResp> getDoorLockTempPwdList(@Path("deviceSerial") String deviceSerial);

    /**
     * 获取用户列表
     * GET /v3/doorlocks/{deviceSerial}/users
     */
    @GET("/v3/doorlocks/{deviceSerial}/users")
    OblatixCall<DoorLockUserListResp> getDoorLockUserList(@Path("deviceSerial") String deviceSerial);

    /**
     * 获取免提醒用户列表
     * GET /v3/doorlocks/{deviceSerial}/presetEvents/users
     */
    @GET("/v3/doorlocks/{deviceSerial}/presetEvents/users")
    OblatixCall<DoorLockUserListResp> getNotRemindDoorLockUsers(@Path("deviceSerial") String deviceSerial, @Query("filter") int filter);

    /**
     * 获取家人开门免提醒列表
     * GET /v3/doorlocks/{deviceSerial}/presetEvents
     */
    @GET("/v3/doorlocks/{deviceSerial}/presetEvents")
    OblatixCall<HomeNotRemindListResp> getHomeNotRemindList(@Path("deviceSerial") String deviceSerial);

    /**
     * 获取开门记录
     * GET /v3/doorlocks/{deviceSerial}/openEvents
     */
    @GET("/v3/doorlocks/{deviceSerial}/openEvents")
    OblatixCall<OpenDoorRecordResp> getOpenDoorRecord(@Path("deviceSerial") String deviceSerial, @Query("num") Integer num);


    /**
     * 获取开门记录
     * GET /v3/doorlocks/{deviceSerial}/openEvents/page
     */
    @GET("/v3/doorlocks/{deviceSerial}/openEvents/page")
    OblatixCall<OpenDoorRecordResp> getOpenDoorRecord(@Path("deviceSerial") String deviceSerial, @Query("offset") Integer offset, @Query("limit") Integer limit);
    /**
     * 设置用户名称
     * POST /v3/doorlocks/{deviceSerial}/users/{index}/remark
     */
    @POST("v3/doorlocks/{deviceSerial}/users/{index}/remark")
    OblatixCall<BaseRespV3> modifyDoorLockUserName(@Path("deviceSerial") String deviceSerial, @Path("index") String index, @Query("remark") String remark);

    /**
     * 上传用户头像
     * POST /v3/doorlocks/{deviceSerial}/users/{index}
     */
    @Multipart
    @POST("/v3/doorlocks/{deviceSerial}/users/{index}")
    OblatixCall<BaseRespV3> uploadAvatar(@Path("deviceSerial") String deviceSerial, @Path("index") String index,
                                       @Part("file\"; filename=\"file\" ") RequestBody file);


    /**
     * 新增家人开门免提醒
     * POST /v3/doorlocks/{deviceSerial}/presetEvents
     */
    @POST("/v3/doorlocks/{deviceSerial}/presetEvents")
    OblatixCall<AddHomeNotRemindResp> addHomeNotRemindList(@Path("deviceSerial")String deviceSerial, @Body AddHomeNotRemindRequest params);

    /**
     * 删除家人开门免提醒
     * DELETE /v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}
     */
    @DELETE("/v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}")
    OblatixCall<BaseRespV3> deleteHomeNotRemind(@Path("deviceSerial")String deviceSerial, @Path("presetEventIndex")String presetEventIndex);

    /**
     * 更新家人开门免提醒
     * PUT /v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}
     */
    @PUT("/v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}")
    OblatixCall<BaseRespV3> updateHomeNotRemind(@Path("deviceSerial")String deviceSerial, @Path("presetEventIndex")String presetEventIndex, @Body HomeNotRemindRequest params);

    /**
     * 设置门锁用户有效期
     * POST /v3/doorlocks/{deviceSerial}/users/{index}/expiryDate
     */
    @POST("/v3/doorlocks/{deviceSerial}/users/{index}/expiryDate")
    OblatixCall<BaseRespV3> setExpiryDate(@Path("deviceSerial")String deviceSerial, @Path("index")String index, @Body ExpiryDateRequest expiryDateRequest);

    /**
     * 设置门锁访客有效期
     * POST /v3/doorlocks/{deviceSerial}/users/{index}/expiryDate/v2
     */
    @POST("/v3/doorlocks/{deviceSerial}/users/{index}/expiryDate/v2")
    OblatixCall<BaseRespV3> setExpiryDateV2(@Path("deviceSerial")String deviceSerial, @Path("index")String index, @Body ExpiryDateRequest expiryDateRequest);

    /**
     * 添加访客授权
     * POST /v3/doorlocks/{deviceSerial}/temporarypasswords
     */
    @POST("/v3/doorlocks/{deviceSerial}/temporarypasswords")
    OblatixCall<DoorLockTempPwdResp> addDoorLockTempPwd(@Path("deviceSerial") String deviceSerial, @Query("userName") String userName, @Query("num") int days, @Query("begin") String begin, @Query("end") String end);

    /**
     * 删除开门密码
     * DELETE /v3/doorlocks/{deviceSerial}/temporarypasswords/{index}
     */
    @DELETE("/v3/doorlocks/{deviceSerial}/temporarypasswords/{index}")
    OblatixCall<BaseRespV3> deleteDoorLockTempPwd(@Path("deviceSerial") String deviceSerial, @Path("index") String index);

    /**
     * 删除用户
     * DELETE /v3/doorlocks/{deviceSerial}/users/{index}
     */
    @DELETE("/v3/doorlocks/{deviceSerial}/users/{index}")
    OblatixCall<BaseRespV3> deleteDoorLockUser(@Path("deviceSerial") String deviceSerial, @Path("index") String index);

    /**
     * 删除用户卡
     * DELETE /v3/doorlocks/{deviceSerial}/users/{index}/card
     */
    @DELETE("/v3/doorlocks/{deviceSerial}/users/{index}/card")
    OblatixCall<BaseRespV3> deleteDoorLockCard(@Path("deviceSerial") String deviceSerial, @Path("index") String index);


    /**
     * 重新认证
     * POST /v3/doorlocks/{deviceSerial}/authentication/trigger
     */
    @POST("/v3/doorlocks/{deviceSerial}/authentication/trigger")
    OblatixCall<BaseRespV3> triggerDoorLockAuthentication(@Path("deviceSerial")String deviceSerial);


}
