package com.videogo.play.component.data.http

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.adapter.call.OblatixCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cloud calls of the play component: one device setting written as a key and a JSON value,
 * and the notice that a shared device's owner leaves for friends.
 */
interface PlayComponentApi {

    @FormUrlEncoded
    @PUT("v3/devconfig/keyValue/{deviceSerial}/{channelNo}")
    fun configDeviceKeyValue(
        @Path("deviceSerial") deviceSerial: String,
        @Path("channelNo") channelNo: Int,
        @Field("key") key: String,
        @Field("value") value: String
    ): OblatixCall<BaseRespV3>

    @GET("v3/share/device/notice")
    fun getDeviceShareNotice(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int
    ): OblatixCall<ShareNoticeResp>
}
