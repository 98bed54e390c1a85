/*
 * Holds messages in static maps, so every instance sees the same data until the process ends. Each
 * main type maps to an insertion-ordered map from key to message. Listed messages go to the plain
 * store and filtered-query results to the select store, and getMsgInfos chooses between the two by
 * whether any filter argument is set. Every access to the maps and to the link list happens under
 * LOCK. Marking messages read changes the kept objects in place, and deletes and read-marks
 * rebuild the key from the passed message to find the kept copy.
 */
package com.videogo.data.message.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.message.MsgDataSource;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgLinkInfo;
import com.videogo.model.v3.message.MsgSpInfo;
import com.videogo.model.v3.message.MsgSpInfoUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages kept on the phone for the life of the process: per main type the listed messages
 * and, apart, the results of a filtered query, each by its key (MsgInfo.generateKey); the service
 * entries by type, and the empty-list links.
 */
public class MsgLocalDataSource extends BaseDataSource implements MsgDataSource {

    /**
     * Main type to (key to message) for the plain listing; store() creates each inner map the
     * first time it is needed.
     */
    private static final Map<Integer, Map<String, MsgInfo>> sMsgInfos = new HashMap<>();
    /**
     * Same shape as sMsgInfos, but for filtered results, so a filtered page never mixes into the
     * plain list; a message can be held in both.
     */
    private static final Map<Integer, Map<String, MsgInfo>> sSelectMsgInfos = new HashMap<>();
    /**
     * Keyed by MsgSpInfo.type, so a later save of the same type replaces the earlier one.
     */
    private static final Map<Integer, MsgSpInfo> sMsgSpInfos = new HashMap<>();
    /**
     * Kept in insertion order; saveMsgAvsLink removes entries with the same text and link before
     * appending.
     */
    private static final List<MsgLinkInfo> sMsgLinkInfos = new ArrayList<>();

    /**
     * A static lock, so one lock guards the four shared collections across all instances.
     */
    private static final Object LOCK = new Object();

