package com.videogo.user.login;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.ui.BaseContract;

/**
 * Signing in with an account and password, or with an outside sign-in's id and token.
 */
public interface UserLoginContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        /**
         * @param type the outside sign-in's type, "" or null for account and password
         */
        void login(String name, String password, String type);

        /** Whether the app runs without the privacy policy agreed (browsing without an account). */
        boolean isPrivate();
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void loginSuccess(String step);

        /**
         * @param phoneNo the account's phone, when the server told it (too many terminals, new
         *                hardware)
         */
        void loginFail(int errorCode, String statusString, String phoneNo);

        void getMobileSuccess(OneKeyRegisterMobileInfo info);

        void getMobileFail(VideoGoNetSDKException exception);

        void initAreaSuccess();

        void initAreaFail(VideoGoNetSDKException exception);
    }
}
