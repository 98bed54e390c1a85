package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Detectors (sensors) bound to the user's devices.
 */
public interface DetectorApi {

    /** The detectors bound to the device (a hub or a camera). */
    @GET("v3/devices/{deviceSerial}/detectors")
    OblatixCall<DataRespV3<List<DetectorInfo>>> getDetectors(@Path("deviceSerial") String deviceSerial);

    /** The detectors linked to the camera, with their places in its panorama. */
    @GET("v3/detectors/ipc/{ipcSerial}")
    OblatixCall<DataRespV3<List<DetectorInfo>>> getDetectorsByIpc(@Path("ipcSerial") String ipcSerial);

    /** Renames a detector of the device (its location). */
    @FormUrlEncoded
    @PUT("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}/name")
    OblatixCall<BaseRespV3> updateDetectorName(@Path("deviceSerial") String deviceSerial,
                                               @Path("detectorSubSerial") String detectorSubSerial, @Field("name") String name);
}
