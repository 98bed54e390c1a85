package com.videogo.user;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Sending a verification code to an account, with the human check the server may ask for first.
 */
public interface SendVerifyCodeContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        /** Asks for a code after the human check; code 1041 answers that the check must be shown. */
        void getAuthInitInfo(String account, Integer authType, String appName, String accountAuth);

        /** Sends a code: type 1 by SMS, 2 by voice call. */
        void sendCheckcode(String account, Integer type, String appName);
    }

    interface SendCheckcodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }

    interface AuthInfoView {
        /** Show the human check (captcha). */
        void showJiYan();
    }
}
