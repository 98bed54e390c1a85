/*
 * Declares both sides of the bind screen: the presenter takes the provider type, user id, token,
 * account and password, and the view shows waiting and the outcome.
 */
package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Binding an outside sign-in (WeChat, ...) to an account of this app.
 */
public interface AccountBindContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void oAuthBind(String oAuthType, String userId, String accessToken, String account, String password);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void oAuthBindSuccess();

        void oAuthBindFail(VideoGoNetSDKException e);
    }
}
