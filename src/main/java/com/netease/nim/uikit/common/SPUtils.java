/*
 * Stores strings and longs in one private preferences file. Each call fetches the kit's context
 * anew, so saved values become reachable as soon as the kit has a context. Writes made before then
 * are dropped silently.
 */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/** The chat kit's saved settings ("" and 0 before the kit has a context or the key is set). */
public class SPUtils {
    /**
     * Every key shares this single file.
     */
    private static final String NAME = "nim_uikit";

    private static SharedPreferences prefs() {
        Context context = NimUIKitImpl.getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static void setString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply updates memory at once and writes to disk in the background, so an immediate
            // read sees the new value.
            prefs.edit().putString(key, value).apply();
        }
    }

    public static long getLong(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getLong(key, 0);
    }

    public static void setLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
