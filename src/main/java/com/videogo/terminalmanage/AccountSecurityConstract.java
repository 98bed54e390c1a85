package com.videogo.terminalmanage;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * The account security screen: the protection of this terminal switched on or off, and a code sent
 * by SMS to the account's phone.
 */
public interface AccountSecurityConstract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void openTerminal(int status);

        void sendCheckcode(Integer countryCode, String phoneNum);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void openTerminalSuccess(int status);

        void openTerminalFail(int status, VideoGoNetSDKException e);

        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }
}
