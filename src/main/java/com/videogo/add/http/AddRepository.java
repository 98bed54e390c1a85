/*
 * Builds one-shot remote requests for the add-device flow. Each static factory returns a
 * BaseDataRequest whose hasLocal is false, so only rawRemote does the work. rawRemote makes a
 * fresh AddRemoteDataSource bound to the shared repository and forwards the arguments captured
 * when the request was built. Calls that return nothing report true, or null for shuntStitch, once
 * the source returns without throwing. A VideoGoNetSDKException from the source passes straight to
 * whoever runs the request, and building a request makes no call by itself.
 */
package com.videogo.add.http;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.add.http.bean.DeviceFrozenInfo;
import com.videogo.add.http.bean.DeviceTokenInfo;
import com.videogo.add.http.impl.AddRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;

/** Requests on AddDataSource, served by the remote source (AddRemoteDataSource). */
public class AddRepository extends BaseRepository {

    /**
     * Marked volatile so that a thread reading a non-null value in getInstance also sees the fully
     * built repository.
     */
    private static volatile AddRepository sInstance;

    public static AddRepository getInstance() {
        // Checked a second time inside the lock, so two threads that both saw null still create
        // only one repository.
        if (sInstance == null) {
            synchronized (AddRepository.class) {
                if (sInstance == null) {
                    sInstance = new AddRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> deviceDealerAddOnline(final String dealerId, final String deviceSN, final long regTime, final String userName) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // Nothing comes back from the source here; reaching the return means the server
                // accepted the record, because a failure throws instead.
                new AddRemoteDataSource(getInstance()).deviceDealerAddOnline(dealerId, deviceSN, regTime, userName);
                return true;
            }
        };
    }

    public static DataRequest<DeviceConfigInfo, VideoGoNetSDKException> deviceNetConfig(final String deviceType, final String version) {
        return new BaseDataRequest<DeviceConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceConfigInfo rawRemote(DeviceConfigInfo preResult) throws VideoGoNetSDKException {
                // preResult is ignored, as in every request here, so each run asks the server
                // afresh for this type and version.
                return new AddRemoteDataSource(getInstance()).deviceNetConfig(deviceType, version);
            }
        };
    }

    public static DataRequest<DeviceTokenInfo, VideoGoNetSDKException> devToken() {
        return new BaseDataRequest<DeviceTokenInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceTokenInfo rawRemote(DeviceTokenInfo preResult) throws VideoGoNetSDKException {
                // Takes no arguments; each run asks the server for the token again rather than
                // reusing an earlier one.
                return new AddRemoteDataSource(getInstance()).devToken();
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> devConfigSearch(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new AddRemoteDataSource(getInstance()).devConfigSearch(deviceSerial, channelNo);
                // As with the dealer call, true only means the source returned without throwing.
                return true;
            }
        };
    }

    public static DataRequest<String, VideoGoNetSDKException> deviceBetweenError(final String deviceSerial, final int channelNo, final String targetDeviceSerial) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new AddRemoteDataSource(getInstance()).deviceBetweenError(deviceSerial, channelNo, targetDeviceSerial);
            }
        };
    }

    public static DataRequest<DeviceFrozenInfo, VideoGoNetSDKException> devicesActivation(final String deviceSerial) {
        return new BaseDataRequest<DeviceFrozenInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceFrozenInfo rawRemote(DeviceFrozenInfo preResult) throws VideoGoNetSDKException {
                return new AddRemoteDataSource(getInstance()).devicesActivation(deviceSerial);
            }
        };
    }

    public static DataRequest<String, VideoGoNetSDKException> bindVirtualDevice(final String productId, final String version) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new AddRemoteDataSource(getInstance()).bindVirtualDevice(productId, version);
            }
        };
    }

    public static DataRequest<Void, VideoGoNetSDKException> shuntStitch(final String deviceSerial, final int channelNo, final int enable, final int type) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Void rawRemote(Void preResult) throws VideoGoNetSDKException {
                new AddRemoteDataSource(getInstance()).shuntStitch(deviceSerial, channelNo, enable, type);
                // For a Void request, null is the only possible result, so success shows only as
                // the absence of an exception.
                return null;
            }
        };
    }
}
