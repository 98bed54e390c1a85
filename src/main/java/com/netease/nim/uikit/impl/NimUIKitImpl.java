/*
 * Static holder of the chat kit's process-wide settings. init stores the context and options, and
 * every other member is a plain getter or setter that the rest of the kit reads. Nothing here is
 * synchronized or validated: a setter simply replaces the previous value, and passing null clears
 * a hook.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.exclusive.AbilityCallback;

/**
 * The chat kit's state: its context and options, the account and password, whether it runs
 * against production, the conversation open now and the app's hooks (filters, listeners).
 */
public final class NimUIKitImpl {
    private static Context context;
    /**
     * Starts out as default options, and init swaps a null argument for new defaults. Because no
     * setter exists for it, getOptions never returns null.
     */
    private static UIKitOptions options = new UIKitOptions();
    /**
     * False until setIsProduceEnv(true) is called.
     */
    private static boolean isProduceEnv;
    private static String account;
    /**
     * Null until setPwd is called. It is read back only through getPwd.
     */
    private static String pwd;
    private static AbilityCallback abilityCallback;
    /**
     * This and the hooks below stay null until their setters run, so readers have to allow for
     * null.
     */
    private static CustomPushContentProvider customPushContentProvider;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    /**
     * Null until setCurrentSessionAccount is called. It holds whatever account was last passed in,
     * including null.
     */
    private static String currentSessionAccount;

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        // Prefers the application context so the static field does not hold on to an activity.
        // Falls back to ctx itself when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // A null options argument becomes fresh defaults, which keeps options non-null.
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        // Unlike init, this stores ctx exactly as given, without switching to its application
        // context.
        context = ctx;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static boolean isIsProduceEnv() {
        return isProduceEnv;
    }

    public static void setIsProduceEnv(boolean produceEnv) {
        isProduceEnv = produceEnv;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    public static String getPwd() {
        return pwd;
    }

    public static void setPwd(String password) {
        pwd = password;
    }

    public static AbilityCallback getAbilityCallback() {
        return abilityCallback;
    }

    public static void setAbilityCallback(AbilityCallback callback) {
        abilityCallback = callback;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static String getCurrentSessionAccount() {
        return currentSessionAccount;
    }

    public static void setCurrentSessionAccount(String sessionAccount) {
        currentSessionAccount = sessionAccount;
    }
}
