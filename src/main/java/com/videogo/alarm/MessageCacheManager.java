package com.videogo.alarm;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The last notify counts and loop messages the message page got from the server, kept for when a
 * later fetch fails. Each is kept per item class, as the Parcels-wrapped list the page passes.
 */
public class MessageCacheManager {

    private static final String NOTIFY_COUNT = "notify_count:";
    private static final String LOOP_MESSAGE = "loop_message:";

    private static final Map<String, Parcelable> CACHE = new HashMap<String, Parcelable>();

    public static synchronized void cacheNotifyCount(Parcelable content, Class<?> itemClass) {
        CACHE.put(NOTIFY_COUNT + itemClass.getName(), content);
    }

    public static synchronized Parcelable getNotifyCount(Class<?> itemClass) {
        return CACHE.get(NOTIFY_COUNT + itemClass.getName());
    }

    public static synchronized void cacheLoopMessage(Parcelable content, Class<?> itemClass) {
        CACHE.put(LOOP_MESSAGE + itemClass.getName(), content);
    }

    public static synchronized Parcelable getLoopMessage(Class<?> itemClass) {
        return CACHE.get(LOOP_MESSAGE + itemClass.getName());
    }
}
