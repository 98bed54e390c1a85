/*
 * Retrofit declarations for the two face lists, each unwrapped from a response that carries the
 * usual meta plus a faces array.
 */
package com.videogo.playbackcomponent.http.api;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo;
import com.videogo.playbackcomponent.http.model.CloudFaceInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The faces a recordings filter can pick: those the cloud saw for a device, and those a device keeps. */
public interface PlaybackFaceApi {

    /**
     * Faces the cloud saw on one channel, answered as FaceDynamicInfo.
     */
    @GET("v3/faceservice/dynamics/faces")
    OblatixCall<CloudFacesResp> getCloudFaces(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    /**
     * Faces kept on the device itself, answered as CloudFaceInfo; type is passed through
     * unchanged.
     */
    @GET("v3/devices/faces")
    OblatixCall<DeviceFacesResp> getDeviceFaces(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo,
            @Query("type") int type);

    /**
     * Empty or absent faces leave this list null.
     */
    class CloudFacesResp extends BaseRespV3 {
        public List<FaceDynamicInfo> faces;
    }

    class DeviceFacesResp extends BaseRespV3 {
        public List<CloudFaceInfo> faces;
    }
}
