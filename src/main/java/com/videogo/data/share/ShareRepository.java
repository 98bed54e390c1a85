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

    private interface RemoteChange {
        void run(ShareRemoteDataSource source) throws VideoGoNetSDKException;
    }

    private interface StoreChange {
        void run(ShareRealmDataSource source);
    }

    private interface RemoteRead<T> {
        T run(ShareRemoteDataSource source) throws VideoGoNetSDKException;
    }

    /** A change that answers TRUE: made on the server, then in the store. */
    private static DataRequest<Boolean, VideoGoNetSDKException> change(final RemoteChange remote, final StoreChange store) {
        return new WriteRequest<Boolean>() {
            @Override
            public Boolean rawLocal(Boolean preResult) {
                return withStore(source -> {
                    store.run(source);
                    return Boolean.TRUE;
                });
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                remote.run(remoteSource());
                return Boolean.TRUE;
            }
        };
    }

    private interface RemoteModify {
        DeviceShareInfoResp run(ShareRemoteDataSource source, DeviceShareInfoResp preResult) throws VideoGoNetSDKException;
    }

    private interface StoreModify {
        DeviceShareInfoResp run(ShareRealmDataSource source, DeviceShareInfoResp preResult);
    }

    /** A change of whom a resource is shared with: the server's answer, then kept in the store. */
    private static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> modify(final RemoteModify remote, final StoreModify store) {
        return new WriteRequest<DeviceShareInfoResp>() {
            @Override
            public DeviceShareInfoResp rawLocal(final DeviceShareInfoResp preResult) {
                return withStore(source -> store.run(source, preResult));
            }

            @Override
            public DeviceShareInfoResp rawRemote(DeviceShareInfoResp preResult) throws VideoGoNetSDKException {
                return remote.run(remoteSource(), preResult);
            }
        };
    }

    /** The server's answer alone. */
    private static <T> DataRequest<T, VideoGoNetSDKException> fromServer(final RemoteRead<T> remote) {
        return new BaseDataRequest<T, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public T rawRemote(T preResult) throws VideoGoNetSDKException {
                return remote.run(remoteSource());
            }
        };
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
        return fromServer(source -> source.checkSharePermission(deviceSerial, channelNo));
    }

    /** Adds and removes the friends a channel is shared with; the store keeps its new counts. */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> addShareFriendModify(final String deviceSerial, final int channelNo,
                                                                                           final List<ShareFriendReq> shareFriendList,
                                                                                           final List<ShareFriendReq> delFriendList,
                                                                                           final Integer permission) {
        return modify((source, preResult) -> source.addShareFriendModify(preResult, deviceSerial, channelNo, shareFriendList,
                        delFriendList, permission),
                (source, preResult) -> source.addShareFriendModify(preResult, deviceSerial, channelNo, shareFriendList,
                        delFriendList, permission));
    }

    /** As above, for a resource addressed by its localIndex (door locks). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> addShareFriendModify(final String deviceSerial, final String localIndex,
                                                                                           final List<ShareFriendReq> shareFriendList,
                                                                                           final List<ShareFriendReq> delFriendList,
                                                                                           final Integer permission) {
        return modify((source, preResult) -> source.addShareFriendModify(preResult, deviceSerial, localIndex, shareFriendList,
                        delFriendList, permission),
                (source, preResult) -> source.addShareFriendModify(preResult, deviceSerial, localIndex, shareFriendList,
                        delFriendList, permission));
    }

    /** Shares a resource with friends and groups, and stops sharing it with others (the server's). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> shareToGroup(final String serial, final String type,
                                                                                   final List<ShareFriendReq> addUsers,
                                                                                   final List<ShareFriendReq> delUsers,
                                                                                   final List<String> addGroups,
                                                                                   final List<String> delGroups,
                                                                                   final Integer permission) {
        return fromServer(source -> source.shareToGroup(serial, type, addUsers, delUsers, addGroups, delGroups, permission));
    }

    /** Makes a group of these friends and shares the resource with it (the server's). */
    public static DataRequest<DeviceShareInfoResp, VideoGoNetSDKException> createAndShareToGroup(final String serial, final String type,
                                                                                            final String groupName,
                                                                                            final List<String> shareFriendList,
                                                                                            final Integer permission) {
        return fromServer(source -> source.createAndShareToGroup(serial, type, groupName, shareFriendList, permission));
    }

    /** Stops sharing a channel with friends. */
    public static DataRequest<Boolean, VideoGoNetSDKException> cancelFriendShare(final String deviceSerial, final int channelNo) {
        return change(source -> source.cancelFriendShare(deviceSerial, channelNo),
                source -> source.cancelFriendShare(deviceSerial, channelNo));
    }

    /** Stops sharing a resource (by its localIndex) with friends. */
    public static DataRequest<Boolean, VideoGoNetSDKException> cancelFriendShare(final String deviceSerial, final String localIndex) {
        return change(source -> source.cancelFriendShare(deviceSerial, localIndex),
                source -> source.cancelFriendShare(deviceSerial, localIndex));
    }

    /** Leaves a camera another user shared with this one. */
    public static DataRequest<Boolean, VideoGoNetSDKException> quitShare(final String deviceSerial, final int channelNo) {
        return change(source -> source.quitShare(deviceSerial, channelNo),
                source -> source.quitShare(deviceSerial, channelNo));
    }
}
