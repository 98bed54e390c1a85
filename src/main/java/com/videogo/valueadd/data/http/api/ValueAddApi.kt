package com.videogo.valueadd.data.http.api

import com.videogo.http.core.adapter.call.OblatixCall
import com.videogo.valueadd.data.http.resp.ValueAddPopupConfigResp
import com.videogo.valueadd.data.http.resp.ValueAddPopupLinkResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 增值服务弹窗接口
 */
interface ValueAddApi {

    //获取弹窗规则
    @FormUrlEncoded
    @POST("/v3/valueadd/popup/rule")
    fun getValueAddPopupRule(@Field("rnVersions") rnVersions: String): OblatixCall<ValueAddPopupConfigResp>

    //获取弹窗跳转地址
    @FormUrlEncoded
    @POST("/v3/valueadd/popup/link")
    fun getValueAddPopupLink(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("popupId") popupId: Int,
        @Field("subKey") subKey: String,
        @Field("rnVersions") rnVersions: String
    ): OblatixCall<ValueAddPopupLinkResp>
}
