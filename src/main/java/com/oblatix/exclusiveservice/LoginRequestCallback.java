/*
 * Handles NIM logins started by ExclusiveService.setYXUserInfo. On success it stores the current
 * time under sp_im_login_time plus the account, which init checks so that it reuses the saved
 * password only on the same day. Failures and exceptions are only logged.
 */
package com.oblatix.exclusiveservice;

import android.util.Log;

import com.netease.nim.uikit.common.SPUtils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;

public final class LoginRequestCallback implements RequestCallback {

    @Override
    public final void onSuccess(Object t) {
		SPUtils.setLong("sp_im_login_time" + NimUIKitImpl.getAccount(), System.currentTimeMillis());
        Log.i(ExclusiveService.TAG, "login success");
    }

    @Override
    public final void onFailed(int code) {
        Log.e(ExclusiveService.TAG, "login failed" + code);
    }

    @Override
    public final void onException(Throwable exception) {
        Log.w(ExclusiveService.TAG, "login exception");
    }
}
