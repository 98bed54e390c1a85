/*
 * Links the two-step bind screen to the network: each presenter method starts an asynchronous
 * remote request and maps its outcome onto the view. checkOauthBind goes through
 * UserOperationRepository, and sendCheckcode through UserRepository.sendCheckCode. The view given
 * to the constructor is held for the presenter's lifetime and is called from the listeners.
 */
package com.videogo.user.login;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;

/**
 * Sends the code of the binding and binds the outside sign-in once the code is typed.
 */
public class BindAccountTwoStepPresenter extends BasePresenter implements BindAccountTwoStepConstract.Presenter {

    public BindAccountTwoStepConstract.View view;

    public BindAccountTwoStepPresenter(BindAccountTwoStepConstract.View view) {
        this.view = view;
    }

    @Override
    public void checkOauthBind(String oauth, String userId, String accessToken, String account, String verifyCode) {
        UserOperationRepository.checkOauthBind(oauth, userId, accessToken, account, verifyCode)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean result, From from) {
                        // The Boolean result is not inspected: any completed call counts as
                        // success, and failures arrive only through onError.
                        view.checkOauthBindSuccess();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's handling runs first; the view then gets the same
                        // exception.
                        super.onError(e);
                        view.checkOauthBindFail(e);
                    }
                });
    }

    @Override
    public void sendCheckcode(String account, Integer type, String bizType) {
        // The fourth argument is an empty string; type and bizType pass through unchanged.
        UserRepository.sendCheckCode(account, type, bizType, "")
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean result, From from) {
                        // As with the binding, success does not depend on the value of result.
                        view.sendCheckcodeSuccess();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.sendCheckcodeFail(e);
                    }
                });
    }
}
