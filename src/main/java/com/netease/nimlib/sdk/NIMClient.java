package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.auth.AuthServiceImpl;
import com.netease.nimlib.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

/** The IM for the app: set up once, then its services by interface. */
public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static SDKOptions options;

    static {
        SERVICES.put(AuthService.class, new AuthServiceImpl());
        SERVICES.put(MsgService.class, new MsgServiceImpl());
    }

    /** Sets the IM up; with a login info that has a token, the account logs in again. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
        NimContext.init(context, options.appKey);
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static SDKOptions getOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        Object impl = SERVICES.get(service);
        if (impl == null) {
            throw new IllegalArgumentException("no IM service " + service.getName());
        }
        return (T) impl;
    }
}
