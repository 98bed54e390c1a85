package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.UpgradeData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Upgrade packages of devices and their modules, and the reports of device operations.
 */
public interface UpgradeApi {

    /**
     * The upgrade packages for a device of the given type and version; with no serial, for this client.
     * module asks for the packages of the device's modules instead of the device's own.
     */
    @GET("v3/upgrade/packages")
    OblatixCall<DataRespV3<UpgradeData>> getUpgradeInfo(@Query("deviceSerial") String deviceSerial,
                                                       @Query("deviceType") String deviceType,
                                                       @Query("version") String version,
                                                       @Query("module") boolean module);

    /** Reports a device operation (infoType) with its details as JSON. */
    @FormUrlEncoded
    @POST("v3/datareport")
    OblatixCall<BaseRespV3> addDataReport(@Field("infoType") int infoType, @Field("infoDetail") String infoDetail);
}
