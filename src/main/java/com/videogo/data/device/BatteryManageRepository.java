/*
 * Builds an on-demand request that asks the server to delay a battery camera's sleep. A lazily
 * created singleton repository is handed to the remote source as its owner. The request is remote
 * only, so no local store is involved.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.BatteryManageRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** Requests on BatteryManageDataSource, served by the remote source (BatteryManageRemoteDataSource). */
public class BatteryManageRepository extends BaseRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to every thread.
     */
    private static volatile BatteryManageRepository sInstance;

    public static BatteryManageRepository getInstance() {
        if (sInstance == null) {
            synchronized (BatteryManageRepository.class) {
                if (sInstance == null) {
                    sInstance = new BatteryManageRepository();
                }
            }
        }
        return sInstance;
    }

    /** Asks the battery camera to stay awake longer; true once the server took the request. */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendDelaySleep(final String deviceSerial, final int channelNo,
                                                                            final int delayType) {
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
                // The remote call returns nothing, and a failure comes back as a thrown
                // VideoGoNetSDKException, so reaching the next line means the call completed.
                new BatteryManageRemoteDataSource(getInstance()).sendDelaySleep(deviceSerial, channelNo, delayType);
                return Boolean.TRUE;
            }
        };
    }
}
