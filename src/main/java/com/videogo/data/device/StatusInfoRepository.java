/*
 * Builds DataRequests for a device's status by pairing the Realm store with the remote source for
 * each operation. The read can use both sides, and its local step forwards the preResult it
 * receives to the Realm source. Saving is local only, while the encryption update is remote only
 * and never touches the store. Each local step opens a database session on a new
 * StatusInfoRealmDataSource and releases it in a finally block, so the session is freed even when
 * the call throws.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.StatusInfoRealmDataSource;
import com.videogo.data.device.impl.StatusInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceStatusInfo;

/**
 * Requests on StatusInfoDataSource, each served by the local store (StatusInfoRealmDataSource) and
 * the remote source (StatusInfoRemoteDataSource) as the request's caller chooses (see DataRequest).
 */
public class StatusInfoRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance;
     * each data source here is built with it.
     */
    private static volatile StatusInfoRepository sInstance;

    public static StatusInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (StatusInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new StatusInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /** The device's status; a remote read is kept locally. */
    public static DataRequest<DeviceStatusInfo, VideoGoNetSDKException> getStatusInfo(final String deviceSerial) {
        return new BaseDataRequest<DeviceStatusInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                // rawLocal below forwards whatever preResult it receives as the fetched argument
                // of the Realm source's getStatusInfo.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public DeviceStatusInfo rawLocal(DeviceStatusInfo preResult) {
                StatusInfoRealmDataSource source = new StatusInfoRealmDataSource(getInstance());
                // The session must be opened before the source is used; the finally releases it
                // even if the read throws.
                source.initDbSession();
                try {
                    return source.getStatusInfo(preResult, deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceStatusInfo rawRemote(DeviceStatusInfo preResult) throws VideoGoNetSDKException {
                // preResult is passed to the remote source unchanged.
                return new StatusInfoRemoteDataSource(getInstance()).getStatusInfo(preResult, deviceSerial);
            }
        };
    }

    /**
     * Local only, with no server call; it answers true once the Realm write returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveStatusInfo(final DeviceStatusInfo statusInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                StatusInfoRealmDataSource source = new StatusInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveStatusInfo(statusInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }

    /**
     * Remote only: the remote source's answer is returned as is, and nothing is written to the
     * local store.
     */
    public static DataRequest<String, VideoGoNetSDKException> updateEncryptInfo(final String deviceSerial, final int type, final String oldPassword, final String newPassword, final String validateCode) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new StatusInfoRemoteDataSource(getInstance()).updateEncryptInfo(deviceSerial, type, oldPassword, newPassword, validateCode);
            }
        };
    }
}
