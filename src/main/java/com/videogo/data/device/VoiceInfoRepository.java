/*
 * Builds DataRequests for a device's voices, each with a local step on VoiceInfoRealmDataSource
 * and a remote step on VoiceInfoRemoteDataSource. Reads and adds use CHAIN_PRE_RESULT, and their
 * rawLocal passes preResult on to the Realm source. Renames and deletes use CHAIN_WRITE, and their
 * rawLocal ignores preResult and applies the caller's VoiceInfo itself. Each local step opens a
 * database session on a new Realm source and releases it in a finally block.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.VoiceInfoRealmDataSource;
import com.videogo.data.device.impl.VoiceInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;

import java.util.List;

/**
 * Requests on VoiceInfoDataSource, each served by the local store (VoiceInfoRealmDataSource) and
 * the remote source (VoiceInfoRemoteDataSource) as the request's caller chooses (see DataRequest).
 */
public class VoiceInfoRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile VoiceInfoRepository sInstance;

    public static VoiceInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (VoiceInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new VoiceInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * The device's voices; both the store and the server can serve this read.
     */
    public static DataRequest<List<VoiceInfo>, VideoGoNetSDKException> getVoiceInfo(final String deviceSerial) {
        return new BaseDataRequest<List<VoiceInfo>, VideoGoNetSDKException>() {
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
            public List<VoiceInfo> rawLocal(List<VoiceInfo> preResult) {
                VoiceInfoRealmDataSource source = new VoiceInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // preResult is forwarded as the fetched list, so the Realm source decides what
                    // to do with whatever the earlier step passed in.
                    return source.getVoiceInfo(preResult, deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<VoiceInfo> rawRemote(List<VoiceInfo> preResult) throws VideoGoNetSDKException {
                return new VoiceInfoRemoteDataSource(getInstance()).getVoiceInfo(preResult, deviceSerial);
            }
        };
    }

    /**
     * Adds a voice whose file is already uploaded. Both steps receive the caller's voiceInfo
     * together with the preResult.
     */
    public static DataRequest<VoiceInfo, VideoGoNetSDKException> addVoiceInfo(final VoiceInfo voiceInfo) {
        return new BaseDataRequest<VoiceInfo, VideoGoNetSDKException>() {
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
            public VoiceInfo rawLocal(VoiceInfo preResult) {
                VoiceInfoRealmDataSource source = new VoiceInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The Realm source gets both the earlier result and the caller's voiceInfo and
                    // decides which to keep; its answer becomes the local result.
                    return source.addVoiceInfo(preResult, voiceInfo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public VoiceInfo rawRemote(VoiceInfo preResult) throws VideoGoNetSDKException {
                // preResult is passed to the remote source with the caller's voiceInfo.
                return new VoiceInfoRemoteDataSource(getInstance()).addVoiceInfo(preResult, voiceInfo);
            }
        };
    }

    /**
     * Renames the voice on both sides; each step answers true once its call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setVoiceInfo(final VoiceInfo voiceInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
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
                // Under CHAIN_WRITE the local step below writes the caller's voiceInfo and never
                // reads preResult.
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VoiceInfoRealmDataSource source = new VoiceInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.setVoiceInfo(voiceInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The remote source returns nothing, so true only means no exception was thrown.
                new VoiceInfoRemoteDataSource(getInstance()).setVoiceInfo(voiceInfo);
                return Boolean.TRUE;
            }
        };
    }

    /**
     * Deletes the voice on both sides; each step answers true once its call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteVoiceInfo(final VoiceInfo voiceInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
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
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VoiceInfoRealmDataSource source = new VoiceInfoRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The delete uses the caller's voiceInfo, not any preResult.
                    source.deleteVoiceInfo(voiceInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The remote source returns nothing, so true only means the call did not throw.
                new VoiceInfoRemoteDataSource(getInstance()).deleteVoiceInfo(voiceInfo);
                return Boolean.TRUE;
            }
        };
    }
}
