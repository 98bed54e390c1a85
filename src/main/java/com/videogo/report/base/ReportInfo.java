package com.videogo.report.base;

import com.videogo.restful.annotation.Serializable;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A statistics report record. Its fields marked {@link Serializable} are written, under their
 * names, into one JSON object on top of a JSON string that the caller supplies.
 */
public class ReportInfo {
    private static final String TAG = "ReportInfo";

    /**
     * Gives baseJson (an empty object when null, empty or not JSON) with every {@link Serializable}
     * field of this record, its own class's and its superclasses', put under the field's name
     * (replacing what baseJson had there). Null values are left out.
     */
    public String getJSONString(String baseJson) {
        JSONObject json = new JSONObject();
        if (baseJson != null && !baseJson.isEmpty()) {
            try {
                json = new JSONObject(baseJson);
            } catch (JSONException e) {
                LogUtil.warnLog(TAG, "not a JSON object: " + baseJson);
            }
        }
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Serializable serializable = field.getAnnotation(Serializable.class);
                if (serializable == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = serializable.name().isEmpty() ? field.getName() : serializable.name();
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        json.put(name, value);
                    }
                } catch (IllegalAccessException | JSONException e) {
                    LogUtil.warnLog(TAG, "cannot write " + name + ": " + e.getMessage());
                }
            }
        }
        return json.toString();
    }
}
