/*
 * Keeps each SDK value as a JSON string under its own key in one private preferences file,
 * converted with Gson using the Type given at construction. init opens the file once; before that,
 * get() answers the default and set() drops the write. Each get() parses anew, so callers receive
 * their own object and must call set() to keep changes.
 */
package com.videogo.yssdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigInfo;
import com.videogo.yssdk.log.AppCrashInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A value of the SDK kept in its own preferences as JSON. Until {@link #init(Context)} has run, or
 * when nothing is stored, get() answers a fresh copy of the default.
 */
public class YsSdkVariable<T> {

    /**
     * The TypeToken keeps the element type, so Gson builds AppCrashInfo objects rather than
     * generic maps.
     */
    public static final YsSdkVariable<ArrayList<AppCrashInfo>> APP_CRASH_INFO =
            new YsSdkVariable<>("APP_CRASH_INFO", new TypeToken<ArrayList<AppCrashInfo>>() {}.getType(), "[]");

    public static final YsSdkVariable<Long> APP_CRASH_CHECK_TIME =
            new YsSdkVariable<>("APP_CRASH_CHECK_TIME", Long.class, "0");

    public static final YsSdkVariable<Integer> APP_LAUNCH_TIMES =
            new YsSdkVariable<>("APP_LAUNCH_TIMES", Integer.class, "0");

    public static final YsSdkVariable<HashMap<String, UserActionConfigInfo>> USER_ACTION_CONFIG_INFO =
            new YsSdkVariable<>("USER_ACTION_CONFIG_INFO",
                    new TypeToken<HashMap<String, UserActionConfigInfo>>() {}.getType(), "{}");

    public static final YsSdkVariable<Long> USER_ACTION_CONFIG_UPDATE_TIME =
            new YsSdkVariable<>("USER_ACTION_CONFIG_UPDATE_TIME", Long.class, "0");

    private static final String PREFERENCES_NAME = "ys_sdk_variable";
    private static final Gson GSON = new Gson();
    private static SharedPreferences sharedPreferences;

    private final String key;
    private final Type type;
    private final String defaultJson;

    private YsSdkVariable(String key, Type type, String defaultJson) {
        this.key = key;
        this.type = type;
        this.defaultJson = defaultJson;
    }

    public static synchronized void init(Context context) {
        // Only the first call with a non-null context opens the file; the application context is
        // used so no activity is held.
        if (sharedPreferences == null && context != null) {
            sharedPreferences = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public T get() {
        // Copied to a local so the null check and the read use the same reference.
        SharedPreferences preferences = sharedPreferences;
        String json = preferences == null ? null : preferences.getString(key, null);
        if (json != null) {
            try {
                T value = GSON.fromJson(json, type);
                // Gson answers null for a stored JSON null, which also falls back to the default.
                if (value != null) {
                    return value;
                }
            } catch (RuntimeException e) {
                // Unparseable stored JSON is logged and the default answered; the bad string stays
                // until set() replaces it.
                e.printStackTrace();
            }
        }
        // Parsed each time, so APP_CRASH_INFO gives a fresh empty list that a caller may change
        // without touching the default.
        return GSON.fromJson(defaultJson, type);
    }

    public void set(T value) {
        SharedPreferences preferences = sharedPreferences;
        if (preferences == null) {
            return;
        }
        if (value == null) {
            // Removing the key makes the next get() answer the default.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, GSON.toJson(value)).apply();
        }
    }
}
