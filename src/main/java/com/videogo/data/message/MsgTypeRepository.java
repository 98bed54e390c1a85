/*
 * Keeps the message centre's types and sub types in two static maps that every request shares,
 * each guarded by synchronizing on the map itself. The type and sub-type list requests return
 * CHAIN_PRE_RESULT from localAfterRemote, and their rawLocal treats a non-null preResult as the
 * remote list: it writes that list into the store and then returns what the store holds. The
 * readAll and deleteAll actions need the type to be stored already, because its postUrl comes from
 * there. After the action they reset the stored unread count and newest message and post a
 * MsgNewsEvent on the default EventBus. getMsgTypeInfos also publishes the distinct summary
 * addresses to a global.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.message.impl.MsgLocalDataSource;
import com.videogo.eventbus.MsgNewsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.MsgActionData;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.model.v3.message.MsgTypeInfo;
import com.videogo.util.GlobalVariable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The message centre's types and sub types: the cloud API's list, kept in a local store for the
 * life of the process. The user's order and choice of types (index, selected) stay local: a
 * remote list is merged into the store without changing them.
 */
public class MsgTypeRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MsgTypeRepository sInstance;

    /** Types by their number, and sub types by theirs. */
    private static final Map<Integer, MsgTypeInfo> sTypes = new LinkedHashMap<>();
    /**
     * LinkedHashMap keeps insertion order, which is the order that getMsgSubTypeInfos lists sub
     * types and getMsgSubTypeList joins them in. Every access holds this map's lock;
     * removeSubTypes relies on its callers holding it.
     */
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

        /** The unread count and newest message of the types that a summary address serves, under "data". */
        @GET
        OblatixCall<DataRespV3<List<MsgTypeInfo>>> getMsgTypeNews(@Url String url);

        /** An action on every message of a type ("readAll", "deleteAll"), sent to the type's postUrl. */
        @POST
        OblatixCall<BaseRespV3> msgTypeAction(@Url String url, @Body MsgActionData actionData);
    }

    /**
     * A new Retrofit proxy is created on every call; nothing here caches it.
     */
    private static MsgTypeApi api() {
        return RetrofitFactory.createV3().create(MsgTypeApi.class);
    }

    /** Selected types first, then the others, each group by index. */
    private static List<MsgTypeInfo> sortedTypes() {
        // The map is copied under the lock and sorted outside it, so sorting does not hold up
        // writers, and each caller gets its own ArrayList that it may change.
        List<MsgTypeInfo> list;
        synchronized (sTypes) {
            list = new ArrayList<>(sTypes.values());
        }
        Collections.sort(list, new Comparator<MsgTypeInfo>() {
            @Override
            public int compare(MsgTypeInfo a, MsgTypeInfo b) {
                // Selection outranks index, and a lower index comes first. Example: A (selected,
                // index 2), B (not selected, index 0) and C (selected, index 1) sort as C, A, B.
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
            // Local fields are copied onto the remote object, which then replaces the stored one.
            // A type not stored yet goes in with whatever index and selection the server sent.
            MsgTypeInfo local = sTypes.get(remote.getType());
            if (local != null) {
                remote.setIndex(local.getIndex());
                remote.setSelected(local.isSelected());
                remote.setListTime(local.getListTime());
                remote.setSelectListTime(local.getSelectListTime());
                // The server's newest message wins when there is one; only a missing one falls
                // back to the stored message, so a fetch without it keeps the known newest
                // message.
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
                // Paired with rawLocal reading preResult. When preResult is null, the store is
                // only read, not written.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<MsgTypeInfo> rawLocal(List<MsgTypeInfo> preResult) {
                // A remote list is merged type by type and nothing is removed, so types the server
                // no longer lists stay in the store and in the returned list.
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
                // A response without data returns an empty list, which the local step merges as
                // nothing, and the published address list is left as it was.
                if (list == null) {
                    return new ArrayList<MsgTypeInfo>();
                }
                List<String> urls = new ArrayList<>();
                for (MsgTypeInfo info : list) {
                    // Example: summary addresses "a", "", "a", null, "b" give ["a", "b"]. Null and
                    // empty addresses are skipped, and a repeated one is kept once, in first-seen
                    // order.
                    if (info.getSummaryUrl() != null && !info.getSummaryUrl().isEmpty() && !urls.contains(info.getSummaryUrl())) {
                        urls.add(info.getSummaryUrl());
                    }
                }
                // The global list is replaced, not appended to, on each fetch that returns data.
                GlobalVariable.OBLATIX_MSG_NEWSURLS.set(urls);
                return list;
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
                // Reads under the map lock; the stored object itself is returned, so changes a
                // caller makes to it change the store.
                synchronized (sTypes) {
                    return sTypes.get(type);
                }
            }
        };
    }

    /** Stores one type (replacing the one with its number). */
    public static DataRequest<Void, VideoGoNetSDKException> saveMsgTypeInfo(final MsgTypeInfo msgTypeInfo) {
        // Delegates to the list form with a one-element list, so both forms replace by type number
        // in the same way.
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
                // Unlike merge, nothing is kept from the stored version: the caller's index,
                // selection, list times and newest message overwrite it.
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
                // Looks the sub type up by its own number alone, so the main type is not needed to
                // find it.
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
                        // A remote list first removes every stored sub type of this type, so sub
                        // types the server dropped disappear. The lock is already held here, as
                        // removeSubTypes requires.
                        removeSubTypes(type);
                        for (MsgSubTypeInfo info : preResult) {
                            // The main type is set from the request, not from the server data, so
                            // each stored sub type is tied to the type it was fetched for.
                            info.type = type;
                            // Keyed by sub-type number alone, so the same number stored under
                            // another main type is replaced and moved to this type, keeping its
                            // old position in the map.
                            sSubTypes.put(info.getSubType(), info);
                        }
                    }
                    // Collects this type's sub types in map order whether or not a remote list was
                    // just stored.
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
                // An empty list rather than null is handed on, so a response without data makes
                // the local step clear this type's stored sub types; only a null preResult skips
                // that.
                return list == null ? new ArrayList<MsgSubTypeInfo>() : list;
            }
        };
    }

    /**
     * Callers must hold the sSubTypes lock. Removing through the iterator is what allows entries
     * to be dropped while the map is walked without a ConcurrentModificationException.
     */
    private static void removeSubTypes(int type) {
        for (java.util.Iterator<MsgSubTypeInfo> it = sSubTypes.values().iterator(); it.hasNext(); ) {
            if (it.next().getType() == type) {
                it.remove();
            }
        }
    }

    /** The type kept locally, or an error when it is not (its addresses are needed). */
    private static MsgTypeInfo requireMsgTypeInfo(int type) throws VideoGoNetSDKException {
        // Runs the local lookup only. A type missing from the store makes the action fail with
        // code 99994 before any network call is made.
        MsgTypeInfo msgTypeInfo = getMsgTypeInfo(type).local();
        if (msgTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        return msgTypeInfo;
    }

    /** Sets the type's unread count and newest message, keeps it and tells the screens. */
    private static void updateNews(MsgTypeInfo msgTypeInfo, int unread, com.videogo.model.v3.message.MsgInfo newest) {
        // Changes the stored object in place, then saves it again under its type number. The
        // posted event carries the values just set, including isNoMessageAbility as it stands on
        // the object.
        msgTypeInfo.setUnread(unread);
        msgTypeInfo.setNewestMsgInfo(newest);
        saveMsgTypeInfo(msgTypeInfo).local();
        EventBus.getDefault().post(new MsgNewsEvent(msgTypeInfo.getType(), msgTypeInfo.getUnread(),
                msgTypeInfo.isNoMessageAbility(), msgTypeInfo.getNewestMsgInfo()));
    }

    /**
     * Locally: forgets the stored sub types of a main type. Remotely: deletes every message of the
     * type on the server, then forgets the type's messages, its newest one and its sub types.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteMsgSubTypes(final int type) {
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
                // Unlike the list requests, rawLocal here ignores preResult and only drops the
                // stored sub types.
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                synchronized (sSubTypes) {
                    removeSubTypes(type);
                }
                return Boolean.TRUE;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The type must be stored, because the action goes to its postUrl.
                MsgTypeInfo msgTypeInfo = requireMsgTypeInfo(type);
                MsgActionData actionData = new MsgActionData();
                actionData.action = "deleteAll";
                actionData.data = new ArrayList<>();
                // The response is not read. The local steps below run only if execute() returns
                // without throwing, so a failed call leaves the store untouched.
                api().msgTypeAction(msgTypeInfo.getPostUrl(), actionData).execute();
                // Stored messages are cleared first, then both list times are set to 0, and
                // updateNews then saves the type with unread 0 and no newest message and posts the
                // event.
                MsgLocalDataSource.clearMsgInfos(type);
                msgTypeInfo.setListTime(0);
                msgTypeInfo.setSelectListTime(0);
                updateNews(msgTypeInfo, 0, null);
                return Boolean.TRUE;
            }
        };
    }

    /** Marks every message of a type read on the server, then locally (unread count 0). */
    public static DataRequest<Boolean, VideoGoNetSDKException> readMsgSubTypes(final int type) {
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
                MsgTypeInfo msgTypeInfo = requireMsgTypeInfo(type);
                MsgActionData actionData = new MsgActionData();
                actionData.action = "readAll";
                actionData.data = new ArrayList<>();
                api().msgTypeAction(msgTypeInfo.getPostUrl(), actionData).execute();
                // After the stored messages are marked read, the newest message kept on the type
                // gets state 1 so that it matches them. A null newest message stays null, and the
                // unread count goes to 0 either way.
                MsgLocalDataSource.readAllMsgInfos(type);
                com.videogo.model.v3.message.MsgInfo newest = msgTypeInfo.getNewestMsgInfo();
                if (newest != null) {
                    newest.setState(1);
                }
                updateNews(msgTypeInfo, 0, newest);
                return Boolean.TRUE;
            }
        };
    }

    /** The summary address of a stored type (empty when it has none). */
    public static DataRequest<List<String>, VideoGoNetSDKException> getMsgTypeSummaryUrls(final int type) {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<String> rawLocal(List<String> preResult) {
                // Returns at most one address, wrapped in a list so it has the same shape as the
                // urls that getMsgTypeNews takes.
                List<String> urls = new ArrayList<>();
                MsgTypeInfo msgTypeInfo = getMsgTypeInfo(type).local();
                if (msgTypeInfo != null && msgTypeInfo.getSummaryUrl() != null && !msgTypeInfo.getSummaryUrl().isEmpty()) {
                    urls.add(msgTypeInfo.getSummaryUrl());
                }
                return urls;
            }
        };
    }

    /**
     * Reads the unread count and newest message of the types from each summary address (none when
     * urls is null) into the stored types, telling the screens of each.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> getMsgTypeNews(final List<String> urls) {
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
                // A null list counts as success with nothing to do.
                if (urls == null) {
                    return Boolean.TRUE;
                }
                for (String url : urls) {
                    // Addresses are fetched one by one. An error on one throws out of the loop, so
                    // later addresses are not read, while types already updated keep their new
                    // values.
                    List<MsgTypeInfo> news = api().getMsgTypeNews(url).execute().data;
                    if (news == null) {
                        continue;
                    }
                    for (MsgTypeInfo item : news) {
                        // Only types already in the store are updated; news for a type not stored
                        // is dropped, not added.
                        MsgTypeInfo msgTypeInfo = getMsgTypeInfo(item.getType()).local();
                        if (msgTypeInfo == null) {
                            continue;
                        }
                        msgTypeInfo.setNoMessageAbility(item.isNoMessageAbility());
                        // A type flagged isNoMessageAbility gets unread 0 and no newest message,
                        // whatever counts the server sent.
                        if (item.isNoMessageAbility()) {
                            updateNews(msgTypeInfo, 0, null);
                        } else {
                            if (item.getNewestMsgInfo() != null) {
                                // generateKey is given the main type before the message is kept on
                                // the type and sent in the event.
                                item.getNewestMsgInfo().generateKey(item.getType());
                            }
                            updateNews(msgTypeInfo, item.getUnread(), item.getNewestMsgInfo());
                        }
                    }
                }
                return Boolean.TRUE;
            }
        };
    }

    /** The sub types of a stored main type, as their numbers apart by commas. */
    public static DataRequest<String, VideoGoNetSDKException> getMsgSubTypeList(final int type) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public String rawLocal(String preResult) {
                // Example: stored sub types 5 and 7 of type 2 give "5,7". A type with none gives
                // an empty string, never null.
                StringBuilder list = new StringBuilder();
                synchronized (sSubTypes) {
                    for (MsgSubTypeInfo info : sSubTypes.values()) {
                        if (info.getType() == type) {
                            if (list.length() > 0) {
                                list.append(',');
                            }
                            list.append(info.getSubType());
                        }
                    }
                }
                return list.toString();
            }
        };
    }
}
