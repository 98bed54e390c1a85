package com.videogo.devicesetting.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.restful.bean.resp.DeviceBusinessInfo;
import com.videogo.restful.bean.resp.RouterInfo;
import com.videogo.restful.bean.resp.RouterWifiService;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/** A router device: its Wi-Fi networks and transmit power, its Wi-Fi portal's pictures, and the business it serves. */
public interface RouterApi {

    /** The router's power and its Wi-Fi networks. */
    @GET("v3/devices/{deviceSerial}/router")
    OblatixCall<DataRespV3<RouterInfo>> getRouterInfo(@Path("deviceSerial") String deviceSerial);

    /** Changes a Wi-Fi network of the router: the values given of "ssid" and "password". */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/router/wifi/{ssidIndex}")
    OblatixCall<BaseRespV3> updateWifi(@Path("deviceSerial") String deviceSerial, @Path("ssidIndex") String ssidIndex,
                                       @FieldMap Map<String, String> values);

    /** Sets the router's transmit power level. */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/router/power")
    OblatixCall<BaseRespV3> setPower(@Path("deviceSerial") String deviceSerial, @FieldMap Map<String, String> values);

    /** The router's Wi-Fi portal: its advertising pictures. */
    @GET("v3/devices/{deviceSerial}/router/service")
    OblatixCall<DataRespV3<RouterWifiService>> getWifiService(@Path("deviceSerial") String deviceSerial);

    /** Adds a portal picture, or replaces the picture of picId when one is given. */
    @Multipart
    @POST("v3/devices/{deviceSerial}/router/pics")
    OblatixCall<DataRespV3<RouterWifiService.PicData>> uploadPic(@Path("deviceSerial") String deviceSerial,
                                                                  @Part("picId") RequestBody picId,
                                                                  @Part MultipartBody.Part picture);

    /** Removes a portal picture. */
    @DELETE("v3/devices/{deviceSerial}/router/pics/{picId}")
    OblatixCall<BaseRespV3> deletePic(@Path("deviceSerial") String deviceSerial, @Path("picId") String picId);

    /** The business the router serves: its name, type and address. */
    @GET("v3/devices/{deviceSerial}/business")
    OblatixCall<DataRespV3<DeviceBusinessInfo>> getBusiness(@Path("deviceSerial") String deviceSerial);

    /** Keeps the business's values given ("businessName", "businessType"). */
    @FormUrlEncoded
    @POST("v3/devices/{deviceSerial}/business")
    OblatixCall<BaseRespV3> saveBusiness(@Path("deviceSerial") String deviceSerial, @FieldMap Map<String, String> values);
}
