package com.videogo.util;

import android.util.SparseBooleanArray;

import com.google.gson.reflect.TypeToken;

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
}
