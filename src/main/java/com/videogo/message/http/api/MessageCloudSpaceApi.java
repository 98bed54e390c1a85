/*
 * Retrofit declaration of one form-encoded POST that asks the server to keep a message's file in
 * the cloud space; MessageCloudSpaceRepository builds it through RetrofitFactory.createV3().
 */
package com.videogo.message.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Keeping a message's picture or video in the user's cloud space. */
public interface MessageCloudSpaceApi {

    /**
     * Each argument is sent as a form field of the same name.
     */
    @FormUrlEncoded
    @POST("v3/clouds/cloudspace/collection/message")
    OblatixCall<BaseRespV3> addCloudSpaceFile(@Field("deviceSerial") String deviceSerial, @Field("channelNo") int channelNo,
                                              @Field("fileName") String fileName, @Field("fileUrl") String fileUrl,
                                              @Field("sourceType") int sourceType);
}
