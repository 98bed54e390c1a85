package com.videogo.util;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;

/**
 * Values of the common library kept per user: home-page group and message-type selections.
 * They are stored under the user's seed, so init (run at start, login and logout) drops the
 * in-memory copies and the next read loads the signed-in user's values.
 */
public class CommonVariable<T> extends LocalVariable<T> {

    public static final Object lock = new Object();

    public static volatile boolean initialized = false;

    public static SparseArray<Object> values;
    public static MMKV mmkv;

    public static void init(Context context) {
        synchronized (lock) {
            if (mmkv == null) {
                mmkv = MMKV.mmkvWithID("CommonVariable", MMKV.MULTI_PROCESS_MODE);
            }
            if (values == null) {
                values = new SparseArray<>();
            } else {
                synchronized (values) {
                    values.clear();
                }
            }
        }
        initialized = true;
    }

    public CommonVariable(int id, LocalCachePolicy policy, Class<T> type, T defaultValue) {
        super(id, policy, type, defaultValue);
    }

    @Override
    public MMKV getPreferences() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return mmkv;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return GlobalVariable.USER_ID.getSecuritySpace();
    }

    @Override
    public String getSeed(LocalCachePolicy policy) {
        return GlobalVariable.USER_ID.getSeed(policy);
    }

    @Override
    public SparseArray<Object> getValues() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return values;
    }

    /** Number of devices in the user's first group on the home page. */
    public static final CommonVariable<Integer> FITST_GROUP_COUNT = new CommonVariable<>(1, LocalCachePolicy.USER_ENCRYPT, Integer.class, 0);
    /** Whether the home page shows the first group. */
    public static final CommonVariable<Boolean> FITST_GROUP_SELECTED = new CommonVariable<>(2, LocalCachePolicy.USER_ENCRYPT, Boolean.class, false);
    /** Whether the message list follows the selected message types. */
    public static final CommonVariable<Boolean> MSG_FOLLOW_SWITCH = new CommonVariable<>(3, LocalCachePolicy.USER_ENCRYPT, Boolean.class, false);
    /** The selected message types. */
    public static final CommonVariable<String> MSG_TYPE_SELECTED = new CommonVariable<>(4, LocalCachePolicy.USER_ENCRYPT, String.class, "");
    /** The message types left unselected. */
    public static final CommonVariable<String> MSG_TYPE_UNSELECTED = new CommonVariable<>(5, LocalCachePolicy.USER_ENCRYPT, String.class, "");
    /** Whether the user has chosen the message types himself. */
    public static final CommonVariable<Boolean> MSG_USER_SELECTED = new CommonVariable<>(6, LocalCachePolicy.USER_ENCRYPT, Boolean.class, false);
}
