package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.ShuntAuthStatusResp;
import com.videogo.http.bean.v3.device.VTMInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** What the player needs of a device: its stream relay, and whether the user let its stream be shunted. */
public interface PlayerDeviceApi {

    @GET("v3/devices/{deviceSerial}/{channelNo}/vtm")
    OblatixCall<VTMInfoResp> getVTMInfo(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);

    @GET("v3/devices/{deviceSerial}/shuntAuth")
    OblatixCall<ShuntAuthStatusResp> getShuntAuthStatus(@Path("deviceSerial") String deviceSerial);

    @PUT("v3/devices/{deviceSerial}/{channelNo}/shuntAuth")
    OblatixCall<BaseRespV3> enableShuntAuth(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);
}
