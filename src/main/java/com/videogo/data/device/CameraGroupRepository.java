/*
 * Builds DataRequest objects for camera groups around a lazily created singleton, which also holds
 * listeners and is passed to every data source as its owner. Each request declares which sides it
 * has. Where a request has both sides, localAfterRemote returns a chaining constant:
 * CHAIN_PRE_RESULT when the local step takes preResult as input, and CHAIN_WRITE when the local
 * step repeats the same write. Every local step opens its own database session and releases it in
 * a finally block, while each remote step constructs a fresh remote source.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.CameraGroupRealmDataSource;
import com.videogo.data.device.impl.CameraGroupRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import java.util.List;

/**
 * Requests on CameraGroupDataSource, each served by the local store (CameraGroupRealmDataSource) and the remote source (CameraGroupRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class CameraGroupRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking below publishes a fully built instance across
     * threads.
     */
    private static volatile CameraGroupRepository sInstance;

    /**
     * The unsynchronized test skips locking once the instance exists, and the second test inside
     * the lock stops two racing threads from each creating one.
     */
    public static CameraGroupRepository getInstance() {
        if (sInstance == null) {
            synchronized (CameraGroupRepository.class) {
                if (sInstance == null) {
                    sInstance = new CameraGroupRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored instead of being passed to addListener.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Mirrors registerListener: a null listener is ignored rather than removed.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Reads the group list from both sides. Under CHAIN_PRE_RESULT the local step passes its
     * preResult on as the fetched list, together with nothing else.
     */
    public static DataRequest<List<CameraGroup>, VideoGoNetSDKException> getCameraGroup() {
        return new BaseDataRequest<List<CameraGroup>, VideoGoNetSDKException>() {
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
            public List<CameraGroup> rawLocal(List<CameraGroup> preResult) {
                CameraGroupRealmDataSource source = new CameraGroupRealmDataSource(getInstance());
                // The session must be opened before any query. It is released in finally, so it is
                // freed even when the query throws.
                source.initDbSession();
                try {
                    return source.getCameraGroup(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CameraGroup> rawRemote(List<CameraGroup> preResult) throws VideoGoNetSDKException {
                // Creates a new remote source per call, owned by the singleton, and forwards
                // preResult unchanged as the fetched argument.
                return new CameraGroupRemoteDataSource(getInstance()).getCameraGroup(preResult);
            }

        };
    }

    /**
     * Reads a single group by id from the local store only; preResult is ignored.
     */
    public static DataRequest<CameraGroup, VideoGoNetSDKException> getCameraGroup(final int groupId) {
        return new BaseDataRequest<CameraGroup, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public CameraGroup rawLocal(CameraGroup preResult) {
                CameraGroupRealmDataSource source = new CameraGroupRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraGroup(groupId);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Looks up, from the local store only, the id of the group that holds the given device serial.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getCameraGroupId(final String deviceSerial) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Integer rawLocal(Integer preResult) {
                CameraGroupRealmDataSource source = new CameraGroupRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraGroupId(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Creates a group, optionally with cameras and devices and, per asCurrent, as the current
     * group. Both steps receive preResult as the created argument along with the same name, lists
     * and flag.
     */
    public static DataRequest<CameraGroup, VideoGoNetSDKException> addCameraGroup(final String name, final List<CameraInfo> cameraInfos, final List<DeviceInfo> deviceInfos, final boolean asCurrent) {
        return new BaseDataRequest<CameraGroup, VideoGoNetSDKException>() {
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
            public CameraGroup rawLocal(CameraGroup preResult) {
                CameraGroupRealmDataSource source = new CameraGroupRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.addCameraGroup(preResult, name, cameraInfos, deviceInfos, asCurrent);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CameraGroup rawRemote(CameraGroup preResult) throws VideoGoNetSDKException {
                return new CameraGroupRemoteDataSource(getInstance()).addCameraGroup(preResult, name, cameraInfos, deviceInfos, asCurrent);
            }

        };
    }

    /**
     * Moves cameras into a group. Under CHAIN_WRITE both steps perform the same move with the same
     * arguments and ignore preResult.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> moveCameraGroup(final int groupId, final List<CameraInfo> cameraInfos, final List<DeviceInfo> deviceInfos) {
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
                CameraGroupRealmDataSource source = new CameraGroupRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.moveCameraGroup(groupId, cameraInfos, deviceInfos);
                    // TRUE is returned only after moveCameraGroup returns. An exception skips this
                    // line, but the finally block still releases the session.
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new CameraGroupRemoteDataSource(getInstance()).moveCameraGroup(groupId, cameraInfos, deviceInfos);
                // The remote move has no result, so TRUE means the call finished without throwing
                // VideoGoNetSDKException.
                return Boolean.TRUE;
            }

        };
    }

}
