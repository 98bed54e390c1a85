/*
 * Builds remote-only requests on a device's alarm settings and alarm services. Each method returns
 * a BaseDataRequest whose hasLocal is false and hasRemote is true. Its rawRemote makes a fresh V3
 * Retrofit DeviceAlarmApi proxy and runs the call synchronously with execute. The reads return the
 * response's data field; the writes return Boolean.TRUE. Nothing is cached or written to the
 * device store, so every run of a request goes back to the server. A write never reports false: a
 * failure can only reach the caller as the VideoGoNetSDKException that rawRemote declares.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceAlarmApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

/** Requests on a device's alarm settings and alarm services; remote only. */
public class DeviceAlarmRepository extends BaseRepository {

    /** The state of the channel's alarm value-added service of that type. */
    public static DataRequest<AlarmValueAddedInfo, VideoGoNetSDKException> getAlarmValueAddedService(final String deviceSerial,
                                                                                                    final int channelNo,
                                                                                                    final String serviceType) {
        // The parameters are final so the anonymous request can capture them. Building the request
        // contacts nothing; the server is called only when rawRemote runs.
        return new BaseDataRequest<AlarmValueAddedInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // Declares no local side, which is why there is no rawLocal override here;
                // rawRemote is the only source of a value.
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public AlarmValueAddedInfo rawRemote(AlarmValueAddedInfo preResult) throws VideoGoNetSDKException {
                // Unwraps the response's data field. preResult is ignored, so the result depends
                // only on the serial, channel and service type sent.
                return RetrofitFactory.createV3().create(DeviceAlarmApi.class)
                        .getAlarmValueAddedService(deviceSerial, channelNo, serviceType).execute().data;
            }
        };
    }

    /** The state of the user's device watch-over (trustee) service. */
    public static DataRequest<TrusteeDeviceStatus, VideoGoNetSDKException> getUserWatchOverStatus() {
        return new BaseDataRequest<TrusteeDeviceStatus, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public TrusteeDeviceStatus rawRemote(TrusteeDeviceStatus preResult) throws VideoGoNetSDKException {
                // Sends no arguments, so nothing in this request picks a device or channel. The
                // result is the response's data field.
                return RetrofitFactory.createV3().create(DeviceAlarmApi.class).getUserWatchOverStatus().execute().data;
            }
        };
    }

    /** Sounds (type 2) or silences (type 1) the device's alarm siren; true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendDeviceAlarm(final String deviceSerial, final int channelNo,
                                                                             final int type) {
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
                // The response body is not read. TRUE therefore means only that execute returned
                // without throwing.
                RetrofitFactory.createV3().create(DeviceAlarmApi.class).sendDeviceAlarm(deviceSerial, channelNo, type).execute();
                return Boolean.TRUE;
            }
        };
    }

    /** The channel's motion detection area, still encoded (see AlarmMotionDetectAreaInfo.decodeDataToArea). */
    public static DataRequest<AlarmMotionDetectAreaInfo, VideoGoNetSDKException> getAlarmMotionDetectInfo(final String deviceSerial,
                                                                                                         final int channelNo) {
        return new BaseDataRequest<AlarmMotionDetectAreaInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public AlarmMotionDetectAreaInfo rawRemote(AlarmMotionDetectAreaInfo preResult) throws VideoGoNetSDKException {
                // Reads by serial and channel only, and ignores preResult.
                return RetrofitFactory.createV3().create(DeviceAlarmApi.class)
                        .getAlarmMotionDetectInfo(deviceSerial, channelNo).execute().data;
            }
        };
    }

    /** Saves the channel's detection area of a type; true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAlarmMotionDetectArea(final String deviceSerial, final int channelNo,
                                                                                       final int width, final int height,
                                                                                       final String data, final String type) {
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
                // width, height, data and type are passed through exactly as given, with no check
                // here that data fits a width-by-height area, so keeping them consistent is up to
                // the caller.
                RetrofitFactory.createV3().create(DeviceAlarmApi.class)
                        .saveAlarmMotionDetectArea(deviceSerial, channelNo, width, height, data, type).execute();
                return Boolean.TRUE;
            }
        };
    }

    /** Turns a switch of the type (301: the alarm light) of the device on (1) or off (0); isShare 1 for a shared device. */
    public static DataRequest<Boolean, VideoGoNetSDKException> setSwitchEnableReq(final String deviceSerial, final int isShare,
                                                                                final int enable, final int type) {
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
                // The call takes serial, isShare, enable, type in that order. Because all three
                // are ints, swapping enable and type still compiles, but
                // setSwitchEnableReq(serial, 0, 1, 301) would then send 301 as the enable value.
                RetrofitFactory.createV3().create(DeviceAlarmApi.class).setSwitchEnable(deviceSerial, isShare, enable, type).execute();
                return Boolean.TRUE;
            }
        };
    }
}
