/*
 * Requests verification codes and auth setup through UserRepository and reports the outcome to
 * view callbacks. Each method starts a remote call and returns at once. Results arrive through
 * listeners that call sendCheckcodeView on success or failure. getAuthInitInfo can instead send
 * one error code to authInfoView, which stays null when the one-argument constructor is used.
 */
package com.videogo.user;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

public class SendVerifyCodePresenter extends BasePresenter implements SendVerifyCodeContract.Presenter{

    public SendVerifyCodeContract.SendCheckcodeView sendCheckcodeView;
    public SendVerifyCodeContract.AuthInfoView authInfoView;

    public SendVerifyCodePresenter(SendVerifyCodeContract.SendCheckcodeView sendCheckcodeView, SendVerifyCodeContract.AuthInfoView authInfoView) {
        this.sendCheckcodeView = sendCheckcodeView;
        this.authInfoView = authInfoView;
    }

    /**
     * Leaves authInfoView null, so in getAuthInitInfo an error with code 1041 reaches neither
     * view.
     */
    public SendVerifyCodePresenter(SendVerifyCodeContract.SendCheckcodeView sendCheckcodeView) {
        this.sendCheckcodeView = sendCheckcodeView;
    }

    @Override
    public void getAuthInitInfo(String account, Integer authType, String appName, String accountAuth) {
        UserRepository.getAuthInitInfo(account,authType,appName,accountAuth)
                .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException targetError) {
                        super.onError(targetError);
                        // code 1041 asks for the JiYan check instead of failing
                        if(targetError.getCode() == 1041){
                            // Reads the field once into a local, so the null check and the call
                            // use the same reference.
                            SendVerifyCodeContract.AuthInfoView authInfo = authInfoView;
                            if(authInfo != null){
                                authInfo.showJiYan();
                            }
                        }else {
                            sendCheckcodeView.sendCheckcodeFail(targetError);
                        }
                    }

                    @Override
                    public void onResult(Integer result, From from) {
                        // The Integer result is not inspected; any successful response is reported
                        // as a sent code.
                        sendCheckcodeView.sendCheckcodeSuccess();
                    }
                });
    }

    @Override
    public void sendCheckcode(String account, Integer type, String appName) {
        UserRepository.sendCheckCode(account, type, appName, "").asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException targetError) {
                super.onError(targetError);
                // Every error from this call goes to sendCheckcodeFail, whatever its code.
                sendCheckcodeView.sendCheckcodeFail(targetError);
            }
            @Override
            public void onResult(Boolean result, From from) {
                sendCheckcodeView.sendCheckcodeSuccess();
            }
        });
    }
}
