/*
 * Hands out one SecuritySpace per store name, cached in a static map under a class-wide lock, and
 * backs each with an MMKV store opened in multi-process mode under that name. Every read or write
 * reopens the store by name through store(), so an instance holds only its name. getInstance
 * initializes MMKV on every call, before any store can be opened.
 */
package com.videogo.security;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key-value space kept apart from the ordinary preferences, for values that callers
 * store encrypted (session ids, the user id, pass codes). One instance per name.
 */
public class SecuritySpace {
    private static final String DEFAULT_NAME = "security_space";
    /**
     * Keyed by store name; guarded only by the synchronized getInstance.
     */
    private static final Map<String, SecuritySpace> INSTANCES = new HashMap<>();

    private final String name;

    private SecuritySpace(String name) {
        this.name = name;
    }

    private MMKV store() {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    public static SecuritySpace getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static synchronized SecuritySpace getInstance(Context context, String name) {
        MMKV.initialize(context);
        SecuritySpace space = INSTANCES.get(name);
        if (space == null) {
            space = new SecuritySpace(name);
            INSTANCES.put(name, space);
        }
        return space;
    }

    public String getString(String key) {
        return store().decodeString(key, null);
    }

    public void putString(String key, String value) {
        // A null value deletes the key, so a later getString returns null just as for a key never
        // stored.
        if (value == null) {
            store().removeValueForKey(key);
        } else {
            store().encode(key, value);
        }
    }

    public void remove(String key) {
        store().removeValueForKey(key);
    }

    public void clear() {
        store().clearAll();
    }
}
