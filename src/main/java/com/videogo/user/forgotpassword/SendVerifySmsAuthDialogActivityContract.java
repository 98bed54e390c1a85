package com.videogo.user.forgotpassword;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.bean.FirstAuthInfoResp;

import io.reactivex.Observer;

/**
 * The human check (captcha) before an SMS code is sent: the first step says whether a check is
 * needed and how, the second sends the solved check and with it the code.
 */
public interface SendVerifySmsAuthDialogActivityContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void getFirstAuthResult(String provider, String captchaId, String clientType, Observer<FirstAuthInfoResp> observer);

        void getSecondAuthInfo(String provider, String captchaId, String clientType, String challenge, String validate,
                               String seccode, String phone, int status, String bizType, Observer<BaseRespV3> observer);
    }

    interface View {
        void onFirstAuthSuccess(FirstAuthInfoResp firstAuthInfoResp);

        void onFirstAuthFail(VideoGoNetSDKException e);

        void onSecondAuthSuccess(String s);

        void onSecondAuthFail(VideoGoNetSDKException e);
    }
}
