package com.videogo.util;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.reflect.TypeToken;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the home page keeps between visits: the layout chosen for each group's camera cards, and
 * which groups had one chosen.
 */
public final class HomePageCatch {

    private HomePageCatch() {
    }

    /** Group id to card layout. */
    public static final GlobalVariable<HashMap<Integer, Integer>> HOME_PAGE_CAMERA_CARD_SCHEMA = new GlobalVariable<>(2001,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<HashMap<Integer, Integer>>() {
            }.getType(), new HashMap<Integer, Integer>());

    /** Groups whose card layout the user chose (kept while the app runs). */
    public static final GlobalVariable<SparseBooleanArray> HOME_PAGE_CAMERA_CARD_IS_SET = new GlobalVariable<>(2002,
            LocalVariable.LocalCachePolicy.NO_CACHE, SparseBooleanArray.class, new SparseBooleanArray());

    /** Group id to the order of its areas (view types) in the device list; kept as an ArrayMap. */
    public static final GlobalVariable<SimpleArrayMap<Integer, ArrayList<Integer>>> DEVICE_LIST_AREA_SORT = new GlobalVariable<>(2003,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<ArrayMap<Integer, ArrayList<Integer>>>() {
            }.getType(), new ArrayMap<Integer, ArrayList<Integer>>());

    /** NVR gather id to the order of its channels (resource id to position). */
    public static final GlobalVariable<ArrayMap<String, ArrayMap<String, Integer>>> DEVICE_LIST_NVR_GATHER_SORT = new GlobalVariable<>(2004,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<ArrayMap<String, ArrayMap<String, Integer>>>() {
            }.getType(), new ArrayMap<String, ArrayMap<String, Integer>>());

    /** Guide pages already shown (page key to shown). */
    public static final GlobalVariable<HashMap<String, Boolean>> HOME_PAGE_GUIDE = new GlobalVariable<>(2005,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
            }.getType(), new HashMap<String, Boolean>());

    /** The user's watch-over (trustee) status of his devices, read at login. */
    public static final GlobalVariable<TrusteeDeviceStatus> TRUSTEE_DEVICE_STATUS = new GlobalVariable<>(2006,
            LocalVariable.LocalCachePolicy.CACHE, TrusteeDeviceStatus.class, null);

    /** AI gather id to the order of its resources (resource id to position). */
    public static final GlobalVariable<ArrayMap<String, ArrayMap<String, Integer>>> DEVICE_LIST_AI_GATHER_SORT = new GlobalVariable<>(2007,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<ArrayMap<String, ArrayMap<String, Integer>>>() {
            }.getType(), new ArrayMap<String, ArrayMap<String, Integer>>());

    /** Group id to the order of its AI gathers (gather id to position). */
    public static final GlobalVariable<ArrayMap<Integer, ArrayMap<String, Integer>>> DEVICE_LIST_AI_SORT = new GlobalVariable<>(2008,
            LocalVariable.LocalCachePolicy.CACHE, new TypeToken<ArrayMap<Integer, ArrayMap<String, Integer>>>() {
            }.getType(), new ArrayMap<Integer, ArrayMap<String, Integer>>());

    /** Opens the store that these values live in (the main process calls it at start). */
    public static void init(Context context) {
        GlobalVariable.init(context);
    }
}
