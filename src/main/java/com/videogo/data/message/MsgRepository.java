/*
 * Each static method captures its arguments in an anonymous BaseDataRequest that forwards them to
 * one MsgDataSource method, and its hasLocal and hasRemote report which of the two sources that
 * method has. Every raw method builds a new MsgLocalDataSource or MsgRemoteDataSource around the
 * getInstance() singleton, so no source object outlives a call. Requests with a Boolean result
 * return TRUE once the source returns. Void requests are local only and return null. The local raw
 * methods declare no checked exception, so VideoGoNetSDKException can come only from the remote
 * side.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.message.impl.MsgLocalDataSource;
import com.videogo.data.message.impl.MsgRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgLinkInfo;
import com.videogo.model.v3.message.MsgSpInfo;
import com.videogo.model.v3.message.MsgSpInfoUpdate;

import java.util.List;

/**
 * Requests on MsgDataSource, each served by the local store (MsgLocalDataSource) and the remote
 * source (MsgRemoteDataSource) as the request's caller chooses (see DataRequest). Methods a source
 * marks @Unimplemented leave that source out. The remote source keeps its results in the local
 * store itself, so a remote call does not chain to the local one.
 */
public class MsgRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * repository.
     */
    private static volatile MsgRepository sInstance;

    public static MsgRepository getInstance() {
        if (sInstance == null) {
            synchronized (MsgRepository.class) {
                if (sInstance == null) {
                    sInstance = new MsgRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Both sources can delete: rawLocal removes the messages from the store, and rawRemote deletes
     * them on the server. Either one returns TRUE when its call comes back, so the result says
     * nothing about how many messages were removed.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteMsgInfos(final int mainType, final List<MsgInfo> msgInfos) {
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
            public Boolean rawLocal(Boolean preResult) {
                // msgInfos is handed over as given; an empty or null list is not filtered out
                // here.
                new MsgLocalDataSource(getInstance()).deleteMsgInfos(mainType, msgInfos);
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new MsgRemoteDataSource(getInstance()).deleteMsgInfos(mainType, msgInfos);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The links for an empty list, looked up by tagName in either source. Neither raw method
     * checks the result, so a null or empty list reaches the caller as it is.
     */
    public static DataRequest<List<MsgLinkInfo>, VideoGoNetSDKException> getMsgAvsLink(final String tagName) {
        return new BaseDataRequest<List<MsgLinkInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<MsgLinkInfo> rawLocal(List<MsgLinkInfo> preResult) {
                return new MsgLocalDataSource(getInstance()).getMsgAvsLink(tagName);
            }

            @Override
            public List<MsgLinkInfo> rawRemote(List<MsgLinkInfo> preResult) throws VideoGoNetSDKException {
                return new MsgRemoteDataSource(getInstance()).getMsgAvsLink(tagName);
            }

        };
    }

    /**
     * Looks up one message by sub type and id. There is no null check here, so whatever the chosen
     * source returns, null included, is the result.
     */
    public static DataRequest<MsgInfo, VideoGoNetSDKException> getMsgInfo(final int subType, final String msgId) {
        return new BaseDataRequest<MsgInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public MsgInfo rawLocal(MsgInfo preResult) {
                return new MsgLocalDataSource(getInstance()).getMsgInfo(subType, msgId);
            }

            @Override
            public MsgInfo rawRemote(MsgInfo preResult) throws VideoGoNetSDKException {
                return new MsgRemoteDataSource(getInstance()).getMsgInfo(subType, msgId);
            }

        };
    }

    /**
     * Local only: the newest stored message of a main type, with no server call. It reflects only
     * what earlier saves and remote fetches put in the store.
     */
    public static DataRequest<MsgInfo, VideoGoNetSDKException> getNewestMsgInfo(final int mainType) {
        return new BaseDataRequest<MsgInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public MsgInfo rawLocal(MsgInfo preResult) {
                return new MsgLocalDataSource(getInstance()).getNewestMsgInfo(mainType);
            }

        };
    }

    /**
     * Stores one message under its main type. The result type is Void, so rawLocal returns null
     * and nothing tells the caller whether a message was replaced.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgInfo(final int mainType, final MsgInfo msgInfo) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveMsgInfo(mainType, msgInfo);
                return null;
            }

        };
    }

    /**
     * Both sources take the same six arguments, so the filters, time and size are read the same
     * way on either side. This request does not override localAfterRemote, and rawLocal ignores
     * preResult, so a remote list is never passed through the local step here.
     */
    public static DataRequest<List<MsgInfo>, VideoGoNetSDKException> getMsgInfos(final int mainType, final String msgId, final String listFilter, final String extraFilter, final long time, final int size) {
        return new BaseDataRequest<List<MsgInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<MsgInfo> rawLocal(List<MsgInfo> preResult) {
                // Reads only what is already stored; a list fetched by rawRemote gets into the
                // store through the remote source itself.
                return new MsgLocalDataSource(getInstance()).getMsgInfos(mainType, msgId, listFilter, extraFilter, time, size);
            }

            @Override
            public List<MsgInfo> rawRemote(List<MsgInfo> preResult) throws VideoGoNetSDKException {
                return new MsgRemoteDataSource(getInstance()).getMsgInfos(mainType, msgId, listFilter, extraFilter, time, size);
            }

        };
    }

    /**
     * The service entry for serviceNo, from the store or from the server, with no check on the
     * result.
     */
    public static DataRequest<MsgSpInfo, VideoGoNetSDKException> getMsgSpInfo(final int serviceNo) {
        return new BaseDataRequest<MsgSpInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public MsgSpInfo rawLocal(MsgSpInfo preResult) {
                return new MsgLocalDataSource(getInstance()).getMsgSpInfo(serviceNo);
            }

            @Override
            public MsgSpInfo rawRemote(MsgSpInfo preResult) throws VideoGoNetSDKException {
                return new MsgRemoteDataSource(getInstance()).getMsgSpInfo(serviceNo);
            }

        };
    }

    /**
     * Marks messages read by their ids within a sub type. readMsgInfos does the same from whole
     * MsgInfo objects under a main type. Each side returns TRUE once its call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> readMsgIds(final int subType, final List<String> msgIds) {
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
            public Boolean rawLocal(Boolean preResult) {
                new MsgLocalDataSource(getInstance()).readMsgIds(subType, msgIds);
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new MsgRemoteDataSource(getInstance()).readMsgIds(subType, msgIds);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Local and remote read-marking are separate steps. Marking messages read only locally does
     * not tell the server, and marking them only remotely does not change the store through this
     * class.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> readMsgInfos(final int mainType, final List<MsgInfo> msgInfos) {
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
            public Boolean rawLocal(Boolean preResult) {
                new MsgLocalDataSource(getInstance()).readMsgInfos(mainType, msgInfos);
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new MsgRemoteDataSource(getInstance()).readMsgInfos(mainType, msgInfos);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Stores a list of messages under a main type without any server call. hasRemote is false, so
     * asking this request for a remote result has nothing to run.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgInfos(final int mainType, final List<MsgInfo> msgInfos) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveMsgInfos(mainType, msgInfos);
                return null;
            }

        };
    }

    /**
     * Remote only: the MsgSpInfoUpdate goes to the server, and TRUE means the call returned
     * without throwing.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateMsgSpInfo(final MsgSpInfoUpdate spInfo) {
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
                // The update object is passed unchanged. There is no local step, so this request
                // does not touch the stored MsgSpInfo itself.
                new MsgRemoteDataSource(getInstance()).updateMsgSpInfo(spInfo);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Stores the empty-list links locally. The list is passed as given, and nothing here merges it
     * with links already stored.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgAvsLink(final List<MsgLinkInfo> linkList) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveMsgAvsLink(linkList);
                return null;
            }

        };
    }

    /**
     * Keeps one MsgSpInfo in the store; getMsgSpInfo's local side reads this store.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgSpInfo(final MsgSpInfo msgSpInfo) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveMsgSpInfo(msgSpInfo);
                return null;
            }

        };
    }

    /**
     * Local only: looks up a message among the stored results of a filtered query, by sub type and
     * id, not among the ordinary lists that getMsgInfo reads.
     */
    public static DataRequest<MsgInfo, VideoGoNetSDKException> getSelectMsgInfo(final int subType, final String msgId) {
        return new BaseDataRequest<MsgInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public MsgInfo rawLocal(MsgInfo preResult) {
                return new MsgLocalDataSource(getInstance()).getSelectMsgInfo(subType, msgId);
            }

        };
    }

    /**
     * Stores one filtered-query result under its main type; this is a local write that returns
     * null.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveSelectMsgInfo(final int mainType, final MsgInfo msgInfo) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveSelectMsgInfo(mainType, msgInfo);
                return null;
            }

        };
    }

    /**
     * msgInfos reaches the local store as given, null included, and what a null does is decided by
     * MsgLocalDataSource.
     */
    public static DataRequest<Void, VideoGoNetSDKException> saveSelectMsgInfos(final int mainType, final List<MsgInfo> msgInfos) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Void rawLocal(Void preResult) {
                new MsgLocalDataSource(getInstance()).saveSelectMsgInfos(mainType, msgInfos);
                return null;
            }

        };
    }

}
