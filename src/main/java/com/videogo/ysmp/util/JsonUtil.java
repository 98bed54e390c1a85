package com.videogo.ysmp.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JsonBuilder getJsonBuilder() {
        return new JsonBuilder();
    }

    /** Builds a JSON object one field at a time. */
    public static class JsonBuilder {
        private final JsonObject object = new JsonObject();

        public JsonBuilder put(String key, Object value) {
            object.add(key, GSON.toJsonTree(value));
            return this;
        }

        public String toJson() {
            return GSON.toJson(object);
        }
    }
}
