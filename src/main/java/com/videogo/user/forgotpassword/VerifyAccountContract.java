package com.videogo.user.forgotpassword;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;

/**
 * Proving an account is one's own and setting its new password: the account's hidden contact
 * details, the verification code and the reset.
 */
public interface VerifyAccountContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void getConfusedInfo(String account);

        /** For an account that texts its code to the server: the number and text to send. */
        void getSmsCodeInfo(String confusedPhone);

        void sendCheckcode(String account, Integer checkCodeReceiver, String bizType);

        void resetPsw(int checkCodeReceiver, String account, String pwd, String verifyCode);

        void resetPsw2(String verifyCode, String newPwd);

        void checkVerifyCode(String verifyCode);

        void getAuthInitInfo(String account, Integer type, String bizType, String jyCode);
    }

    interface View {
        void getConfusedInfoSuccess(ConfusedInfo confusedInfo);

        void getConfusedInfoFail(VideoGoNetSDKException e);

        void getSmsCodeInfoSuccess(UnLoginGetVerifySmsCodeData data);

        void getSmsCodeInfoFail(VideoGoNetSDKException e);
    }

    interface CheckVerifyCodeView {
        void checkVerifyCodeSuccess();

        void checkVerifyCodeFail(VideoGoNetSDKException e);
    }

    interface SendCheckcodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);
    }

    interface ResetPswView {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void resetPswSuccess(String password);

        void resetPswFail(VideoGoNetSDKException e);
    }

    interface AuthInfoView {
        void showJiYan();
    }
}
