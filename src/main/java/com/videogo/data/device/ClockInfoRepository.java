/*
 * Wraps each clock operation in a remote-only DataRequest, passing a lazily created singleton as
 * the owner of a new ClockInfoRemoteDataSource on every call. Reads return the remote list. Writes
 * return TRUE once the remote call finishes, and any failure reaches the caller as
 * VideoGoNetSDKException. No request touches a local store or uses preResult.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.ClockInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;

import java.util.List;

/**
 * Requests on ClockInfoDataSource, served by the remote source (ClockInfoRemoteDataSource); there
 * is no local store (see DataRequest).
 */
public class ClockInfoRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking in getInstance hands every thread a fully constructed
     * instance.
     */
    private static volatile ClockInfoRepository sInstance;

    /**
     * There are no listener helpers here; in this class the instance is used only as the owner
     * passed to ClockInfoRemoteDataSource.
     */
    public static ClockInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (ClockInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new ClockInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * The list comes straight from the remote source, with no filtering or caching done here.
     */
    public static DataRequest<List<ClockInfo>, VideoGoNetSDKException> getClockInfo(final String deviceSerial) {
        return new BaseDataRequest<List<ClockInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<ClockInfo> rawRemote(List<ClockInfo> preResult) throws VideoGoNetSDKException {
                return new ClockInfoRemoteDataSource(getInstance()).getClockInfo(deviceSerial);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> addClockInfo(final ClockInfo clockInfo) {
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
                // Creates a new remote source per call. If addClockInfo throws, TRUE is never
                // returned.
                new ClockInfoRemoteDataSource(getInstance()).addClockInfo(clockInfo);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setClockInfo(final ClockInfo clockInfo) {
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
                // Follows the same pattern as add: set has no result, so TRUE stands for a call
                // that returned normally.
                new ClockInfoRemoteDataSource(getInstance()).setClockInfo(clockInfo);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> deleteClockInfo(final ClockInfo clockInfo) {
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
                // Delete passes the whole ClockInfo, not just an id, to the remote source.
                new ClockInfoRemoteDataSource(getInstance()).deleteClockInfo(clockInfo);
                return Boolean.TRUE;
            }
        };
    }
}
