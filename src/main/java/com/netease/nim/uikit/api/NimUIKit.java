/*
 * Gives the app one static entry point to the chat kit. Setup and the app's hooks go straight to
 * NimUIKitImpl. login wraps the SDK login so the kit's account is set only after a successful
 * login. startP2PSession marks an account as the open conversation both in the kit and in the
 * SDK's message service.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The chat kit: set up, log in (the kit's account follows a successful login), open a
 * conversation, and the app's hooks.
 */
public final class NimUIKit {

    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * The future is returned so the caller can abort the login. The caller's callback may be null,
     * and it is told of every outcome.
     */
    public static AbortableFuture<LoginInfo> login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                // The account comes from the request's loginInfo and is set before the caller's
                // onSuccess runs, so code run from that callback already sees it.
                NimUIKitImpl.setAccount(loginInfo.getAccount());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                // A failed or thrown login leaves the kit's account unchanged.
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    public static void startP2PSession(Context context, String account) {
        // The default opens the conversation without autoSendMsg.
        startP2PSession(context, account, false);
    }

    /**
     * Opens the conversation with the account: it becomes the one being chatted in (so its
     * messages do not raise notifications).
     */
    public static void startP2PSession(Context context, String account, boolean autoSendMsg) {
        // The kit records the account, and the SDK is told it is the P2P chat in view.
        NimUIKitImpl.setCurrentSessionAccount(account);
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.setSessionListener(listener);
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        NimUIKitImpl.setMsgForwardFilter(filter);
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        NimUIKitImpl.setMsgRevokeFilter(filter);
    }
}
