/*
 * Retrofit interface for the V3 ad SDK config query, exposed as a GET property.
 */
package com.videogo.adsdk.data.http.api

import com.videogo.adsdk.data.http.resp.AdSdkConfigInfoResp
import com.videogo.http.core.adapter.call.OblatixCall
import retrofit2.http.GET

/**
 * 广告sdk接口V3版本
 */
interface AdSdkApiV3 {

    /**
     * A leading slash resolves from the host root, dropping any path in the base URL.
     */
    @get:GET("/v3/adService/sdkConfig/query")
    val adSdkConfig: OblatixCall<AdSdkConfigInfoResp>
}
