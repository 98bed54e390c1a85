package com.videogo.ezhybridnativesdk.nativemodules;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds parameters too large for an intent: the caller parks them under a new key, passes the key
 * ("DATA_CACHE_KEY") and the page takes them back once.
 */
public class ParameterDataCache {
    private static final ParameterDataCache INSTANCE = new ParameterDataCache();

    private final Map<String, Map<String, String>> cache = new HashMap<>();

    public static ParameterDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized String add(Map<String, String> params) {
        String key = UUID.randomUUID().toString();
        cache.put(key, new HashMap<>(params));
        return key;
    }

    /** The parameters parked under key, removed from the cache; null when none. */
    public synchronized Map<String, String> take(String key) {
        return cache.remove(key);
    }
}
