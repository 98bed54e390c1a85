/*
 * Each static factory returns a BaseDataRequest that states which sides exist through hasLocal and
 * hasRemote and overrides rawLocal and rawRemote to do the work. Local work opens a database
 * session on a fresh AdvertisementRealmDataSource and releases it in a finally block, so the
 * session is freed even when the store call throws. Remote work builds a new
 * AdvertisementRemoteDataSource for each run. The repository itself is a lazily created singleton,
 * handed to both kinds of source and holding the registered listeners.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.impl.AdvertisementRealmDataSource;
import com.videogo.http.data.impl.AdvertisementRemoteDataSource;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.advertisement.TaskComplementInfo;
import java.util.List;

/**
 * Requests on AdvertisementDataSource, each served by the local store (AdvertisementRealmDataSource) and the remote source (AdvertisementRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class AdvertisementRepository extends BaseRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdvertisementRepository sInstance;

    /**
     * The unlocked check skips the lock once the instance exists; the locked check stops two
     * racing threads from each creating one.
     */
    public static AdvertisementRepository getInstance() {
        if (sInstance == null) {
            synchronized (AdvertisementRepository.class) {
                if (sInstance == null) {
                    sInstance = new AdvertisementRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null listeners are ignored instead of being passed to addListener.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Null listeners are ignored instead of being passed to removeListener.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Local only: writes the given advertisements and yields TRUE once saveAdvertisement returns
     * without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAdvertisement(final List<Advertisement> advertisement) {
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
                // A new source is built for each run, around the singleton repository.
                AdvertisementRealmDataSource source = new AdvertisementRealmDataSource(getInstance());
                // The session must be opened before any store call; the finally below releases it
                // whatever happens.
                source.initDbSession();
                try {
                    source.saveAdvertisement(advertisement);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only: reads the stored advertisements for one position and never asks the server.
     */
    public static DataRequest<List<Advertisement>, VideoGoNetSDKException> getAdvertisement(final int position) {
        return new BaseDataRequest<List<Advertisement>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<Advertisement> rawLocal(List<Advertisement> preResult) {
                AdvertisementRealmDataSource source = new AdvertisementRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // The finally runs after this value is computed and before the caller receives
                    // it, so the session is already released when the list is returned.
                    return source.getAdvertisement(position);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Deletes on both sides. This is the only request here that overrides localAfterRemote,
     * returning CHAIN_WRITE; how the two sides are chained is left to BaseDataRequest.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAdvertisement(final int id) {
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
                AdvertisementRealmDataSource source = new AdvertisementRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // preResult is ignored; the delete uses only the captured id.
                    source.deleteAdvertisement(id);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // A failure of the remote delete propagates as VideoGoNetSDKException instead of
                // returning TRUE.
                new AdvertisementRemoteDataSource(getInstance()).deleteAdvertisement(id);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only: the parameter object goes to the remote source unchanged, and nothing is stored
     * locally.
     */
    public static DataRequest<List<Advertisement>, VideoGoNetSDKException> getAdvertisement(final AdvertisementInfoParameter parameter) {
        return new BaseDataRequest<List<Advertisement>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<Advertisement> rawRemote(List<Advertisement> preResult) throws VideoGoNetSDKException {
                return new AdvertisementRemoteDataSource(getInstance()).getAdvertisement(parameter);
            }

        };
    }

    /**
     * Both sides take the same twelve arguments in the same order, so a change to one call must be
     * mirrored in the other.
     */
    public static DataRequest<List<Advertisement>, VideoGoNetSDKException> getAdvertisement(final int platform, final int advertisementPosition, final int version, final int screenType, final int compatibilityType, final int socialType, final String userId, final String sign, final String deviceSerial, final String gpsPoi, final int orientation, final String format) {
        return new BaseDataRequest<List<Advertisement>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<Advertisement> rawLocal(List<Advertisement> preResult) {
                AdvertisementRealmDataSource source = new AdvertisementRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // preResult is ignored; the local query uses only the captured arguments.
                    return source.getAdvertisement(platform, advertisementPosition, version, screenType, compatibilityType, socialType, userId, sign, deviceSerial, gpsPoi, orientation, format);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<Advertisement> rawRemote(List<Advertisement> preResult) throws VideoGoNetSDKException {
                // preResult is ignored here too; the server is queried with the same captured
                // arguments.
                return new AdvertisementRemoteDataSource(getInstance()).getAdvertisement(platform, advertisementPosition, version, screenType, compatibilityType, socialType, userId, sign, deviceSerial, gpsPoi, orientation, format);
            }

        };
    }

    /**
     * Remote only, so every run asks the server and nothing is cached in the local store.
     */
    public static DataRequest<List<PlaybackAdvertisementInfo>, VideoGoNetSDKException> getPlaybackAdvertisementInfo(final String userId, final int reqType, final int index, final String format) {
        return new BaseDataRequest<List<PlaybackAdvertisementInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<PlaybackAdvertisementInfo> rawRemote(List<PlaybackAdvertisementInfo> preResult) throws VideoGoNetSDKException {
                return new AdvertisementRemoteDataSource(getInstance()).getPlaybackAdvertisementInfo(userId, reqType, index, format);
            }

        };
    }

    /**
     * Remote only: yields TRUE once the remote report returns without throwing; a failure
     * propagates as VideoGoNetSDKException.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> reportedAdSdkData(final int bizType, final int adId, final int subType) {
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
                new AdvertisementRemoteDataSource(getInstance()).reportedAdSdkData(bizType, adId, subType);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only: the remote source's result is returned as it comes, with no local copy.
     */
    public static DataRequest<TaskComplementInfo, VideoGoNetSDKException> getAdTaskComplementIntegral(final String kAdTaskComplementIntegral) {
        return new BaseDataRequest<TaskComplementInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public TaskComplementInfo rawRemote(TaskComplementInfo preResult) throws VideoGoNetSDKException {
                return new AdvertisementRemoteDataSource(getInstance()).getAdTaskComplementIntegral(kAdTaskComplementIntegral);
            }

        };
    }

    /**
     * Remote only: the picture list for the given id is returned exactly as the remote source
     * gives it.
     */
    public static DataRequest<List<String>, VideoGoNetSDKException> getAdvertisementPictures(final int id) {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<String> rawRemote(List<String> preResult) throws VideoGoNetSDKException {
                return new AdvertisementRemoteDataSource(getInstance()).getAdvertisementPictures(id);
            }

        };
    }

    /**
     * Remote only, with no arguments; the remote source's list is returned as it comes.
     */
    public static DataRequest<List<String>, VideoGoNetSDKException> getAppList() {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<String> rawRemote(List<String> preResult) throws VideoGoNetSDKException {
                return new AdvertisementRemoteDataSource(getInstance()).getAppList();
            }

        };
    }

}
