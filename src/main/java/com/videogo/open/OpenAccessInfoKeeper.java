/*
 * Stores a user id, a token and an expiry time under keys built from the platform key, all in one
 * private preferences file. read rebuilds the sign-in from those keys and returns null when there
 * is no token or it has expired. Expired values are not deleted, so the next read returns null
 * again.
 */
package com.videogo.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the last sign-in of each third-party platform, by the platform's key, until it expires.
 */
public class OpenAccessInfoKeeper {
    private static final String PREFERENCES_NAME = "open_access_info";

    public static void write(Context context, OpenAccessInfo info) {
        // Without a platform key there is no prefix to build the keys from.
        if (context == null || info == null || TextUtils.isEmpty(info.getAuthType())) {
            return;
        }
        String key = info.getAuthType();
        // apply() saves in the background. A later read in the same process already sees the new
        // values.
        getPreferences(context).edit()
                .putString(key + "_uid", info.getUserId())
                .putString(key + "_token", info.getAccessToken())
                .putLong(key + "_expire", info.getExpireTime())
                .apply();
    }

    /**
     * The sign-in kept for that platform, or null when there is none or it has expired.
     */
    public static OpenAccessInfo read(Context context, String authType) {
        if (context == null || TextUtils.isEmpty(authType)) {
            return null;
        }
        SharedPreferences preferences = getPreferences(context);
        String token = preferences.getString(authType + "_token", null);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        long expireTime = preferences.getLong(authType + "_expire", 0);
        // A stored 0 (never set) means the sign-in does not expire. A positive time earlier than
        // now means it has expired.
        if (expireTime > 0 && expireTime < System.currentTimeMillis()) {
            return null;
        }
        OpenAccessInfo info = new OpenAccessInfo(authType);
        info.setUserId(preferences.getString(authType + "_uid", null));
        info.setAccessToken(token);
        info.setExpireTime(expireTime);
        return info;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
