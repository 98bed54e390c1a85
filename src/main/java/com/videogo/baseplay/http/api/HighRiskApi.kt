/*
 * Declares the Retrofit GET endpoint that asks the server whether a device serial permits
 * high-risk operations.
 */
package com.videogo.baseplay.http.api

import com.videogo.baseplay.http.bean.HighRiskPermissionResp
import com.videogo.http.core.adapter.call.OblatixCall

import retrofit2.http.GET
import retrofit2.http.Query

interface HighRiskApi {

    @GET("/v3/devices/op/permission")
    fun HighRiskPermission(@Query("deviceSerial") deviceSerial: String): OblatixCall<HighRiskPermissionResp>
}
