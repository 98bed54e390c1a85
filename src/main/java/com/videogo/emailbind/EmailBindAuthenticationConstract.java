package com.videogo.emailbind;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Waiting for the user to open the verification mail: polling whether the address is verified, the
 * countdown before another mail may be asked for, and asking for it.
 */
public interface EmailBindAuthenticationConstract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        /** Polls, at most count times, whether the address has been verified. */
        void checkEmailAuthentication(String email, int count);

        void sendEmailVerifySms(String email);

        void sendEmailVerifySmsNew(String email, String newEmail);

        /** Counts count seconds down before another mail may be asked for. */
        void timer(int count);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void checkEmailAuthenticationSuccess();

        void checkEmailAuthenticationFail();

        void sendEmailVerifySmsSuccess();

        void sendEmailVerifySmsFail(VideoGoNetSDKException e);

        void timeing(long remainTime);

        void timeComplete();
    }
}
