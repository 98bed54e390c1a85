/*
 * Builds requests for the cloud-storage records of device cameras around a lazily created
 * singleton that owns each data source it creates. The list read has both sides and returns
 * CHAIN_PRE_RESULT, so its local step receives preResult and hands it to the local source as the
 * fetched list. The single-channel read and the save are local only. Every local step runs inside
 * a database session that is released in finally.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.CloudInfoRealmDataSource;
import com.videogo.data.device.impl.CloudInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.List;

/**
 * Requests on CloudInfoDataSource, each served by the local store (CloudInfoRealmDataSource) and
 * the remote source (CloudInfoRemoteDataSource) as the request's caller chooses (see DataRequest).
 */
public class CloudInfoRepository extends BaseRepository {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile CloudInfoRepository sInstance;

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static CloudInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (CloudInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new CloudInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /** The device's cloud infos; a remote read is kept locally. */
    public static DataRequest<List<DeviceCloudInfo>, VideoGoNetSDKException> getCloudInfo(final String deviceSerial) {
        return new BaseDataRequest<List<DeviceCloudInfo>, VideoGoNetSDKException>() {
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
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<DeviceCloudInfo> rawLocal(List<DeviceCloudInfo> preResult) {
                CloudInfoRealmDataSource source = new CloudInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // preResult comes first, then the serial, matching the parameter order of
                    // CloudInfoDataSource.getCloudInfo.
                    return source.getCloudInfo(preResult, deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceCloudInfo> rawRemote(List<DeviceCloudInfo> preResult) throws VideoGoNetSDKException {
                // The remote source receives the same preResult argument and the serial, and its
                // return value becomes this step's result.
                return new CloudInfoRemoteDataSource(getInstance()).getCloudInfo(preResult, deviceSerial);
            }
        };
    }

    /**
     * Reads one channel's record from the local store only; preResult is ignored.
     */
    public static DataRequest<DeviceCloudInfo, VideoGoNetSDKException> getCloudInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<DeviceCloudInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public DeviceCloudInfo rawLocal(DeviceCloudInfo preResult) {
                CloudInfoRealmDataSource source = new CloudInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The session is released in the finally block below even when the query
                    // throws, so no session stays open.
                    return source.getCloudInfo(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }

    /**
     * Saves one record locally; this request does not contact the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCloudInfo(final DeviceCloudInfo cloudInfo) {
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
                CloudInfoRealmDataSource source = new CloudInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCloudInfo(cloudInfo);
                    // TRUE is returned only after saveCloudInfo returns without throwing.
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }
}
