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

    private static volatile VideoShareRepository sInstance;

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

    private static VideoShareRealmDataSource localSource() {
        VideoShareRealmDataSource source = new VideoShareRealmDataSource(getInstance());
        source.initDbSession();
        return source;
    }

    private static VideoShareRemoteDataSource remoteSource() {
        return new VideoShareRemoteDataSource(getInstance());
    }

    public static DataRequest<List<ShareCameraInfo>, VideoGoNetSDKException> obtainMyShareCameraInfos(final int filterFree, final int offset, final int limit) {
        return new BaseDataRequest<List<ShareCameraInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<ShareCameraInfo> rawRemote(List<ShareCameraInfo> preResult) throws VideoGoNetSDKException {
                return remoteSource().obtainMyShareCameraInfos(filterFree, offset, limit);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setSharePermission(final String subSerial, final int channelNo, final int permission) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().setSharePermission(subSerial, channelNo, permission);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setSharedUserPermission(final String subSerial, final int channelNo, final String sharedUserId, final int permission) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().setSharedUserPermission(subSerial, channelNo, sharedUserId, permission);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setShareTimePlan(final String subSerial, final int channelNo, final List<ShareWeekPlan> plans) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().setShareTimePlan(subSerial, channelNo, plans);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> setSharedUserTimePlan(final String subSerial, final int channelNo, final String sharedUserId, final List<ShareWeekPlan> plans) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().setSharedUserTimePlan(subSerial, channelNo, sharedUserId, plans);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<List<SharedCameraInfo>, VideoGoNetSDKException> obtainMySharedCameraInfos(final int offset, final int limit) {
        return new BaseDataRequest<List<SharedCameraInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<SharedCameraInfo> rawRemote(List<SharedCameraInfo> preResult) throws VideoGoNetSDKException {
                return remoteSource().obtainMySharedCameraInfos(offset, limit);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final int channelNo, final String sharedUserId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            /** A change goes to the server first, then to the phone's store. */
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                return remote();
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    source.removeSharedUser(deviceSerial, channelNo, sharedUserId);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().removeSharedUser(deviceSerial, channelNo, sharedUserId);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final int channelNo, final List<String> sharedUserIds) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            /** A change goes to the server first, then to the phone's store. */
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                return remote();
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    source.removeSharedUser(deviceSerial, channelNo, sharedUserIds);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().removeSharedUser(deviceSerial, channelNo, sharedUserIds);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> removeSharedUser(final String deviceSerial, final String localIndex, final List<String> sharedUserIds) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            /** A change goes to the server first, then to the phone's store. */
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                return remote();
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    source.removeSharedUser(deviceSerial, localIndex, sharedUserIds);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().removeSharedUser(deviceSerial, localIndex, sharedUserIds);
                return Boolean.TRUE;
            }
        };
    }

    public static DataRequest<AnnouncementInfo, VideoGoNetSDKException> getAnnouncementInfo(final String serial, final int channelNo) {
        return new BaseDataRequest<AnnouncementInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public AnnouncementInfo rawRemote(AnnouncementInfo preResult) throws VideoGoNetSDKException {
                return remoteSource().getAnnouncementInfo(serial, channelNo);
            }
        };
    }

    public static DataRequest<ServiceInfo, VideoGoNetSDKException> getServiceInfo(final String serial, final int channelNo) {
        return new BaseDataRequest<ServiceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public ServiceInfo rawRemote(ServiceInfo preResult) throws VideoGoNetSDKException {
                return remoteSource().getServiceInfo(serial, channelNo);
            }
        };
    }

    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> getDeviceShareInfo(final String subSerial, final String localIndex) {
        return new BaseDataRequest<DeviceShareInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            public DeviceShareInfoResp rawLocal(DeviceShareInfoResp preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    return source.getDeviceShareInfo(subSerial, localIndex);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().getDeviceShareInfo(subSerial, localIndex);
            }
        };
    }

    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> obtainDeviceShareInfos(final String subSerial, final int channelNo) {
        return new BaseDataRequest<DeviceShareInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().obtainDeviceShareInfos(subSerial, channelNo);
            }
        };
    }

    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> obtainDeviceShareInfos(final String subSerial, final String localIndex) {
        return new BaseDataRequest<DeviceShareInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            public DeviceShareInfoResp rawLocal(DeviceShareInfoResp preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    return source.obtainDeviceShareInfos(subSerial, localIndex);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().obtainDeviceShareInfos(subSerial, localIndex);
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> shareCamerasToFriends(final List<MoreCameraShareInfo> moreCameraShareInfos) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            /** A change goes to the server first, then to the phone's store. */
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                return remote();
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                VideoShareRealmDataSource source = localSource();
                try {
                    source.shareCamerasToFriends(moreCameraShareInfos);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().shareCamerasToFriends(moreCameraShareInfos);
                return Boolean.TRUE;
            }
        };
    }
}
