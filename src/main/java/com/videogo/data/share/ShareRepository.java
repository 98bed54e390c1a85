package com.videogo.data.share;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.share.impl.ShareRealmDataSource;
import com.videogo.data.share.impl.ShareRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.device.CameraShareInfo;

import java.util.List;

/**
 * The requests of ShareDataSource. Changes go to the server first; the phone's store then keeps
 * what they changed (a shared camera's counts, or its row gone). Writes answer TRUE once done.
 */
public class ShareRepository extends BaseRepository {

    private static volatile ShareRepository sInstance;

    public static ShareRepository getInstance() {
        if (sInstance == null) {
            synchronized (ShareRepository.class) {
                if (sInstance == null) {
                    sInstance = new ShareRepository();
                }
            }
        }
        return sInstance;
    }

    private static ShareRemoteDataSource remoteSource() {
        return new ShareRemoteDataSource(getInstance());
    }

    /** Runs a step on the store, releasing its session after. */
    private static <T> T withStore(StoreStep<T> step) {
        ShareRealmDataSource source = new ShareRealmDataSource(getInstance());
        source.initDbSession();
        try {
            return step.run(source);
        } finally {
            source.getDbSession().release();
        }
    }

    private interface StoreStep<T> {
        T run(ShareRealmDataSource source);
    }

    /** A change: sent to the server, then kept in the store (get() as well as remote()). */
    private abstract static class WriteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected int localAfterRemote() {
            return CHAIN_PRE_RESULT;
        }

        @Override
        public T get() throws VideoGoNetSDKException {
            return remote();
        }

        @Override
        public T localRemote() throws VideoGoNetSDKException {
            return remote();
        }
    }

    /** What the user may do with a camera shared with them (the server's answer). */
    public static DataRequest<CameraShareInfo, VideoGoNetSDKException> checkSharePermission(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CameraShareInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public CameraShareInfo rawRemote(CameraShareInfo preResult) throws VideoGoNetSDKException {
                return remoteSource().checkSharePermission(deviceSerial, channelNo);
            }
        };
    }

    /** Adds and removes the friends a channel is shared with; the store keeps its new counts. */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> addShareFriendModify(final String deviceSerial, final int channelNo,
                                                                                           final List<ShareFriendReq> shareFriendList,
                                                                                           final List<ShareFriendReq> delFriendList,
                                                                                           final Integer permission) {
        return new WriteRequest<DeviceShareInfoResp>() {
            @Override
            public DeviceShareInfoResp rawLocal(final DeviceShareInfoResp preResult) {
                return withStore(source -> source.addShareFriendModify(preResult, deviceSerial, channelNo, shareFriendList,
                        delFriendList, permission));
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().addShareFriendModify(preResult, deviceSerial, channelNo, shareFriendList, delFriendList, permission);
            }
        };
    }

    /** As above, for a resource addressed by its localIndex (door locks). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> addShareFriendModify(final String deviceSerial, final String localIndex,
                                                                                           final List<ShareFriendReq> shareFriendList,
                                                                                           final List<ShareFriendReq> delFriendList,
                                                                                           final Integer permission) {
        return new WriteRequest<DeviceShareInfoResp>() {
            @Override
            public DeviceShareInfoResp rawLocal(final DeviceShareInfoResp preResult) {
                return withStore(source -> source.addShareFriendModify(preResult, deviceSerial, localIndex, shareFriendList,
                        delFriendList, permission));
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().addShareFriendModify(preResult, deviceSerial, localIndex, shareFriendList, delFriendList, permission);
            }
        };
    }

    /** Shares a resource with friends and groups, and stops sharing it with others (the server's). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> shareToGroup(final String serial, final String type,
                                                                                   final List<ShareFriendReq> addUsers,
                                                                                   final List<ShareFriendReq> delUsers,
                                                                                   final List<String> addGroups,
                                                                                   final List<String> delGroups,
                                                                                   final Integer permission) {
        return new BaseDataRequest<DeviceShareInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().shareToGroup(serial, type, addUsers, delUsers, addGroups, delGroups, permission);
            }
        };
    }

    /** Makes a group of these friends and shares the resource with it (the server's). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> createAndShareToGroup(final String serial, final String type,
                                                                                            final String groupName,
                                                                                            final List<String> shareFriendList,
                                                                                            final Integer permission) {
        return new BaseDataRequest<DeviceShareInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remoteSource().createAndShareToGroup(serial, type, groupName, shareFriendList, permission);
            }
        };
    }

    /** Stops sharing a channel with friends. */
    public static DataRequest<Boolean, VideoGoNetSDKException> cancelFriendShare(final String deviceSerial, final int channelNo) {
        return new WriteRequest<Boolean>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                return withStore(source -> {
                    source.cancelFriendShare(deviceSerial, channelNo);
                    return Boolean.TRUE;
                });
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().cancelFriendShare(deviceSerial, channelNo);
                return Boolean.TRUE;
            }
        };
    }

    /** Stops sharing a resource (by its localIndex) with friends. */
    public static DataRequest<Boolean, VideoGoNetSDKException> cancelFriendShare(final String deviceSerial, final String localIndex) {
        return new WriteRequest<Boolean>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                return withStore(source -> {
                    source.cancelFriendShare(deviceSerial, localIndex);
                    return Boolean.TRUE;
                });
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().cancelFriendShare(deviceSerial, localIndex);
                return Boolean.TRUE;
            }
        };
    }

    /** Leaves a camera another user shared with this one. */
    public static DataRequest<Boolean, VideoGoNetSDKException> quitShare(final String deviceSerial, final int channelNo) {
        return new WriteRequest<Boolean>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                return withStore(source -> {
                    source.quitShare(deviceSerial, channelNo);
                    return Boolean.TRUE;
                });
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remoteSource().quitShare(deviceSerial, channelNo);
                return Boolean.TRUE;
            }
        };
    }
}
