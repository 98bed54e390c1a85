/*
 * Builds DataRequests for a device's switches, one switch per type, by pairing
 * SwitchStatusRealmDataSource with SwitchStatusRemoteDataSource. A read can run both sides, with
 * rawLocal forwarding preResult to the Realm source, and a save is local only. A toggle calls the
 * server first and then applies the same change to the store, so a remote call that throws leaves
 * the kept switch as it was. Each local step opens its own database session before use and
 * releases it in a finally block.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.SwitchStatusRealmDataSource;
import com.videogo.data.device.impl.SwitchStatusRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

/**
 * Requests on SwitchStatusDataSource, each served by the local store (SwitchStatusRealmDataSource) and
 * the remote source (SwitchStatusRemoteDataSource) as the request's caller chooses (see DataRequest).
 */
public class SwitchStatusRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile SwitchStatusRepository sInstance;

    public static SwitchStatusRepository getInstance() {
        if (sInstance == null) {
            synchronized (SwitchStatusRepository.class) {
                if (sInstance == null) {
                    sInstance = new SwitchStatusRepository();
                }
            }
        }
        return sInstance;
    }

    /** The device's switch of the type; a remote read is kept locally. */
    public static DataRequest<DeviceSwitchStatusInfo, VideoGoNetSDKException> getSwitchStatus(final String deviceSerial, final int type) {
        return new BaseDataRequest<DeviceSwitchStatusInfo, VideoGoNetSDKException>() {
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
                // of the Realm source.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public DeviceSwitchStatusInfo rawLocal(DeviceSwitchStatusInfo preResult) {
                SwitchStatusRealmDataSource source = new SwitchStatusRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The type selects which switch is read.
                    return source.getSwitchStatus(preResult, deviceSerial, type);
                } finally {
                    // Released in finally so a throwing read still frees the session.
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceSwitchStatusInfo rawRemote(DeviceSwitchStatusInfo preResult) throws VideoGoNetSDKException {
                return new SwitchStatusRemoteDataSource(getInstance()).getSwitchStatus(preResult, deviceSerial, type);
            }
        };
    }

    /** Turns the device's switch of the type on (enable 1) or off (0); once set, the kept switch follows. */
    public static DataRequest<Boolean, VideoGoNetSDKException> switchStatus(final String deviceSerial, final int channelNo,
                                                                           final int enable, final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // There is no separate local step; the store is updated inside rawRemote instead.
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // If this throws, the local update below never runs.
                Boolean result = new SwitchStatusRemoteDataSource(getInstance()).switchStatus(deviceSerial, channelNo, enable, type);
                SwitchStatusRealmDataSource source = new SwitchStatusRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The local change runs whenever the remote call returned, even with a false
                    // result. Its own outcome is discarded, and the request answers the remote
                    // result.
                    source.switchStatus(deviceSerial, channelNo, enable, type);
                } finally {
                    source.getDbSession().release();
                }
                return result;
            }
        };
    }

    /**
     * Local only, with no server call; it answers true once the switch is written.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveSwitchStatus(final DeviceSwitchStatusInfo switchStatusInfo) {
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
                SwitchStatusRealmDataSource source = new SwitchStatusRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveSwitchStatus(switchStatusInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }
}
