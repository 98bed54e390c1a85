package com.netease.nimlib.sdk.auth;

/** Another device logged in to the same account. */
public interface OnlineClient {
    int getClientType();

    long getLoginTime();
}
