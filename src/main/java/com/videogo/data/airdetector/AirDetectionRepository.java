/*
 * Builds DataRequests around two server calls for an air detector's thresholds. api() makes the
 * Retrofit interface through RetrofitFactory.createV3(), and each request calls execute() inside
 * rawRemote and unwraps the response. Both requests report no local step, so nothing is kept on
 * the phone. The device serial goes into the URL path; the alarm type goes as a query parameter on
 * reads and as a form field on writes.
 */
package com.videogo.data.airdetector;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An air detector's alarm thresholds, one per alarm type (1 temperature, 2 humidity): whether the
 * detector alarms when its reading leaves the threshold. The server keeps them; remote only.
 */
public class AirDetectionRepository extends BaseRepository {

    /** The server calls behind these requests. */
    public interface AirDetectionApi {
        /**
         * The serial fills the {deviceSerial} path segment, and alarmType is appended as a query
         * parameter.
         */
        @GET("v3/devices/{deviceSerial}/airDetector/threshold")
        OblatixCall<ThresholdResp> getThreshold(@Path("deviceSerial") String deviceSerial, @Query("alarmType") int alarmType);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/airDetector/threshold")
        OblatixCall<BaseRespV3> setThreshold(@Path("deviceSerial") String deviceSerial, @Field("alarmType") int alarmType,
                                             @Field("enable") int enable);
    }

    /**
     * The reply of getThreshold: the base response fields plus the threshold object, which
     * getAirDetectorThreshold returns as its result.
     */
    public static class ThresholdResp extends BaseRespV3 {
        public AirDetectionThresholdInfo thresholdInfo;
    }

    /**
     * A new proxy is created on every request; nothing is held between calls.
     */
    private static AirDetectionApi api() {
        return RetrofitFactory.createV3().create(AirDetectionApi.class);
    }

    /** The threshold of the alarm type, as the server keeps it. */
    public static DataRequest<AirDetectionThresholdInfo, VideoGoNetSDKException> getAirDetectorThreshold(final String deviceSerial,
                                                                                                     final int alarmType) {
        return new BaseDataRequest<AirDetectionThresholdInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public AirDetectionThresholdInfo rawRemote(AirDetectionThresholdInfo preResult) throws VideoGoNetSDKException {
                // preResult is ignored, and only the thresholdInfo field of the reply becomes the
                // result.
                return api().getThreshold(deviceSerial, alarmType).execute().thresholdInfo;
            }
        };
    }

    /** Switches the alarm of the type on (1) or off (0); true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> setAirDetectorThreshold(final String deviceSerial, final int alarmType,
                                                                                     final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The reply body is not read; the method reaches its return only if execute() did
                // not throw.
                api().setThreshold(deviceSerial, alarmType, enable).execute();
                return Boolean.TRUE;
            }
        };
    }
}
