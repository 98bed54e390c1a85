/*
 * The contract between the registration presenter and its view. Its calls create an account
 * plainly, through an outside sign-in or through a one-key phone token, or finish a weak account,
 * each answered by handleRegisterSuccess with the password and session id or handleRegisterFail
 * with code and message. verifyReferralsCode has its own pair, returning the referees on success.
 */
package com.videogo.user.register;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Creating an account (plain, through an outside sign-in, through one-key phone registration) or
 * finishing a weak account with a password, and checking a referral code.
 */
public interface UserRegisterContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void initWeakest(String account, String password, String area, String verifyCode);

        void registerUser(String account, String password, String area, String verifyCode, String name, Integer type,
                          Integer sourceType, String dealer);

        /**
         * The same fields as registerUser, plus the outside sign-in's authCode, authToken and
         * authSource.
         */
        void registerUserForAuth(String account, String password, String area, String verifyCode, String name, Integer type,
                                 Integer sourceType, String dealer, String authCode, String authToken, String authSource);

        /**
         * The same fields plus oneKeyToken; here the source type is named source.
         */
        void registerUserForOneKey(String account, String password, String area, String verifyCode, String name, Integer type,
                                   Integer source, String dealer, String oneKeyToken);

        void verifyReferralsCode(String code);

        /**
         * Unlike the register calls, every argument here is a String, including sourceType.
         */
        void weakAccountInit(String account, String accountAreaCode, String areaCode, String sourceType, String mobilePhone,
                             String password);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void handleRegisterSuccess(String password, String sessionId);

        void handleRegisterFail(int errorCode, String message);

        void verifyReferralsCodeSuccess(String referees);

        void verifyReferralsCodeFail(VideoGoNetSDKException e);
    }
}
