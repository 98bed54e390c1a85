package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.panoramic.PanoramicInfo;
import com.videogo.model.v3.panoramic.PicInfo;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * A PTZ camera's panorama: the camera turns round taking pictures, the app joins them into one
 * picture and uploads it; a tap on the picture turns the camera there; detectors are marked on it.
 */
public interface PanoramicApi {

    /** Asks the camera to start turning round for its pictures. */
    @POST("v3/devices/{deviceSerial}/panoramic/collect")
    OblatixCall<BaseRespV3> collectPanoramicPic(@Path("deviceSerial") String deviceSerial);

    /** How far the camera has got, and its pictures once done. */
    @GET("v3/devices/{deviceSerial}/panoramic")
    OblatixCall<DataRespV3<PanoramicInfo>> getPanoramicInfo(@Path("deviceSerial") String deviceSerial);

    /** Turns the camera to the place (x, y, fractions of the panorama) tapped on the picture. */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/panoramic/position")
    OblatixCall<BaseRespV3> operatePanoramic(@Path("deviceSerial") String deviceSerial, @Field("x") String x,
                                             @Field("y") String y);

    /** Marks a detector's place on the panorama (markType 1 placed, 2 taken off, 3 all cleared). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/panoramic/detectors")
    OblatixCall<BaseRespV3> markCoordinate(@Path("deviceSerial") String deviceSerial,
                                           @Field("detectorSubSerial") String detectorSubSerial, @Field("x") String x,
                                           @Field("y") String y, @Field("markType") int markType);

    /** Uploads the joined panorama picture. */
    @Multipart
    @POST("v3/devices/{deviceSerial}/panoramic/pic")
    OblatixCall<DataRespV3<PicInfo>> uploadPanoramicPic(@Path("deviceSerial") String deviceSerial,
                                                         @Part MultipartBody.Part pic);
}
