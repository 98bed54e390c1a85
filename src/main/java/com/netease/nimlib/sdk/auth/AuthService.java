package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;

/** IM login: logging in and out, the account's local cache, other devices on the account. */
public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    boolean openLocalCache(String account);

    String getDeviceID();

    int getKickedClientType();

    InvocationFuture<Void> kickOtherClient(OnlineClient client);
}
