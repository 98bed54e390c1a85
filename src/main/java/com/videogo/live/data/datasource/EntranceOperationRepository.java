/*
 * Wraps each door-station command in a DataRequest whose local side is switched off, so running it
 * goes straight to rawRemote. Each rawRemote builds a remote source over the singleton repository
 * and passes its captured arguments on. preResult is ignored, and a failed device call comes out
 * as VideoGoNetSDKException.
 */
package com.videogo.live.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.live.data.bean.CallerInfo;
import com.videogo.live.data.bean.NormalIsapiRes;
import com.videogo.live.data.bean.UserDeviceResp;

/**
 * The door station's calls and locks. Every request goes to the device (the local source keeps
 * nothing), so each runs remote only.
 */
public class EntranceOperationRepository extends BaseRepository {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile EntranceOperationRepository sInstance;

    public static EntranceOperationRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (EntranceOperationRepository.class) {
                if (sInstance == null) {
                    sInstance = new EntranceOperationRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A new remote source is made for every command, bound to the shared repository instance.
     */
    private static EntranceOperationDataSource remoteSource() {
        return new EntranceOperationRemoteDataSource(getInstance());
    }

    /** A request that runs only on the device side. */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected boolean hasLocal() {
            // With no local step there is no cached answer to fall back on, so each run asks the
            // device itself.
            return false;
        }

        @Override
        protected boolean hasRemote() {
            return true;
        }
    }

    /**
     * Answer, hang up and refuse take only the device serial; the call is not tied to a channel.
     */
    public static DataRequest<UserDeviceResp, VideoGoNetSDKException> answer(final String deviceSerial) {
        return new RemoteRequest<UserDeviceResp>() {
            @Override
            public UserDeviceResp rawRemote(UserDeviceResp preResult) throws VideoGoNetSDKException {
                return remoteSource().answer(deviceSerial);
            }
        };
    }

    public static DataRequest<UserDeviceResp, VideoGoNetSDKException> hangup(final String deviceSerial) {
        return new RemoteRequest<UserDeviceResp>() {
            @Override
            public UserDeviceResp rawRemote(UserDeviceResp preResult) throws VideoGoNetSDKException {
                return remoteSource().hangup(deviceSerial);
            }
        };
    }

    public static DataRequest<UserDeviceResp, VideoGoNetSDKException> refuse(final String deviceSerial) {
        return new RemoteRequest<UserDeviceResp>() {
            @Override
            public UserDeviceResp rawRemote(UserDeviceResp preResult) throws VideoGoNetSDKException {
                return remoteSource().refuse(deviceSerial);
            }
        };
    }

    /**
     * Reading the caller needs the channel as well, since a station may report per channel.
     */
    public static DataRequest<CallerInfo, VideoGoNetSDKException> getCallerInfo(final String deviceSerial, final int channelNo) {
        return new RemoteRequest<CallerInfo>() {
            @Override
            public CallerInfo rawRemote(CallerInfo preResult) throws VideoGoNetSDKException {
                return remoteSource().getCallerInfo(deviceSerial, channelNo);
            }
        };
    }

    /**
     * The anonymous request captures these final arguments and reads them only when it runs. A
     * built request therefore repeats the same lock, channel and type each time.
     */
    public static DataRequest<NormalIsapiRes, VideoGoNetSDKException> unlock(final String deviceSerial, final int lockId,
                                                                           final int channelNo, final int type) {
        return new RemoteRequest<NormalIsapiRes>() {
            @Override
            public NormalIsapiRes rawRemote(NormalIsapiRes preResult) throws VideoGoNetSDKException {
                return remoteSource().unlock(deviceSerial, lockId, channelNo, type);
            }
        };
    }
}
