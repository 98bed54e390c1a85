/*
 * Retrofit declarations for the alarm endpoints of the v3 service. Each method returns the
 * project's call wrapper around a response bean. GET and DELETE requests send their arguments as
 * query parameters. POST and PUT methods marked @FormUrlEncoded send them as form fields. The two
 * getAlarmMessageList overloads hit the same path and differ only in the query parameters they
 * send.
 */
package com.videogo.message.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.message.AlarmMessageListResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.message.http.bean.AlarmTagInfoListResp;
import com.videogo.message.http.bean.CommitHumenDetectionResultResp;
import com.videogo.message.http.bean.LoopMessageResp;
import com.videogo.message.http.bean.NotifyCountResp;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/** The alarm message calls of the v3 API (paths relative to its base URL). */
public interface AlarmMessageApi {

    /** A page of alarm messages older than startTime (-1: the newest), filtered when asked. */
    @GET("v3/alarms/v2/advanced")
    OblatixCall<AlarmMessageListResp> getAlarmMessageList(@Query("startTime") long startTime,
                                                          @Query("deviceSerials") String deviceSerial,
                                                          @Query("limit") int limit,
                                                          @Query("channelNos") String channelNos,
                                                          @Query("cupids") String cupids,
                                                          @Query("tags") String tags,
                                                          @Query("msgType") int msgType,
                                                          @Query("queryType") int queryType);

    /** A page of alarm messages after the message with this id (empty: the newest). */
    @GET("v3/alarms/v2/advanced")
    OblatixCall<AlarmMessageListResp> getAlarmMessageList(@Query("startTime") long startTime,
                                                          @Query("id") String id,
                                                          @Query("limit") int limit,
                                                          @Query("alarmTypes") String alarmTypes);

    /**
     * Form POST setting the boolean state of alarm type `type` for the devices named in the
     * deviceSerials string. Only a base response comes back.
     */
    @FormUrlEncoded
    @POST("v3/alarms/devices/state")
    OblatixCall<BaseRespV3> changeDevicesState(@Field("deviceSerials") String deviceSerials, @Field("type") int type,
                                               @Field("state") boolean state);

    /**
     * Reads the state of one alarm type for the given deviceSerials string, sent as query
     * parameters.
     */
    @GET("v3/alarms/type/state")
    OblatixCall<BaseRespV3> getAlarmTypeState(@Query("type") int type, @Query("deviceSerials") String deviceSerials);

    /**
     * Posts an integer result for one alarm's human detection and returns a dedicated response
     * bean.
     */
    @FormUrlEncoded
    @POST("v3/alarms/humanDetection")
    OblatixCall<CommitHumenDetectionResultResp> commitHumenDetectionResult(@Field("alarmId") String alarmId,
                                                                          @Field("result") int result);

    /**
     * Deletes the alarms named in a single alarmIds query string.
     */
    @DELETE("v3/alarms")
    OblatixCall<BaseRespV3> deleteAlarmMessage(@Query("alarmIds") String alarmIds);

    /**
     * Takes no parameters, so the call itself selects all of the user's alarms.
     */
    @DELETE("v3/alarms/all")
    OblatixCall<BaseRespV3> deleteAllAlarm();

    @GET("v3/alarms/tags")
    OblatixCall<AlarmTagInfoListResp> getAlarmTagInfoList();

    /**
     * Flow analysis messages for the number and type given. They come back in the same list
     * response bean as ordinary alarms.
     */
    @GET("v3/alarms/flowAnalysis")
    OblatixCall<AlarmMessageListResp> getFlowAnalysisMessage(@Query("number") int number, @Query("type") int type);

    /**
     * Form PUT that marks a flow analysis entry read by its number and type name.
     */
    @FormUrlEncoded
    @PUT("v3/alarms/flowAnalysis/read")
    OblatixCall<BaseRespV3> setFlowAnalysisRead(@Field("number") int number, @Field("typeName") String typeName);

    @GET("v3/alarms/loopMessages")
    OblatixCall<LoopMessageResp> getLoopMessage();

    @GET("v3/alarms/notifyCount")
    OblatixCall<NotifyCountResp> getNotifyCount();

    /**
     * Marks one alarm read. Compare setAllAlarmMessageRead, which takes no fields, and
     * setReadsAlarms, which sends several ids in one field.
     */
    @FormUrlEncoded
    @PUT("v3/alarms/read")
    OblatixCall<BaseRespV3> setAlarmMessageRead(@Field("alarmId") String alarmId);

    @PUT("v3/alarms/read/all")
    OblatixCall<BaseRespV3> setAllAlarmMessageRead();

    /**
     * Batch variant: every id sent in the alarmIds string is marked read by a single request.
     */
    @FormUrlEncoded
    @PUT("v3/alarms/read/batch")
    OblatixCall<BaseRespV3> setReadsAlarms(@Field("alarmIds") String alarmIds);
}
