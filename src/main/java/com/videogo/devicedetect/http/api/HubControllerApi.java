/*
 * Retrofit declarations of the hub endpoints, all keyed by the serial in the path: writes are
 * form-encoded PUTs answering with the base response, reads are GETs on the same paths whose
 * answers carry the value in one typed field.
 */
package com.videogo.devicedetect.http.api;

import com.videogo.devicedetect.http.bean.HACDefenceScheduleResp;
import com.videogo.devicedetect.http.bean.HACDefenceStateResp;
import com.videogo.devicedetect.http.bean.HACNodisturbStatusResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The hub controller's calls: its child devices' names, its defence state, no-disturb and plan. */
public interface HubControllerApi {

    /**
     * Only the new name is sent; no child serial or module goes with it.
     */
    @FormUrlEncoded
    @PUT("/v3/hub/{deviceSerial}/name")
    OblatixCall<BaseRespV3> updateHubChildDevName(@Path("deviceSerial") String deviceSerial, @Field("name") String name);

    /**
     * groupId and senValue go as text form fields beside the integer module and status.
     */
    @FormUrlEncoded
    @PUT("/v3/hub/{deviceSerial}/defence")
    OblatixCall<BaseRespV3> setDefenceState(@Path("deviceSerial") String deviceSerial, @Field("moduleId") int moduleId,
                                            @Field("groupId") String groupId, @Field("status") int status,
                                            @Field("senValue") String senValue);

    /**
     * Reads what setDefenceState writes at the same path, chosen by moduleId as a query parameter.
     */
    @GET("/v3/hub/{deviceSerial}/defence")
    OblatixCall<HACDefenceStateResp> getDefenceState(@Path("deviceSerial") String deviceSerial, @Query("moduleId") int moduleId);

    /**
     * subSerial is a second serial sent in the body, beside the hub's own serial in the path.
     */
    @FormUrlEncoded
    @PUT("/v3/hub/{deviceSerial}/nodisturb")
    OblatixCall<BaseRespV3> setNodisturbStatus(@Path("deviceSerial") String deviceSerial, @Field("status1") int status1,
                                               @Field("status2") int status2, @Field("subSerial") String subSerial,
                                               @Field("type") int type);

    /**
     * Unlike the PUT, the status flags go as query parameters, and no subSerial or type is sent.
     */
    @GET("/v3/hub/{deviceSerial}/nodisturb")
    OblatixCall<HACNodisturbStatusResp> getNodisturbStatus(@Path("deviceSerial") String deviceSerial, @Query("moduleId") int moduleId,
                                                           @Query("status1") int status1, @Query("status2") int status2);

    /**
     * The plan travels as one pre-serialised string in the plan field.
     */
    @FormUrlEncoded
    @PUT("/v3/hub/{deviceSerial}/defencePlan")
    OblatixCall<BaseRespV3> setDefencePlan(@Path("deviceSerial") String deviceSerial, @Field("enable") int enable,
                                           @Field("plan") String defencePlanVo);

    /**
     * The plan arrives in detectorDefencePlanVo.
     */
    @GET("/v3/hub/{deviceSerial}/defencePlan")
    OblatixCall<HACDefenceScheduleResp> getDefencePlan(@Path("deviceSerial") String deviceSerial);
}