    public MsgLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Returns the inner map and registers an empty LinkedHashMap if there is none. This means
     * removal and lookup paths such as deleteMsgInfos also leave an empty entry behind. Call only
     * while holding LOCK.
     */
    private static Map<String, MsgInfo> store(Map<Integer, Map<String, MsgInfo>> stores, int mainType) {
        Map<String, MsgInfo> store = stores.get(mainType);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(mainType, store);
        }
        return store;
    }

    /**
     * Keeps a key the message already has and generates one only when it is null. Putting an
     * existing key replaces the value but keeps its original place in the LinkedHashMap's order.
     */
    private static void put(Map<String, MsgInfo> store, int mainType, MsgInfo msgInfo) {
        if (msgInfo.getKey() == null) {
            msgInfo.generateKey(mainType);
        }
        store.put(msgInfo.getKey(), msgInfo);
    }

    /** Newest first. */
    private static void sortByTime(List<MsgInfo> msgInfos) {
        Collections.sort(msgInfos, new Comparator<MsgInfo>() {
            @Override
            public int compare(MsgInfo a, MsgInfo b) {
                // Compares instead of subtracting, so long times cannot overflow. For example,
                // compare(time 5, time 9) gives 1, which puts 9 before 5.
                return a.getTime() < b.getTime() ? 1 : (a.getTime() == b.getTime() ? 0 : -1);
            }
        });
    }

    /** Forgets every message of a main type (after they were all deleted on the server). */
    public static void clearMsgInfos(int mainType) {
        synchronized (LOCK) {
            // The next store() call for this type starts again from an empty map.
            sMsgInfos.remove(mainType);
            sSelectMsgInfos.remove(mainType);
        }
    }

    /** Marks every kept message of a main type read. */
    public static void readAllMsgInfos(int mainType) {
        synchronized (LOCK) {
            for (Map<Integer, Map<String, MsgInfo>> stores : java.util.Arrays.asList(sMsgInfos, sSelectMsgInfos)) {
                Map<String, MsgInfo> store = stores.get(mainType);
                if (store != null) {
                    for (MsgInfo msgInfo : store.values()) {
                        // Sets state 1, the value each read-marking method here uses. Because the
                        // kept object is changed in place, any holder of that object sees the
                        // change.
                        msgInfo.setState(1);
                    }
                }
            }
        }
    }

    @Override
    public void deleteMsgInfos(int mainType, List<MsgInfo> msgInfos) {
        synchronized (LOCK) {
            for (MsgInfo msgInfo : msgInfos) {
                // The passed copy must produce the same key as the stored one. If no message has
                // that key, the removal does nothing.
                msgInfo.generateKey(mainType);
                store(sMsgInfos, mainType).remove(msgInfo.getKey());
                store(sSelectMsgInfos, mainType).remove(msgInfo.getKey());
            }
        }
    }

    /** The kept links for any of the sub types in tagName (numbers apart by commas); all when empty. */
    @Override
    public List<MsgLinkInfo> getMsgAvsLink(String tagName) {
        List<MsgLinkInfo> result = new ArrayList<>();
        List<String> subTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(tagName)) {
            // For example, "3, 5,,7" becomes ["3","5","7"]; blank and whitespace-only entries are
            // dropped.
            for (String subType : tagName.split(",")) {
                if (!subType.trim().isEmpty()) {
                    subTypes.add(subType.trim());
                }
            }
        }
        synchronized (LOCK) {
            for (MsgLinkInfo linkInfo : sMsgLinkInfos) {
                // With no sub types given, every kept link is returned.
                if (subTypes.isEmpty()) {
                    result.add(linkInfo);
                    continue;
                }
                List<Integer> linkSubTypes = linkInfo.getSubTypes();
                // A link with no sub types can only come back through the empty-filter branch.
                if (linkSubTypes == null) {
                    continue;
                }
                for (Integer linkSubType : linkSubTypes) {
                    // Compares as strings, so a tag of "05" does not match sub type 5. break stops
                    // a link from being added twice.
                    if (linkSubType != null && subTypes.contains(String.valueOf(linkSubType))) {
                        result.add(linkInfo);
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public MsgInfo getMsgInfo(int subType, String msgId) {
        synchronized (LOCK) {
            // Searches only the plain store, across all main types, and returns the first match in
            // HashMap order; getSelectMsgInfo searches the filtered store.
            for (Map<String, MsgInfo> store : sMsgInfos.values()) {
                for (MsgInfo msgInfo : store.values()) {
                    if (msgInfo.getSubType() == subType && TextUtils.equals(msgInfo.getMsgId(), msgId)) {
                        return msgInfo;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public MsgInfo getNewestMsgInfo(int mainType) {
        MsgInfo newest = null;
        synchronized (LOCK) {
            Map<String, MsgInfo> store = sMsgInfos.get(mainType);
            if (store != null) {
                for (MsgInfo msgInfo : store.values()) {
                    // Uses a strict greater-than, so when times tie the message met first in
                    // insertion order wins.
                    if (newest == null || msgInfo.getTime() > newest.getTime()) {
                        newest = msgInfo;
                    }
                }
            }
        }
        return newest;
    }

    @Override
    public void saveMsgInfo(int mainType, MsgInfo msgInfo) {
        // Always regenerates the key, outside the lock, unlike put, which keeps an existing key.
        msgInfo.generateKey(mainType);
        synchronized (LOCK) {
            put(store(sMsgInfos, mainType), mainType, msgInfo);
        }
    }

    /**
     * The kept messages of a main type older than time (all when time is 0), newest first, at most
     * size; with a filter given, those of the filtered query.
     */
    @Override
    public List<MsgInfo> getMsgInfos(int mainType, String msgId, String listFilter, String extraFilter, long time, int size) {
        // The filter values only choose the store; they are never compared against the messages
        // themselves.
        boolean select = !(TextUtils.isEmpty(msgId) && TextUtils.isEmpty(listFilter) && TextUtils.isEmpty(extraFilter));
        List<MsgInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, MsgInfo> store = (select ? sSelectMsgInfos : sMsgInfos).get(mainType);
            if (store != null) {
                for (MsgInfo msgInfo : store.values()) {
                    // time 0 means no bound. The test is strictly older than time, so passing the
                    // oldest time of the previous page excludes that message from the next one.
                    if (time == 0 || msgInfo.getTime() < time) {
                        result.add(msgInfo);
                    }
                }
            }
        }
        // Sorts the local copy outside the lock.
        sortByTime(result);
        // A size of 0 or less returns everything. For example, with 25 matches and size 10, the 10
        // newest are returned, copied so the caller gets its own list and not a subList view.
        if (size > 0 && result.size() > size) {
            return new ArrayList<>(result.subList(0, size));
        }
        return result;
    }

    @Override
    public MsgSpInfo getMsgSpInfo(int serviceNo) {
        synchronized (LOCK) {
            // Returns null when no entry of that type was saved.
            return sMsgSpInfos.get(serviceNo);
        }
    }

    @Override
    public void readMsgIds(int subType, List<String> msgIds) {
        synchronized (LOCK) {
            for (Map<Integer, Map<String, MsgInfo>> stores : java.util.Arrays.asList(sMsgInfos, sSelectMsgInfos)) {
                for (Map<String, MsgInfo> store : stores.values()) {
                    for (MsgInfo msgInfo : store.values()) {
                        // Matches by sub type and id across every main type in both stores.
                        if (msgInfo.getSubType() == subType && msgIds.contains(msgInfo.getMsgId())) {
                            msgInfo.setState(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void readMsgInfos(int mainType, List<MsgInfo> msgInfos) {
        synchronized (LOCK) {
            for (MsgInfo msgInfo : msgInfos) {
                msgInfo.generateKey(mainType);
                for (Map<Integer, Map<String, MsgInfo>> stores : java.util.Arrays.asList(sMsgInfos, sSelectMsgInfos)) {
                    // store() here creates empty inner maps for mainType in both stores if none
                    // exist.
                    MsgInfo kept = store(stores, mainType).get(msgInfo.getKey());
                    if (kept != null) {
                        kept.setState(1);
                    }
                }
            }
        }
    }

    @Override
    public void saveMsgInfos(int mainType, List<MsgInfo> msgInfos) {
        synchronized (LOCK) {
            Map<String, MsgInfo> store = store(sMsgInfos, mainType);
            for (MsgInfo msgInfo : msgInfos) {
                // Merges into the existing entries; messages not in the list stay kept.
                put(store, mainType, msgInfo);
            }
        }
    }

    @Override
    @Unimplemented
    public void updateMsgSpInfo(MsgSpInfoUpdate spInfo) {

    }

    /** Keeps the links, each in place of a kept one with the same text and address. */
    @Override
    public void saveMsgAvsLink(List<MsgLinkInfo> linkList) {
        // A null list is ignored.
        if (linkList == null) {
            return;
        }
        synchronized (LOCK) {
            for (MsgLinkInfo linkInfo : linkList) {
                // Removes every kept link whose text and link both match, where two nulls count as
                // equal. The new link is then appended, so a replaced link moves to the end. A
                // later duplicate in the same list replaces an earlier one.
                for (Iterator<MsgLinkInfo> it = sMsgLinkInfos.iterator(); it.hasNext(); ) {
                    MsgLinkInfo kept = it.next();
                    if (TextUtils.equals(kept.getShowInfo(), linkInfo.getShowInfo())
                            && TextUtils.equals(kept.getLink(), linkInfo.getLink())) {
                        it.remove();
                    }
                }
                sMsgLinkInfos.add(linkInfo);
            }
        }
    }

    @Override
    public void saveMsgSpInfo(MsgSpInfo msgSpInfo) {
        synchronized (LOCK) {
            // getMsgSpInfo looks up by serviceNo, so a saved entry is only found when its type
            // equals the requested service number.
            sMsgSpInfos.put(msgSpInfo.type, msgSpInfo);
        }
    }

    @Override
    public MsgInfo getSelectMsgInfo(int subType, String msgId) {
        synchronized (LOCK) {
            // The filtered-store counterpart of getMsgInfo: it returns the first match across all
            // main types.
            for (Map<String, MsgInfo> store : sSelectMsgInfos.values()) {
                for (MsgInfo msgInfo : store.values()) {
                    if (msgInfo.getSubType() == subType && TextUtils.equals(msgInfo.getMsgId(), msgId)) {
                        return msgInfo;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void saveSelectMsgInfo(int mainType, MsgInfo msgInfo) {
        // Same as saveMsgInfo, but into the filtered store.
        msgInfo.generateKey(mainType);
        synchronized (LOCK) {
            put(store(sSelectMsgInfos, mainType), mainType, msgInfo);
        }
    }

    @Override
    public void saveSelectMsgInfos(int mainType, List<MsgInfo> msgInfos) {
        synchronized (LOCK) {
            // null clears the filtered results for this type, while a list, even an empty one,
            // merges with the earlier results. To get a fresh filtered result, pass null first.
            if (msgInfos == null) {
                sSelectMsgInfos.remove(mainType);
                return;
            }
            Map<String, MsgInfo> store = store(sSelectMsgInfos, mainType);
            for (MsgInfo msgInfo : msgInfos) {
                put(store, mainType, msgInfo);
            }
        }
    }
}
