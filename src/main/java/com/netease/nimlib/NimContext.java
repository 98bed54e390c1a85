/*
 * Process-wide static state of the IM library. init records the context and app key, and the
 * account fields are set and read separately. BaseMessage compares each sender with the last login
 * account to decide whether the message is outgoing or incoming.
 */
package com.netease.nimlib;

import android.content.Context;

/**
 * The IM library's process state: the app context and key it was started with, and the accounts
 * that log in.
 */
public final class NimContext {
    private static Context context;
    private static String appKey;
    private static String manualLoginAccount;
    private static String lastLoginAccount;
    /**
     * Typed as Object, so a reader must cast it back to whatever type was passed to setLoginInfo.
     */
    private static Object loginInfo;

    public static void init(Context ctx, String key) {
        // Prefers the application context so no activity is kept alive through the static field,
        // and falls back to ctx when it has none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getManualLoginAccount() {
        return manualLoginAccount;
    }

    public static void setManualLoginAccount(String account) {
        manualLoginAccount = account;
    }

    public static String getLastLoginAccount() {
        return lastLoginAccount;
    }

    public static void setLastLoginAccount(String account) {
        lastLoginAccount = account;
    }

    public static Object getLoginInfo() {
        return loginInfo;
    }

    public static void setLoginInfo(Object info) {
        loginInfo = info;
    }
}
