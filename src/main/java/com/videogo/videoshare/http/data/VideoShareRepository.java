/*
 * Wraps each share-service call in a data request built by one of two factories. change() is for
 * writes: it runs the server call, and then, when a store step is given, the same change on the
 * phone's store. read() is for queries: it reads the server, and reads the store too when a store
 * step is given. Both sources are created fresh for each step from the single shared instance.
 * Every store step runs through withStore, so its session is released. The removals, the
 * share-to-friends write and the two localIndex-keyed share-info reads have store steps; the other
 * requests touch only the server.
 */
package com.videogo.videoshare.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.impl.VideoShareRealmDataSource;
import com.videogo.videoshare.http.data.impl.VideoShareRemoteDataSource;

import java.util.List;

/**
 * The requests of VideoShareDataSource: each reads from the server (and from the phone's store
 * where VideoShareRealmDataSource keeps that data), and each change made on the server is then
 * kept in the phone's store too where it keeps it. Writes answer TRUE once done.
 */
public class VideoShareRepository extends BaseRepository {

    /**
     * volatile lets the double-checked lock in getInstance publish only a fully built instance.
     */
    private static volatile VideoShareRepository sInstance;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads from each building one.
     */
    public static VideoShareRepository getInstance() {
        if (sInstance == null) {
            synchronized (VideoShareRepository.class) {
                if (sInstance == null) {
                    sInstance = new VideoShareRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored and never reaches the listener list.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Each call opens a new store source with its own session, and the caller must release it.
     * withStore is where that happens.
     */
    private static VideoShareRealmDataSource localSource() {
        VideoShareRealmDataSource source = new VideoShareRealmDataSource(getInstance());
        source.initDbSession();
        return source;
    }

    /**
     * Built fresh for every remote step, tied to the shared instance.
     */
    private static VideoShareRemoteDataSource remoteSource() {
        return new VideoShareRemoteDataSource(getInstance());
    }

    /**
     * These step interfaces let the lambdas below throw VideoGoNetSDKException, and let store
     * steps run without a checked exception.
     */
    private interface RemoteChange {
        void run(VideoShareRemoteDataSource source) throws VideoGoNetSDKException;
    }

    private interface StoreChange {
        void run(VideoShareRealmDataSource source);
    }

    private interface RemoteRead<T> {
        T run(VideoShareRemoteDataSource source) throws VideoGoNetSDKException;
    }

    private interface StoreRead<T> {
        T run(VideoShareRealmDataSource source);
    }

    /** Runs a step on the phone's store, releasing its session after. */
    private static <T> T withStore(StoreRead<T> step) {
        VideoShareRealmDataSource source = localSource();
        try {
            return step.run(source);
        } finally {
            // The release sits in finally, so the session is given back even when the step throws.
            source.getDbSession().release();
        }
    }

    /**
     * A change that goes to the server first, then (where store is given) to the phone's store;
     * answers TRUE once done.
     */
    private static DataRequest<Boolean, VideoGoNetSDKException> change(final RemoteChange remote, final StoreChange store) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // Without a store step, the request reports that it has no local side.
                return store != null;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // A direct get() takes the result through remote().
                return remote();
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                // Without a store step, the result passed in is returned unchanged.
                if (store == null) {
                    return preResult;
                }
                // The store change runs inside withStore, so its session is released. It answers
                // TRUE once applied.
                return withStore(source -> {
                    store.run(source);
                    return Boolean.TRUE;
                });
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The server change runs on a new remote source. If it fails, the exception
                // propagates and TRUE is never returned.
                remote.run(remoteSource());
                return Boolean.TRUE;
            }
        };
    }

    /** A read from the server, and (where store is given) from the phone's store. */
    private static <T> DataRequest<T, VideoGoNetSDKException> read(final RemoteRead<T> remote, final StoreRead<T> store) {
        return new BaseDataRequest<T, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return store != null;
            }

            @Override
            public T rawLocal(T preResult) {
                // Runs the store read in a released session, or passes the result through when
                // there is no store step.
                return store != null ? withStore(store) : preResult;
            }

            @Override
            public T rawRemote(T preResult) throws VideoGoNetSDKException {
                return remote.run(remoteSource());
            }
        };
    }

    /**
     * Server only, paged by offset and limit, with filterFree passed through as given.
     */
    public static DataRequest<List<ShareCameraInfo>, VideoGoNetSDKException> obtainMyShareCameraInfos(final int filterFree, final int offset, final int limit) {
        return read(source -> source.obtainMyShareCameraInfos(filterFree, offset, limit), null);
    }

    /**
     * The permission and time-plan writes below change only the server. No store step is given, so
     * the phone's store is left as it is.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setSharePermission(final String subSerial, final int channelNo, final int permission) {
        return change(source -> source.setSharePermission(subSerial, channelNo, permission), null);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setSharedUserPermission(final String subSerial, final int channelNo, final String sharedUserId, final int permission) {
        return change(source -> source.setSharedUserPermission(subSerial, channelNo, sharedUserId, permission), null);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setShareTimePlan(final String subSerial, final int channelNo, final List<ShareWeekPlan> plans) {
        return change(source -> source.setShareTimePlan(subSerial, channelNo, plans), null);
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setSharedUserTimePlan(final String subSerial, final int channelNo, final String sharedUserId, final List<ShareWeekPlan> plans) {
        return change(source -> source.setSharedUserTimePlan(subSerial, channelNo, sharedUserId, plans), null);
    }

    public static DataRequest<List<SharedCameraInfo>, VideoGoNetSDKException> obtainMySharedCameraInfos(final int offset, final int limit) {
        return read(source -> source.obtainMySharedCameraInfos(offset, limit), null);
    }

    /**
     * The three removeSharedUser overloads differ only in key: one user by channel, a list by
     * channel, or a list by localIndex. Each repeats the removal on the store after the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final int channelNo, final String sharedUserId) {
        return change(source -> source.removeSharedUser(deviceSerial, channelNo, sharedUserId),
                source -> source.removeSharedUser(deviceSerial, channelNo, sharedUserId));
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final int channelNo, final List<String> sharedUserIds) {
        return change(source -> source.removeSharedUser(deviceSerial, channelNo, sharedUserIds),
                source -> source.removeSharedUser(deviceSerial, channelNo, sharedUserIds));
    }

    /**
     * This is the overload DeleteShareMemberActivity calls with its ticked ids.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final String localIndex, final List<String> sharedUserIds) {
        return change(source -> source.removeSharedUser(deviceSerial, localIndex, sharedUserIds),
                source -> source.removeSharedUser(deviceSerial, localIndex, sharedUserIds));
    }

    /**
     * The announcement and service-package reads come from the server only.
     */
    public static DataRequest<AnnouncementInfo, VideoGoNetSDKException> getAnnouncementInfo(final String serial, final int channelNo) {
        return read(source -> source.getAnnouncementInfo(serial, channelNo), null);
    }

    public static DataRequest<ServiceInfo, VideoGoNetSDKException> getServiceInfo(final String serial, final int channelNo) {
        return read(source -> source.getServiceInfo(serial, channelNo), null);
    }

    /**
     * Keyed by localIndex, and also read from the store.
     */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> getDeviceShareInfo(final String subSerial, final String localIndex) {
        return read(source -> source.getDeviceShareInfo(subSerial, localIndex),
                source -> source.getDeviceShareInfo(subSerial, localIndex));
    }

    /**
     * The channel-keyed form reads the server only. The localIndex-keyed overload below also reads
     * the store.
     */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> obtainDeviceShareInfos(final String subSerial, final int channelNo) {
        return read(source -> source.obtainDeviceShareInfos(subSerial, channelNo), null);
    }

    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> obtainDeviceShareInfos(final String subSerial, final String localIndex) {
        return read(source -> source.obtainDeviceShareInfos(subSerial, localIndex),
                source -> source.obtainDeviceShareInfos(subSerial, localIndex));
    }

    /**
     * After the server accepts the share, the same share list is written to the store.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> shareCamerasToFriends(final List<MoreCameraShareInfo> moreCameraShareInfos) {
        return change(source -> source.shareCamerasToFriends(moreCameraShareInfos),
                source -> source.shareCamerasToFriends(moreCameraShareInfos));
    }
}
