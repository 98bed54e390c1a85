/*
 * Answers the SDK's user-info lookups by comparing each account with the kit's account. A match
 * gets the app user's nickname and avatar from ExclusiveInfoCache. Any other account is shown
 * under its own id with one shared avatar.
 */
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nim.uikit.exclusive.ExclusiveInfoCache;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Names and avatars in the customer-service chat: the user's own from the app, everyone else is
 * the service.
 */
public class NimUserInfoProvider implements UserInfoProvider {
    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    private boolean isSelf(String account) {
        // A null account, or no kit account yet, counts as not self.
        return account != null && account.equals(NimUIKitImpl.getAccount());
    }

    @Override
    public String getDisplayName(String account) {
        return isSelf(account) ? ExclusiveInfoCache.getOblatixUserNickName() : account;
    }

    @Override
    public String getAvatar(String account) {
        return isSelf(account) ? ExclusiveInfoCache.getOblatixUserAvatarUrl() : ExclusiveInfoCache.getAvatarUrl();
    }
}
