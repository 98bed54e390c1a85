package com.netease.nimlib.util;

import org.json.JSONObject;

/** Reads values of the IM's JSON objects. */
public class JsonUtils {

    /** The number under the key; 0 when there is none. */
    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key);
    }
}
