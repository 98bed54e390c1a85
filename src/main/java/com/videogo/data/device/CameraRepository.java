/*
 * Builds DataRequest objects for cameras (device channels): reads by serial and channel, by serial
 * alone, by id, and of all stored cameras, plus local writes, a name update and a stream ticket
 * fetch. A lazily created singleton is passed to every data source as its owner and keeps
 * registered listeners. Local steps open a database session, make one call on
 * CameraRealmDataSource and release the session in finally; remote steps build a new
 * CameraRemoteDataSource. Only updateCameraName overrides localAfterRemote, using CHAIN_WRITE so
 * that the local store repeats the same rename.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.impl.CameraRealmDataSource;
import com.videogo.data.device.impl.CameraRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.TicketInfo;
import java.util.List;

/**
 * Requests on CameraDataSource, each served by the local store (CameraRealmDataSource) and the remote source (CameraRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class CameraRepository extends BaseRepository {

    /**
     * Volatile for the double-checked locking in getInstance, so that no thread sees a partly
     * constructed repository.
     */
    private static volatile CameraRepository sInstance;

    /**
     * The outer null test avoids locking on every call. The inner test, made inside the lock,
     * stops a second thread that waited on the lock from creating another instance.
     */
    public static CameraRepository getInstance() {
        if (sInstance == null) {
            synchronized (CameraRepository.class) {
                if (sInstance == null) {
                    sInstance = new CameraRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null listeners are dropped here rather than handed to addListener, and unregisterListener
     * does the same.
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
     * Both sides exist, but localAfterRemote is not overridden, so the way the two combine is left
     * to the BaseDataRequest default. Neither step uses preResult.
     */
    public static DataRequest<CameraInfo, VideoGoNetSDKException> getCamera(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CameraInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public CameraInfo rawLocal(CameraInfo preResult) {
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                // Opens the session before the query. Releasing it in finally frees it even when
                // the query throws.
                source.initDbSession();
                try {
                    return source.getCamera(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public CameraInfo rawRemote(CameraInfo preResult) throws VideoGoNetSDKException {
                // Creates a fresh remote source per call, owned by the singleton; preResult is not
                // passed on.
                return new CameraRemoteDataSource(getInstance()).getCamera(deviceSerial, channelNo);
            }

        };
    }

    /**
     * Reads all channels of one device. As with the single-channel read, each side answers on its
     * own, without using preResult.
     */
    public static DataRequest<List<CameraInfo>, VideoGoNetSDKException> getCamera(final String deviceSerial) {
        return new BaseDataRequest<List<CameraInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CameraInfo> rawLocal(List<CameraInfo> preResult) {
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCamera(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<CameraInfo> rawRemote(List<CameraInfo> preResult) throws VideoGoNetSDKException {
                return new CameraRemoteDataSource(getInstance()).getCamera(deviceSerial);
            }

        };
    }

    /** The stored cameras, those shared with the user only when withShared, those the user hid only when withHidden. */
    public static DataRequest<List<CameraInfo>, VideoGoNetSDKException> getCamera(final boolean withShared, final boolean withHidden) {
        // Local only: the filter runs in memory over the result of getAllCamera, not as a query on
        // the store.
        return new BaseDataRequest<List<CameraInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CameraInfo> rawLocal(List<CameraInfo> preResult) {
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                List<CameraInfo> all;
                try {
                    // Only the fetch runs inside the session. The session is released before
                    // filtering, so the filter works on the list already returned.
                    all = source.getAllCamera();
                } finally {
                    source.getDbSession().release();
                }
                List<CameraInfo> cameras = new java.util.ArrayList<>();
                // A null result from the store yields an empty list, so this request never returns
                // null.
                if (all != null) {
                    for (CameraInfo camera : all) {
                        // A camera passes when shared cameras are allowed or it is not shared, and
                        // when hidden cameras are allowed or it is added. For example, with
                        // withShared=false and withHidden=false, a camera with isSharedCamera
                        // false and isAdded true is kept. The same camera with isAdded false is
                        // dropped, and it is kept again once withHidden is true.
                        if ((withShared || !camera.isSharedCamera()) && (withHidden || camera.isAdded())) {
                            cameras.add(camera);
                        }
                    }
                }
                // A new list is built each time, so changing it does not alter the list the store
                // returned.
                return cameras;
            }
        };
    }

    /**
     * Looks a camera up by id against the local store only.
     */
    public static DataRequest<CameraInfo, VideoGoNetSDKException> getCameraById(final String cameraId) {
        return new BaseDataRequest<CameraInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public CameraInfo rawLocal(CameraInfo preResult) {
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraById(cameraId);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Returns every stored camera, unfiltered; getCamera(boolean, boolean) builds on the same
     * source call.
     */
    public static DataRequest<List<CameraInfo>, VideoGoNetSDKException> getAllCamera() {
        return new BaseDataRequest<List<CameraInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CameraInfo> rawLocal(List<CameraInfo> preResult) {
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAllCamera();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local write only: this request sends nothing to the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCamera(final CameraInfo cameraInfo) {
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
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCamera(cameraInfo);
                    // TRUE is returned after saveCamera returns. If it throws, the exception
                    // propagates past this line and the finally block still releases the session.
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Batch save through the list overload of saveCamera, local only.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCamera(final List<CameraInfo> cameraInfos) {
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
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCamera(cameraInfos);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Removes the camera from the local store only; this request makes no remote call.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteCamera(final String deviceSerial, final int channelNo) {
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
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteCamera(deviceSerial, channelNo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Renames on both sides. CHAIN_WRITE makes the local step repeat the rename instead of
     * consuming preResult, and each step reports TRUE once its call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateCameraName(final String deviceSerial, final int channelNo, final String cameraName) {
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
                CameraRealmDataSource source = new CameraRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.updateCameraName(deviceSerial, channelNo, cameraName);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The remote rename returns nothing, so success is signalled by not throwing
                // VideoGoNetSDKException.
                new CameraRemoteDataSource(getInstance()).updateCameraName(deviceSerial, channelNo, cameraName);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Fetches the stream ticket from the remote side only; this request never reads or writes the
     * local store.
     */
    public static DataRequest<TicketInfo, VideoGoNetSDKException> getTicketInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<TicketInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public TicketInfo rawRemote(TicketInfo preResult) throws VideoGoNetSDKException {
                return new CameraRemoteDataSource(getInstance()).getTicketInfo(deviceSerial, channelNo);
            }

        };
    }

}
