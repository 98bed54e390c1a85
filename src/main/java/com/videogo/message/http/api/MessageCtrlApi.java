/*
 * Retrofit declarations for the message center's control calls. One GET reads the unread counts,
 * and a PUT marks alarms by time. The rest list, save, delete and mark leave messages. Each method
 * returns an OblatixCall that does nothing until the caller runs it. Only the unread count, list
 * and save calls bind their own response beans; the others bind the common BaseRespV3.
 */
package com.videogo.message.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.message.http.bean.LeaveMessageListResp;
import com.videogo.message.http.bean.SaveLeaveMessageResp;
import com.videogo.message.http.bean.UnreadCountResp;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/** Unread counts, read marks and leave messages of the message center. */
public interface MessageCtrlApi {

    /**
     * Takes no parameters and fills the three counts of UnreadCountResp.
     */
    @GET("v3/unifiedmsg/unread")
    OblatixCall<UnreadCountResp> getUnreadCount();

    /**
     * The four form fields pick the alarms by device, channel and alarm type, and send alarmTime
     * as a string.
     */
    @FormUrlEncoded
    @PUT("v3/alarms/read/byTime")
    OblatixCall<BaseRespV3> setAlarmInfoChecked(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                                @Field("alarmType") int alarmType, @Field("alarmTime") String alarmTime);

    /**
     * All five parameters go in the query string, since a GET has no body.
     */
    @GET("v3/leavemsgs")
    OblatixCall<LeaveMessageListResp> getLeaveMessageList(@Query("beginTime") String beginTime, @Query("direction") int direction,
                                                         @Query("messageType") int messageType,
                                                         @Query("deviceSerial") String deviceSerial,
                                                         @Query("pageSize") int pageSize);

    /**
     * Saves one message, and the answer carries the server's messageId for it.
     */
    @FormUrlEncoded
    @POST("v3/leavemsgs")
    OblatixCall<SaveLeaveMessageResp> saveLeaveMessage(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                                       @Field("contentType") int contentType, @Field("duration") int duration,
                                                       @Field("msgUrl") String msgUrl, @Field("textMessage") String textMessage);

    /**
     * Several ids travel together in this one messageIds string.
     */
    @DELETE("v3/leavemsgs")
    OblatixCall<BaseRespV3> deleteLeaveMessage(@Query("messageIds") String messageIds);

    /**
     * As with deletion, the ids are sent as one string, here as a form field of a PUT.
     */
    @FormUrlEncoded
    @PUT("v3/leavemsgs/read")
    OblatixCall<BaseRespV3> setLeaveMessageChecked(@Field("messageIds") String messageIds);

    /**
     * Marks every leave message with status and deviceSerial sent as form fields, and needs no
     * message ids.
     */
    @FormUrlEncoded
    @PUT("v3/leavemsgs/read/all")
    OblatixCall<BaseRespV3> setAllLeaveMessageChecked(@Field("status") int status, @Field("deviceSerial") String deviceSerial);
}
