/*
 * Gives LocalVariable entries for the React Native module a shared backing store: one MMKV
 * instance in multi-process mode, one SecuritySpace and one in-memory SparseArray. All three are
 * static and shared by every instance. init must run before any entry is used, because the
 * overrides return these fields and they stay null until then.
 */
package com.videogo.reactnative.util;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalVariable;

import java.lang.reflect.Type;

public class RNDataCache<T> extends LocalVariable<T> {
    public static MMKV preferences;
    public static SecuritySpace securitySpace;
    public static SparseArray<Object> values;

    /**
     * The MMKV store is opened only once; later calls keep the first instance.
     */
    public static void createPreferences(Context context) {
        if (preferences != null)
            return;
        preferences = MMKV.mmkvWithID("RN_MODULE_PREFERENCE_NAME", MMKV.MULTI_PROCESS_MODE);
    }

    public static MMKV getSharedPreferences() {
        return preferences;
    }

    public static void init(Context context) {
        // Each init call replaces the value array, dropping values held in memory, while the MMKV
        // store is kept.
        values = new SparseArray<>();
        securitySpace = SecuritySpace.getInstance(context, "RN_MODULE_PREFERENCE_NAME");
        createPreferences(context);
    }

    @Override
    public MMKV getPreferences() {
        return preferences;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return securitySpace;
    }

    @Override
    public String getSeed(LocalCachePolicy policy) {
        // The two user-encrypt policies seed with SHA-256 of USER_ID followed by APP_UUID, so
        // their values depend on the current user ID. All other policies use APP_UUID alone.
        return (policy == LocalCachePolicy.USER_ENCRYPT || policy == LocalCachePolicy.SECURITY_USER_ENCRYPT)
                ? EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get())
                : EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }

    public RNDataCache(int id, LocalCachePolicy localCachePolicy, Type clz, T value) {
        super(id, localCachePolicy, clz, value);
    }

    public RNDataCache(int id, Class<T> clazz, T value) {
        super(id, clazz, value);
    }
}
