package com.videogo.emailbind;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Proving, by a code sent to the bound phone, that the user may change the e-mail address.
 */
public interface EmailBindSmsVerifyContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        /** Checks the code typed, from this phone (its hardware code and name). */
        void checkSmsCode(String deviceSerial, String deviceName, String code);

        /** Sends a code: type 1 by SMS, 2 by voice call. */
        void sendCheckcode(Integer type, String bizType);
    }

    interface SendCheckcodeView {
        void sendCheckcodeSuccess();

        void sendCheckcodeFail(VideoGoNetSDKException e);

        void checkSmsCodeSuccess();

        void checkSmsCodeFail(VideoGoNetSDKException e);
    }
}
