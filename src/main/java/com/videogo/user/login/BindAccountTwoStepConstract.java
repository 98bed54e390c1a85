package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Second step of binding an outside sign-in to an account: the code sent to the account's phone,
 * then the binding.
 */
public interface BindAccountTwoStepConstract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void checkOauthBind(String oauth, String userId, String accessToken, String account, String verifyCode);

        /** Sends a code: type 1 by SMS, 2 by voice call. */
        void sendCheckcode(String account, Integer type, String bizType);
    }

    interface View {
        void checkOauthBindSuccess();

        void checkOauthBindFail(VideoGoNetSDKException exception);

        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException exception);
    }
}
