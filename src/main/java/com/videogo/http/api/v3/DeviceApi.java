package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.bean.v3.device.CaptureInfoResp;
import com.videogo.http.bean.v3.device.DeviceListResp;
import com.videogo.http.bean.v3.device.SearchMonthRecordsResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.TicketInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Devices and their channels (cameras) of the signed-in user.
 */
public interface DeviceApi {

    /**
     * The user's devices with their cameras and the extra infos named by filter (comma-separated
     * DeviceFilter names). groupId -1 is every device.
     */
    @GET("v3/userdevices/v1/resources/pagelist")
    OblatixCall<DeviceListResp> getDeviceList(@Query("groupId") int groupId, @Query("limit") int limit,
                                              @Query("offset") int offset, @Query("filter") String filter);

    /** The named devices (comma-separated serials). */
    @GET("v3/userdevices/v1/devices")
    OblatixCall<DeviceListResp> getDevices(@Query("deviceSerials") String deviceSerials, @Query("filter") String filter);

    @FormUrlEncoded
    @POST("v3/userdevices/v1/devices")
    OblatixCall<DataRespV3<DeviceInfo>> addDevice(@Field("deviceSerial") String deviceSerial,
                                                  @Field("validateCode") String validateCode);

    @DELETE("v3/userdevices/v1/devices/{deviceSerial}")
    OblatixCall<BaseRespV3> deleteDevice(@Path("deviceSerial") String deviceSerial);

    @FormUrlEncoded
    @PUT("v3/userdevices/v1/devices/{deviceSerial}/name")
    OblatixCall<BaseRespV3> updateDeviceName(@Path("deviceSerial") String deviceSerial, @Field("name") String name);

    /** The channels of a device. */
    @GET("v3/userdevices/v1/cameras")
    OblatixCall<DataRespV3<List<CameraInfo>>> getCameras(@Query("deviceSerial") String deviceSerial);

    @FormUrlEncoded
    @PUT("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/name")
    OblatixCall<BaseRespV3> updateCameraName(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                             @Field("name") String name);

    /** Shows (isShow 1) or hides (0) a camera in the camera list. */
    @FormUrlEncoded
    @PUT("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/show")
    OblatixCall<BaseRespV3> showCamera(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                       @Field("isShow") int isShow);

    /** A ticket to fetch the camera's stream. */
    @GET("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/ticket")
    OblatixCall<DataRespV3<TicketInfo>> getTicketInfo(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);

    /** Turns a switch of the type on a device's channel on (enable 1) or off (0). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/switchStatus")
    OblatixCall<BaseRespV3> setSwitchStatus(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                            @Field("enable") int enable, @Field("type") int type);

    /** Sets a configuration of a device (the values under their names). */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/config/{key}")
    OblatixCall<BaseRespV3> setConfig(@Path("deviceSerial") String deviceSerial, @Path("key") String key,
                                      @FieldMap Map<String, String> values);

    /** A configuration of a device as it was last set, under "data". */
    @GET("v3/devices/{deviceSerial}/config/{key}")
    OblatixCall<DataRespV3<Map<String, String>>> getConfig(@Path("deviceSerial") String deviceSerial, @Path("key") String key);

    /** The music that devices can play (baby care), pageSize items from page pageStart. */
    @GET("v3/devices/music/list")
    OblatixCall<DataRespV3<List<com.videogo.restful.bean.resp.MusicFile>>> getMusicFiles(@Query("pageStart") int pageStart,
                                                                                          @Query("pageSize") int pageSize);

    /** Stores a record (JSON) of a device under a name. */
    @POST("v3/devices/{deviceSerial}/records/{name}")
    OblatixCall<BaseRespV3> putRecord(@Path("deviceSerial") String deviceSerial, @Path("name") String name, @Body Object record);

    /** A record of a device stored under a name, under "data". */
    @GET("v3/devices/{deviceSerial}/records/{name}")
    OblatixCall<DataRespV3<Object>> getRecord(@Path("deviceSerial") String deviceSerial, @Path("name") String name);

    /**
     * What the platform knows of a device by its serial: found, or refused (offline, added already)
     * with what is known of it still under searchDeviceInfo.
     */
    @GET("v3/devices/{deviceSerial}/search")
    OblatixCall<com.videogo.http.bean.v3.device.SearchDeviceResp> searchDevice(@Path("deviceSerial") String deviceSerial,
                                                                             @Query("searchCode") String searchCode);

    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/storage/format")
    OblatixCall<BaseRespV3> formatStorage(@Path("deviceSerial") String deviceSerial, @Field("diskIndex") int diskIndex);

    @PUT("v3/devices/{deviceSerial}/{channelNo}/capture")
    OblatixCall<CaptureInfoResp> capturePicture(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo);

    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/upgrade")
    OblatixCall<BaseRespV3> deviceUpgrade(@Path("deviceSerial") String deviceSerial, @Field("type") int type);

    @GET("v3/devices/{deviceSerial}/{channelNo}/records/month")
    OblatixCall<SearchMonthRecordsResp> searchMonthRecords(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                                           @Query("validateCode") String validateCode, @Query("year") int year,
                                                           @Query("month") int month, @Query("dataType") String dataType);

    class DevicePresetResp extends BaseRespV3 {
        public com.videogo.restful.bean.resp.DevicePreset preset;
    }

    /** Adds a preset at the camera's current position; picture is the optional snapshot. */
    @retrofit2.http.Multipart
    @POST("v3/devices/{deviceSerial}/{channelNo}/presets")
    OblatixCall<DevicePresetResp> addPreset(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                            @retrofit2.http.Part("name") okhttp3.RequestBody name,
                                            @retrofit2.http.Part okhttp3.MultipartBody.Part picture);

    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/{channelNo}/presets/{index}")
    OblatixCall<BaseRespV3> configPreset(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                         @Path("index") int index, @Field("command") int command);

    /** Checks that the device can be transferred to the account (by phone number). */
    @GET("v3/devices/{deviceSerial}/transfer/check")
    OblatixCall<BaseRespV3> checkTransfer(@Path("deviceSerial") String deviceSerial, @Query("account") String account);

    /** Hands the device to the account (by phone number), confirmed by the code sent to that phone. */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/transfer")
    OblatixCall<BaseRespV3> transferDevice(@Path("deviceSerial") String deviceSerial, @Field("account") String account,
                                           @Field("smsCode") String smsCode);

    /** Links the camera ipcSerial (its verification code) to the device's channel. */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/ipcs")
    OblatixCall<BaseRespV3> addIpc(@Path("deviceSerial") String deviceSerial, @Field("ipcSerial") String ipcSerial,
                                   @Field("channelNo") int channelNo, @Field("validateCode") String validateCode);

    /** Unlinks the camera ipcSerial from the storage device's channel. */
    @DELETE("v3/devices/{deviceSerial}/ipcs/{ipcSerial}")
    OblatixCall<BaseRespV3> deleteIpc(@Path("deviceSerial") String deviceSerial, @Path("ipcSerial") String ipcSerial,
                                      @Query("channelNo") int channelNo);

    /** Sets the camera's cover picture (Base64 JPEG, type 3: taken by the user); the answer gives its address. */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/{channelNo}/cover")
    OblatixCall<CoverResp> updateCameraCover(@Path("deviceSerial") String deviceSerial, @Path("channelNo") int channelNo,
                                             @Field("picture") String picture, @Field("type") int type,
                                             @Field("cameraId") String cameraId);

    class CoverResp extends BaseRespV3 {
        public String coverUrl;
    }
}
