/*
 * Declares Retrofit endpoints for message queries and message-related settings. Each method
 * returns an OblatixCall typed to its response bean, and the Query, Field, Body and Url
 * annotations decide where each argument goes in the request.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.message.MsgAvsLinkResp;
import com.videogo.http.bean.v3.message.MsgInfoResp;
import com.videogo.http.bean.v3.message.MsgInfosResp;
import com.videogo.http.bean.v3.message.MsgSpInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.MsgActionData;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MsgApi {
    @GET("v3/unifiedmsg/msg")
    OblatixCall<MsgInfoResp> getMsgInfo(@Query("type") int type, @Query("ids") String ids);

    @GET("v3/alarms/avs/link")
    OblatixCall<MsgAvsLinkResp> getMsgAvsLink(@Query("stype") String stype, @Query("entry") String entry);

    /**
     * Reads the same path that updateMsgSpInfo posts to, selected by type, subSerial and
     * channelNo.
     */
    @GET("v3/sp/app/entry")
    OblatixCall<MsgSpInfoResp> getMsgSpInfo(@Query("type") int type, @Query("subSerial") String subSerial, @Query("channelNo") int channelNo);

    /**
     * Form-encoded, so the five arguments travel as body fields rather than query parameters, and
     * the boolean is sent in its text form.
     */
    @FormUrlEncoded
    @POST("v3/sp/app/entry")
    OblatixCall<BaseRespV3> updateMsgSpInfo(@Field("count") int count, @Field("close") boolean close, @Field("serviceCode") String serviceCode,
                                          @Field("subSerial") String subSerial, @Field("channelNo") int channelNo);

    /**
     * The full endpoint address is passed at call time through url, and the date query is filled
     * from the parameter named data.
     */
    @GET
    OblatixCall<MsgInfosResp> getMsgInfos(@Url String url, @Query("serials") String serials, @Query("date") String data, @Query("endTime") long endTime, @Query("limit") int limit);

    @GET
    OblatixCall<MsgInfosResp> getSelectMsgInfos(@Url String url, @Query("stype") String stype, @Query("date") String data, @Query("endTime") long endTime, @Query("limit") int limit);

    /**
     * The caller supplies both the address and the action data sent as the request body.
     */
    @POST
    OblatixCall<BaseRespV3> msgInfosAction(@Url String url, @Body MsgActionData actionData);
}
