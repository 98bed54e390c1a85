package com.videogo.devicesetting.http.api;

import com.videogo.devicesetting.http.bean.PlatRelCamerasResponse;
import com.videogo.devicesetting.http.bean.PrivateStorageCloudBannerResponse;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A private storage cloud (a storage device) and the cameras that record to it. */
public interface PrivateCloudApi {

    /** The banner shown above the private cloud's cameras on this platform. */
    @GET("v3/privatecloud/banner")
    OblatixCall<PrivateStorageCloudBannerResponse> getBanner(@Query("platform") String platform);

    /** The cameras linked to the private cloud (rootId: its serial). */
    @GET("v3/privatecloud/{rootId}/cameras")
    OblatixCall<PlatRelCamerasResponse> getCameras(@Path("rootId") String rootId);

    /** Unlinks a camera (the device of rootId, its channel) from the private cloud of serial. */
    @DELETE("v3/privatecloud/{serial}/cameras/{rootId}/{channelNo}")
    OblatixCall<BaseRespV3> deleteCamera(@Path("serial") String serial, @Path("rootId") String rootId,
                                         @Path("channelNo") String channelNo);
}
