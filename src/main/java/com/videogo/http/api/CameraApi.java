package com.videogo.http.api;

import com.videogo.http.bean.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The channels of a device that the user's camera list shows. */
public interface CameraApi {

    /** Adds (isAdd 1) a channel of the device to the user's cameras, or takes it off (isAdd 0). */
    @FormUrlEncoded
    @POST("api/camera/edit")
    Observable<BaseResp> editCamera(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                    @Field("isAdd") int isAdd);
}
