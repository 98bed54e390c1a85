package com.netease.nimlib.sdk.uinfo;

/** Gives the name and avatar shown for an account. */
public interface UserInfoProvider {
    String getDisplayName(String account);

    String getAvatar(String account);
}
