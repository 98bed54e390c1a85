package com.videogo.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

/**
 * Statistics events of the app: numbered click events, named actions, page stays and core
 * (play/add) results. Events are kept in a bounded queue, oldest dropped first, and written to the
 * log as they come.
 */
public class HikStat {
    private static final String TAG = "HikStat";
    private static final int MAX_EVENTS = 500;

    private static final ArrayDeque<String> EVENTS = new ArrayDeque<>();
    /** Start time of the page whose onResume came last, by page id. */
    private static final java.util.Map<Integer, Long> PAGE_START = new java.util.HashMap<>();

    public static void onEvent(int key) {
        record("event", key + "");
    }

    public static void onEvent(int key, String extra) {
        record("event", key + "," + extra);
    }

    public static void onEvent(Context context, HikAction action) {
        record("action", action.name());
    }

    public static void onEvent(Context context, int key, String umKey) {
        record("event", key + "," + umKey);
    }

    /**
     * A core action's step: its type, its result, when it happened (milliseconds) and its error
     * code (0 when none).
     */
    public static void onCoreEvent(int type, int result, long time, int errorCode) {
        record("core", type + "," + result + "," + time + "," + errorCode);
    }

    public static void onResume(int pageId) {
        synchronized (PAGE_START) {
            PAGE_START.put(pageId, System.currentTimeMillis());
        }
    }

    public static void onPause(int pageId) {
        Long start;
        synchronized (PAGE_START) {
            start = PAGE_START.remove(pageId);
        }
        if (start != null) {
            record("page", pageId + "," + (System.currentTimeMillis() - start));
        }
    }

    private static void record(String kind, String value) {
        String event = kind + ":" + value;
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_EVENTS) {
                EVENTS.pollFirst();
            }
            EVENTS.addLast(event);
        }
        Log.d(TAG, event);
    }
}
