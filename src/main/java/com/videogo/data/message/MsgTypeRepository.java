package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.model.v3.message.MsgTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The message centre's types and sub types: the cloud API's list, kept in a local store for the
 * life of the process. The user's order and choice of types (index, selected) stay local: a
 * remote list is merged into the store without changing them.
 */
public class MsgTypeRepository extends BaseRepository {

    private static volatile MsgTypeRepository sInstance;

    /** Types by their number, and sub types by theirs. */
    private static final Map<Integer, MsgTypeInfo> sTypes = new LinkedHashMap<>();
    private static final Map<Integer, MsgSubTypeInfo> sSubTypes = new LinkedHashMap<>();

    public static MsgTypeRepository getInstance() {
        if (sInstance == null) {
            synchronized (MsgTypeRepository.class) {
                if (sInstance == null) {
                    sInstance = new MsgTypeRepository();
                }
            }
        }
        return sInstance;
    }

    /** The cloud API's calls for the message types. */
    public interface MsgTypeApi {
        /** The message types of the user, under "data". */
        @GET("v3/unifiedmsg/types")
        OblatixCall<DataRespV3<List<MsgTypeInfo>>> getMsgTypeInfos();

        /** The sub types of a main type, under "data". */
        @GET("v3/unifiedmsg/subtypes")
        OblatixCall<DataRespV3<List<MsgSubTypeInfo>>> getMsgSubTypeInfos(@Query("type") int type);
    }

    private static MsgTypeApi api() {
        return RetrofitFactory.createV3().create(MsgTypeApi.class);
    }

    /** Selected types first, then the others, each group by index. */
    private static List<MsgTypeInfo> sortedTypes() {
        List<MsgTypeInfo> list;
        synchronized (sTypes) {
            list = new ArrayList<>(sTypes.values());
        }
        Collections.sort(list, new Comparator<MsgTypeInfo>() {
            @Override
            public int compare(MsgTypeInfo a, MsgTypeInfo b) {
                if (a.isSelected() != b.isSelected()) {
                    return a.isSelected() ? -1 : 1;
                }
                return a.getIndex() - b.getIndex();
            }
        });
        return list;
    }

    /** Puts a remote type into the store, keeping the local order, choice and unread state. */
    private static void merge(MsgTypeInfo remote) {
        synchronized (sTypes) {
            MsgTypeInfo local = sTypes.get(remote.getType());
            if (local != null) {
                remote.setIndex(local.getIndex());
                remote.setSelected(local.isSelected());
                remote.setListTime(local.getListTime());
                remote.setSelectListTime(local.getSelectListTime());
                if (remote.getNewestMsgInfo() == null) {
                    remote.setNewestMsgInfo(local.getNewestMsgInfo());
                }
            }
            sTypes.put(remote.getType(), remote);
        }
    }

    /** Every type: local, or the remote list merged into the local store. */
    public static DataRequest<List<MsgTypeInfo>, VideoGoNetSDKException> getMsgTypeInfos() {
        return new BaseDataRequest<List<MsgTypeInfo>, VideoGoNetSDKException>() {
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
            public List<MsgTypeInfo> rawLocal(List<MsgTypeInfo> preResult) {
                if (preResult != null) {
                    for (MsgTypeInfo info : preResult) {
                        merge(info);
                    }
                }
                return sortedTypes();
            }

            @Override
            public List<MsgTypeInfo> rawRemote(List<MsgTypeInfo> preResult) throws VideoGoNetSDKException {
                List<MsgTypeInfo> list = api().getMsgTypeInfos().execute().data;
                return list == null ? new ArrayList<MsgTypeInfo>() : list;
            }
        };
    }

    /** The stored type with this number, or null. */
    public static DataRequest<MsgTypeInfo, VideoGoNetSDKException> getMsgTypeInfo(final int type) {
        return new BaseDataRequest<MsgTypeInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public MsgTypeInfo rawLocal(MsgTypeInfo preResult) {
                synchronized (sTypes) {
                    return sTypes.get(type);
                }
            }
        };
    }

    /** Stores one type (replacing the one with its number). */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgTypeInfo(final MsgTypeInfo msgTypeInfo) {
        List<MsgTypeInfo> list = new ArrayList<>();
        list.add(msgTypeInfo);
        return saveMsgTypeInfos(list);
    }

    /** Stores the types as given (their index and choice included). */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgTypeInfos(final List<MsgTypeInfo> msgTypeInfos) {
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
                synchronized (sTypes) {
                    for (MsgTypeInfo info : msgTypeInfos) {
                        sTypes.put(info.getType(), info);
                    }
                }
                return null;
            }
        };
    }

    /** The stored sub type with this number, or null. */
    public static DataRequest<MsgSubTypeInfo, VideoGoNetSDKException> getMsgSubTypeInfo(final int subType) {
        return new BaseDataRequest<MsgSubTypeInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public MsgSubTypeInfo rawLocal(MsgSubTypeInfo preResult) {
                synchronized (sSubTypes) {
                    return sSubTypes.get(subType);
                }
            }
        };
    }

    /** The sub types of a main type: local, or the remote list, which replaces the stored ones. */
    public static DataRequest<List<MsgSubTypeInfo>, VideoGoNetSDKException> getMsgSubTypeInfos(final int type) {
        return new BaseDataRequest<List<MsgSubTypeInfo>, VideoGoNetSDKException>() {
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
            public List<MsgSubTypeInfo> rawLocal(List<MsgSubTypeInfo> preResult) {
                synchronized (sSubTypes) {
                    if (preResult != null) {
                        removeSubTypes(type);
                        for (MsgSubTypeInfo info : preResult) {
                            info.type = type;
                            sSubTypes.put(info.getSubType(), info);
                        }
                    }
                    List<MsgSubTypeInfo> list = new ArrayList<>();
                    for (MsgSubTypeInfo info : sSubTypes.values()) {
                        if (info.getType() == type) {
                            list.add(info);
                        }
                    }
                    return list;
                }
            }

            @Override
            public List<MsgSubTypeInfo> rawRemote(List<MsgSubTypeInfo> preResult) throws VideoGoNetSDKException {
                List<MsgSubTypeInfo> list = api().getMsgSubTypeInfos(type).execute().data;
                return list == null ? new ArrayList<MsgSubTypeInfo>() : list;
            }
        };
    }

    private static void removeSubTypes(int type) {
        for (java.util.Iterator<MsgSubTypeInfo> it = sSubTypes.values().iterator(); it.hasNext(); ) {
            if (it.next().getType() == type) {
                it.remove();
            }
        }
    }

    /** Forgets the stored sub types of a main type. */
    public static DataRequest<Void, VideoGoNetSDKException> deleteMsgSubTypes(final int type) {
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
                synchronized (sSubTypes) {
                    removeSubTypes(type);
                }
                return null;
            }
        };
    }
}
