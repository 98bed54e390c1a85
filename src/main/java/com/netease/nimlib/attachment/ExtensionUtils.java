package com.netease.nimlib.attachment;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The extension fields of messages, rooms and members: a JSON object as a map, and back. */
public final class ExtensionUtils {

    /** The JSON object as a map (nested objects and arrays as maps and lists); null for none or bad JSON. */
    public static Map<String, Object> parseExtension(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Map<String, Object> extension) {
        return extension == null ? null : new JSONObject(extension).toString();
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
