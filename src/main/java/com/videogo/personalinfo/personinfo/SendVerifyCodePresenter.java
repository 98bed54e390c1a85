/*
 * Presenter for sending a verification code and checking it. Each call starts an asynchronous
 * remote request and reports the outcome to the view passed to the constructor. sendCheckcode asks
 * UserRepository for a code and passes an empty string as the last argument. checkCode asks
 * PersonalRepository to verify the code for a region and account. An error reaches the view's
 * matching fail callback with its VideoGoNetSDKException, and a result reaches the matching
 * success callback.
 */
package com.videogo.personalinfo.personinfo;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.ui.BasePresenter;

public class SendVerifyCodePresenter extends BasePresenter
        implements SendVerifyCodeContract.Presenter {

    public SendVerifyCodeContract.SendCheckCodeView mView;

    public SendVerifyCodePresenter(SendVerifyCodeContract.SendCheckCodeView view) {
        mView = view;
    }

    @Override
    public void sendCheckcode(String account, Integer countryCode, String codeType) {
        UserRepository.getCheckCode(account, countryCode, codeType, "").asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's onError runs first, and only then is the view told about the
                // failure.
                super.onError(e);
                mView.sendCheckcodeFail(e);
            }

            @Override
            public void onResult(Boolean data, From from) {
                // The returned value is not used; reaching onResult is the success signal.
                mView.sendCheckcodeSuccess();
            }
        });
    }


    @Override
    public void checkCode(String region, String account, String codeType){
        PersonalRepository.checkCode(region, account, codeType).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>(){
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                mView.checkCodeFail(e);
            }

            @Override
            public void onResult(Boolean data, From from) {
                // data is not inspected here either, so any delivered result calls
                // checkCodeSuccess.
                mView.checkCodeSuccess();
            }
        });
    }
}
