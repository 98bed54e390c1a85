package com.videogo.restful;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns request beans into the JSON objects sent in report fields.
 */
public class BeanConverter {
    private static final Gson GSON = new Gson();

    /** The bean's fields as a JSON object (an empty one for null). */
    public static JSONObject toJSON(Object bean) {
        if (bean == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(GSON.toJson(bean));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
