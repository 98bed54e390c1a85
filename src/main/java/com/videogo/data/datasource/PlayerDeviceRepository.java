/*
 * Singleton that hands out remote-only requests for a device's relay server info and its shunt
 * permission. Each request turns off its local side. In rawRemote it builds a fresh
 * PlayerDeviceRemoteDataSource on the singleton and makes one blocking API call through it. A
 * failed call surfaces as VideoGoNetSDKException to whoever runs the request.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.datasource.impl.PlayerDeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VTMInfo;

/** Requests on PlayerDeviceDataSource, served by the remote source (PlayerDeviceRemoteDataSource). */
public class PlayerDeviceRepository extends BaseRepository {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed repository.
     */
    private static volatile PlayerDeviceRepository sInstance;

    public static PlayerDeviceRepository getInstance() {
        if (sInstance == null) {
            synchronized (PlayerDeviceRepository.class) {
                if (sInstance == null) {
                    sInstance = new PlayerDeviceRepository();
                }
            }
        }
        return sInstance;
    }

    /** The relay server that carries the camera's stream now. */
    public static DataRequest<VTMInfo, VideoGoNetSDKException> getVTMInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<VTMInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public VTMInfo rawRemote(VTMInfo preResult) throws VideoGoNetSDKException {
                // A new data source, and with it a new API proxy, is made on each call;
                // getInstance ties it to this repository.
                return new PlayerDeviceRemoteDataSource(getInstance()).getVTMInfo(deviceSerial, channelNo);
            }
        };
    }

    /** Whether the user has allowed the device's stream to be shunted. */
    public static DataRequest<Boolean, VideoGoNetSDKException> getShuntAuthStatus(final String deviceSerial) {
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
                // The primitive boolean from the data source is boxed, so this result is never
                // null.
                return new PlayerDeviceRemoteDataSource(getInstance()).getShuntAuthStatus(deviceSerial);
            }
        };
    }

    /** Allows the device's stream to be shunted; true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> enableShuntAuth(final String deviceSerial, final int channelNo) {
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
                new PlayerDeviceRemoteDataSource(getInstance()).enableShuntAuth(deviceSerial, channelNo);
                // TRUE comes back only when the call returned without throwing; a failure surfaces
                // as the exception, never as FALSE.
                return Boolean.TRUE;
            }
        };
    }
}
