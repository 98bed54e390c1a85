/*
 * Declares the presenter's two calls, sending a code and checking it, and the view's four
 * callbacks, a success and a failure for each call, the failures carrying the exception.
 */
package com.videogo.personalinfo.personinfo;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Sending a verification code to the user's phone and checking the code typed.
 */
public interface SendVerifyCodeContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void sendCheckcode(String account, Integer countryCode, String codeType);

        void checkCode(String region, String account, String codeType);
    }

    interface SendCheckCodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);

        void checkCodeSuccess();

        void checkCodeFail(VideoGoNetSDKException e);
    }
}
