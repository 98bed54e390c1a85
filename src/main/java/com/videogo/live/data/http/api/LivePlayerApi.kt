package com.videogo.live.data.http.api

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.bean.v3.DataRespV3
import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.bean.SmartStatisticInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The live player's cloud calls. */
interface LivePlayerApi {

    /** One device setting, a key with a JSON value (talk mode, region of interest). */
    @FormUrlEncoded
    @PUT("v3/devconfig/keyValue/{deviceSerial}/{channelNo}")
    fun configDeviceKeyValue(
        @Path("deviceSerial") deviceSerial: String,
        @Path("channelNo") channelNo: Int,
        @Field("key") key: String,
        @Field("value") value: String
    ): OblatixCall<BaseRespV3>

    /** Marks a door station call message handled (msgStatus) by its call id. */
    @FormUrlEncoded
    @PUT("v3/videotalk/calls/{callId}/status")
    fun updateCallStatus(@Path("callId") callId: String, @Field("msgStatus") msgStatus: Int): OblatixCall<BaseRespV3>

    @GET("v3/babies/{deviceSerial}")
    fun getBabyInfo(@Path("deviceSerial") deviceSerial: String): OblatixCall<BabyInfo>

    @GET("v3/statistics/passenger/{deviceSerial}")
    fun getSmartStatisticInfo(@Path("deviceSerial") deviceSerial: String): OblatixCall<DataRespV3<SmartStatisticInfo>>

    @PUT("v3/alarms/{alarmId}/read")
    fun setAlarmMessageRead(@Path("alarmId") alarmId: String): OblatixCall<BaseRespV3>
}
