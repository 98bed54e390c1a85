package com.videogo.ezhybridnativesdk.nativemodules.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON helpers for the pages' native calls.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
