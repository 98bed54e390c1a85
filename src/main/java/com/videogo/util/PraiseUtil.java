/*
 * Records the praised square ids as one string set in the private "square_praise" preferences.
 * isPraised looks an id up and praise adds one; nothing here removes them. A null context or an
 * empty id is ignored.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Which square videos this user has praised, kept on the device (the server takes one praise per
 * video; the like buttons show this record).
 */
public class PraiseUtil {

    private static final String PREFERENCES = "square_praise";
    private static final String KEY_PRAISED = "praised_square_ids";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isPraised(Context context, String squareId) {
        if (context == null || TextUtils.isEmpty(squareId)) {
            return false;
        }
        // A missing set reads as empty, so every id is then not praised.
        return preferences(context).getStringSet(KEY_PRAISED, new HashSet<String>()).contains(squareId);
    }

    public static void praise(Context context, String squareId) {
        if (context == null || TextUtils.isEmpty(squareId)) {
            return;
        }
        SharedPreferences sp = preferences(context);
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // stored. apply writes it in the background.
        Set<String> ids = new HashSet<String>(sp.getStringSet(KEY_PRAISED, new HashSet<String>()));
        ids.add(squareId);
        sp.edit().putStringSet(KEY_PRAISED, ids).apply();
    }
}
