/*
 * Process-wide holder of one account's SharedPreferences store. open switches to a file named
 * after the account, close drops the reference, and every method synchronizes on the single
 * instance.
 */
package com.netease.nimlib.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The local store of an account's IM data; one account's store is open at a time. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private SharedPreferences store;
    private String account;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context, String account) {
        // A null context or account returns early and keeps whatever store was open before, rather
        // than closing it.
        if (context == null || account == null) {
            return;
        }
        this.account = account;
        // Each account has its own preferences file, so opening another account switches files and
        // leaves the first one untouched.
        store = context.getSharedPreferences("NimSDK_cache_" + account, Context.MODE_PRIVATE);
    }

    public synchronized boolean isOpen() {
        return store != null;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized SharedPreferences getStore() {
        return store;
    }

    public synchronized void close() {
        // Only the references are cleared; the data stays in the preferences file.
        store = null;
        account = null;
    }
}
