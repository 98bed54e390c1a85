package com.videogo.data.db;

import android.content.Context;
import android.text.TextUtils;

/**
 * Names the local stores. Stores that belong to the signed-in user carry the user's id in their
 * name, so that another account on the same phone does not see them.
 */
public final class RealmManager {

    private static Context sContext;
    private static String sUserId;

    private RealmManager() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /** Sets the user whose stores are opened from now on (null after sign-out). */
    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static String getRealmName(boolean global) {
        return getRealmName(global, "videogo");
    }

    /**
     * @param global whether the store is shared by every account
     * @param name   the store's base name
     */
    public static String getRealmName(boolean global, String name) {
        if (global || TextUtils.isEmpty(sUserId)) {
            return name + ".realm";
        }
        return name + "_" + sUserId + ".realm";
    }
}
