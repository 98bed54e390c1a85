/*
 * Wraps one Gson instance with default settings, built once and shared by every caller, to turn
 * objects into JSON and back. Each fromJson catches Gson's parse exceptions, logs the target type
 * with the message, and returns null. A null string also gives null, without a log entry.
 */
package com.videogo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson. Text that does not parse gives null.
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.warnLog(TAG, "fromJson " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the String forms, this one does not check for a null input.
     */
    public static <T> T fromJson(java.io.Reader json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.warnLog(TAG, "fromJson " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The Type form takes generic types, such as a TypeToken's getType(), which a Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.warnLog(TAG, "fromJson " + type + ": " + e.getMessage());
            return null;
        }
    }
}
