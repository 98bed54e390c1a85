package com.videogo.live.data.http.api

import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.live.data.bean.UserDeviceResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Door station calls go to the device through the cloud: one ISAPI request, written as
 * "METHOD path\r\nbody", is relayed to the device's channel and its answer comes back as text.
 */
interface EntranceOperationApi {

    @FormUrlEncoded
    @POST("v3/userdevices/v1/isapi")
    fun isapi(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: String,
        @Field("apiKey") apiKey: String
    ): OblatixCall<UserDeviceResp>
}
