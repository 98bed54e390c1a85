package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Alarm settings and alarm services of a device's channel. */
public interface DeviceAlarmApi {

    /** The state of one alarm value-added service (serviceType, e.g. "100001" human detection) of the channel. */
    @GET("v3/devices/alarm/valueAddedService")
    OblatixCall<DataRespV3<AlarmValueAddedInfo>> getAlarmValueAddedService(@Query("deviceSerial") String deviceSerial,
                                                                           @Query("channelNo") int channelNo,
                                                                           @Query("serviceType") String serviceType);

    /** The state of the user's device watch-over (trustee) service. */
    @GET("v3/devices/alarm/watchOver/status")
    OblatixCall<DataRespV3<TrusteeDeviceStatus>> getUserWatchOverStatus();

    /** Sounds (type 2) or silences (type 1) the device's alarm siren on a channel (0: the device). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/alarm/sound")
    OblatixCall<BaseRespV3> sendDeviceAlarm(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                            @Field("type") int type);

    /** The channel's motion detection area: grid size and the Base64 cell bits (data). */
    @GET("v3/devices/{deviceSerial}/{channelNo}/motionDetect/area")
    OblatixCall<DataRespV3<AlarmMotionDetectAreaInfo>> getAlarmMotionDetectInfo(@Path("deviceSerial") String deviceSerial,
                                                                               @Path("channelNo") int channelNo);

    /** Saves the channel's detection area of a type (e.g. "Temperature"): grid size and the Base64 cell bits. */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/motionDetect/area")
    OblatixCall<BaseRespV3> saveAlarmMotionDetectArea(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                                      @Field("width") int width, @Field("height") int height,
                                                      @Field("area") String area, @Field("type") String type);

    /** Turns a switch of the type (301: the alarm light) of a device, own or shared to the user, on (1) or off (0). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/switch")
    OblatixCall<BaseRespV3> setSwitchEnable(@Path("deviceSerial") String deviceSerial, @Field("isShare") int isShare,
                                            @Field("enable") int enable, @Field("type") int type);
}
