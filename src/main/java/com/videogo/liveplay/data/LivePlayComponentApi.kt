/*
 * Retrofit interface for the v3 client-config endpoint that receives code data. The bizType and
 * uuid path segments pick the record, and the body is sent form-encoded.
 */
package com.videogo.liveplay.data

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.adapter.call.OblatixCall
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LivePlayComponentApi {

    //上报设备的rq码信息
    @POST("/v3/clientconfig/qrcode/{bizType}/data/{uuid} ")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun uploadRqCodeDataInfo(
        @Path("bizType") bizType: String,
        @Path("uuid") uuid: String,
        @Body data: FormBody
    ): OblatixCall<BaseRespV3>
}
