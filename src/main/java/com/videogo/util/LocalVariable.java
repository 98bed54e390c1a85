package com.videogo.util;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;

import java.lang.reflect.Type;

/**
 * One stored setting: its id (the key within its store), how it is kept (LocalCachePolicy), its
 * type (values are written as JSON) and the value read when nothing is stored. Subclasses give
 * the store: preferences, security space, the seed of the encrypted policies and the in-memory
 * cache.
 */
public abstract class LocalVariable<T> {

    public enum LocalCachePolicy {
        /** in memory only, lost when the process ends */
        NO_CACHE,
        /** in the preferences, cached in memory */
        CACHE,
        /** in the preferences, read again each time (other processes may write it) */
        IPC_CACHE,
        /** in the preferences, encrypted under a seed that holds the user id */
        USER_ENCRYPT,
        /** in the security space, encrypted under the app's seed */
        SECURITY_SYSTEM_ENCRYPT,
        /** in the security space, encrypted under a seed that holds the user id */
        SECURITY_USER_ENCRYPT
    }

    private static final Gson GSON = new Gson();
    private static final Object NULL = new Object();

    private final int id;
    private final LocalCachePolicy policy;
    private final Type type;
    private final T defaultValue;

    public LocalVariable(int id, LocalCachePolicy policy, Type type, T defaultValue) {
        this.id = id;
        this.policy = policy;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public LocalVariable(int id, Class<T> type, T defaultValue) {
        this(id, LocalCachePolicy.NO_CACHE, type, defaultValue);
    }

    public abstract MMKV getPreferences();

    public abstract SecuritySpace getSecuritySpace();

    public abstract String getSeed(LocalCachePolicy policy);

    public abstract SparseArray<Object> getValues();

    public int getId() {
        return id;
    }

    public LocalCachePolicy getPolicy() {
        return policy;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (policy != LocalCachePolicy.IPC_CACHE) {
            SparseArray<Object> values = getValues();
            synchronized (values) {
                int index = values.indexOfKey(id);
                if (index >= 0) {
                    Object value = values.valueAt(index);
                    return value == NULL ? null : (T) value;
                }
            }
        }
        if (policy == LocalCachePolicy.NO_CACHE) {
            return defaultValue;
        }
        T value = defaultValue;
        String stored = read();
        if (stored != null) {
            try {
                value = GSON.fromJson(stored, type);
            } catch (JsonParseException e) {
                LogUtil.warnLog("LocalVariable", "unreadable value " + id + ": " + e.getMessage());
            }
        }
        if (policy != LocalCachePolicy.IPC_CACHE) {
            SparseArray<Object> values = getValues();
            synchronized (values) {
                values.put(id, value == null ? NULL : value);
            }
        }
        return value;
    }

    /** With reload, reads the stored value again (another process may have written it). */
    public T get(boolean reload) {
        if (reload && policy != LocalCachePolicy.NO_CACHE) {
            SparseArray<Object> values = getValues();
            synchronized (values) {
                values.remove(id);
            }
        }
        return get();
    }

    public void set(T value) {
        if (policy != LocalCachePolicy.IPC_CACHE) {
            SparseArray<Object> values = getValues();
            synchronized (values) {
                values.put(id, value == null ? NULL : value);
            }
        }
        if (policy != LocalCachePolicy.NO_CACHE) {
            write(value == null ? null : GSON.toJson(value, type));
        }
    }

    /** Forgets the value: get() gives the default again. */
    public void remove() {
        SparseArray<Object> values = getValues();
        synchronized (values) {
            values.remove(id);
        }
        if (policy != LocalCachePolicy.NO_CACHE) {
            write(null);
        }
    }

    private String key() {
        return String.valueOf(id);
    }

    private String read() {
        switch (policy) {
            case CACHE:
            case IPC_CACHE:
                return getPreferences().decodeString(key(), null);
            case USER_ENCRYPT:
                return EncryptUtils.AES.decrypt(getSeed(policy), getPreferences().decodeString(key(), null));
            case SECURITY_SYSTEM_ENCRYPT:
            case SECURITY_USER_ENCRYPT:
                return EncryptUtils.AES.decrypt(getSeed(policy), getSecuritySpace().getString(key()));
            default:
                return null;
        }
    }

    private void write(String json) {
        switch (policy) {
            case CACHE:
            case IPC_CACHE:
                if (json == null) {
                    getPreferences().removeValueForKey(key());
                } else {
                    getPreferences().encode(key(), json);
                }
                break;
            case USER_ENCRYPT:
                if (json == null) {
                    getPreferences().removeValueForKey(key());
                } else {
                    getPreferences().encode(key(), EncryptUtils.AES.encrypt(getSeed(policy), json));
                }
                break;
            case SECURITY_SYSTEM_ENCRYPT:
            case SECURITY_USER_ENCRYPT:
                getSecuritySpace().putString(key(), json == null ? null : EncryptUtils.AES.encrypt(getSeed(policy), json));
                break;
            default:
                break;
        }
    }
}
