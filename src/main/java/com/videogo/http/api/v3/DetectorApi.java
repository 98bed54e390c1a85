package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.List;

import retrofit2.http.GET;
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
}
