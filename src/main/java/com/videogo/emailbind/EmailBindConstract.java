package com.videogo.emailbind;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Binding an e-mail address: a verification mail sent to it (or to the new one, when changing).
 */
public interface EmailBindConstract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void sendEmailVerifySms(String email);

        void sendEmailVerifySmsNew(String email, String newEmail);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void sendEmailVerifySmsSuccess(String email);

        void sendEmailVerifySmsFail(VideoGoNetSDKException e);
    }
}
