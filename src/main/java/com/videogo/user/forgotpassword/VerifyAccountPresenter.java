/*
 * Runs the network calls for the forgot-password screens. Each method starts one asynchronous
 * remote request through UserOperationRepository or UserRepository, then passes the result or the
 * VideoGoNetSDKException to one of the view callbacks given to the constructor. Account lookup and
 * SMS info report to view, check-code sends and auth-init report to sendCheckcodeView, code checks
 * report to checkVerifyCodeView, and password resets report to resetPswView. Nothing is kept
 * between calls except these references, so the methods may be called in any order. On
 * international builds, getConfusedInfo also writes the server address and area id into global
 * settings.
 */
package com.videogo.user.forgotpassword;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.constant.Config;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.user.R;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.http.model.UnLoginGetVerifySmsCodeData;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

public class VerifyAccountPresenter extends BasePresenter implements VerifyAccountContract.Presenter {
    public VerifyAccountContract.View view;
    public Context context;
    /**
     * Only authInfoView is checked for null before use. The other view references are called
     * without a check, so a caller must supply every view whose callbacks its calls will trigger.
     */
    public VerifyAccountContract.CheckVerifyCodeView checkVerifyCodeView;
    public VerifyAccountContract.SendCheckcodeView sendCheckcodeView;
    public VerifyAccountContract.ResetPswView resetPswView;
    public VerifyAccountContract.AuthInfoView authInfoView;

    public VerifyAccountPresenter(Context context, VerifyAccountContract.View view, VerifyAccountContract.CheckVerifyCodeView checkVerifyCodeView, VerifyAccountContract.SendCheckcodeView sendCheckcodeView, VerifyAccountContract.ResetPswView resetPswView, VerifyAccountContract.AuthInfoView authInfoView) {
        this.context = context;
        this.view = view;
        this.checkVerifyCodeView = checkVerifyCodeView;
        this.sendCheckcodeView = sendCheckcodeView;
        this.resetPswView = resetPswView;
        this.authInfoView = authInfoView;
    }

    @Override
    public void getConfusedInfo(String account) {
        // Looks up the confused info for the typed account. Success is reported only when the
        // needed data is present.
        UserOperationRepository.getConfusedInfo(account).asyncRemote(new AsyncListener<ConfusedInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.getConfusedInfoFail(e);
            }

            @Override
            public void onResult(ConfusedInfo data, From from) {
                // A null result is not passed on as success. It is reported as a failure carrying
                // the data_is_null message and code 99998.
                if (data != null) {
                    // On international builds the response must carry redirect info. Its domain
                    // becomes the LocalInfo server address and its area id goes into
                    // GlobalVariable.AREA_ID before success is reported, so later requests use
                    // that region. Missing redirect info fails the same way as a null result.
                    if (Config.IS_INTL) {
                        RedirectInfo redirectInfo = data.getRedirectInfo();
                        if (redirectInfo != null) {
                            LocalInfo.getInstance().setServAddr(redirectInfo.getDomain());
                            GlobalVariable.AREA_ID.set(redirectInfo.getAreaId());
                            view.getConfusedInfoSuccess(data);
                        } else {
                            view.getConfusedInfoFail(new VideoGoNetSDKException(context.getString(R.string.data_is_null), 99998));
                        }
                    } else {
                        // Other builds accept the data without needing redirect info.
                        view.getConfusedInfoSuccess(data);
                    }
                } else {
                    view.getConfusedInfoFail(new VideoGoNetSDKException(context.getString(R.string.data_is_null), 99998));
                }
            }
        });
    }

    @Override public void getSmsCodeInfo(String confusedPhone) {
        UserOperationRepository.getSmsCode(confusedPhone)
                .asyncRemote(new AsyncListener<UnLoginGetVerifySmsCodeData, VideoGoNetSDKException>() {
                    @Override public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.getSmsCodeInfoFail(e);
                    }

                    @Override public void onResult(UnLoginGetVerifySmsCodeData data, From from) {
                        // Unlike getConfusedInfo, the data is passed on with no null check.
                        view.getSmsCodeInfoSuccess(data);
                    }
                });
    }

    @Override public void sendCheckcode(String account, Integer checkCodeReceiver, String bizType) {
        UserRepository.sendCheckCode(account, checkCodeReceiver, bizType, "")
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        sendCheckcodeView.sendCheckcodeFail(e);
                    }

                    // The Boolean result is ignored, so any response that is not an error counts
                    // as sent.
                    @Override public void onResult(Boolean data, From from) {
                        sendCheckcodeView.sendCheckcodeSuccess();
                    }
                });
    }

    @Override public void resetPsw(int checkCodeReceiver, String account, String pwd, String verifyCode) {
        // The password is hashed with MD5Util before it leaves the device. The waiting dialog
        // opened next is closed in both callbacks, so every outcome dismisses it.
        String encryPwd = MD5Util.md5Crypto(pwd);
        resetPswView.showWaitingDialog("");
        UserOperationRepository.reset(checkCodeReceiver, account, encryPwd, verifyCode)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        resetPswView.dismissWaitingDialog();
                        resetPswView.resetPswFail(e);
                    }

                    @Override public void onResult(Boolean data, From from) {
                        resetPswView.dismissWaitingDialog();
                        // The success callback receives the plain password, not the hash.
                        resetPswView.resetPswSuccess(pwd);
                    }
                });
    }

    /**
     * Follows the same steps as resetPsw but goes through resetV2. Only the code and the hashed
     * password are sent; no account or receiver type is sent.
     */
    @Override public void resetPsw2(String verifyCode, String newPwd) {
        String encryPwd = MD5Util.md5Crypto(newPwd);
        resetPswView.showWaitingDialog("");
        UserOperationRepository.resetV2(verifyCode, encryPwd)
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        resetPswView.dismissWaitingDialog();
                        resetPswView.resetPswFail(e);
                    }

                    @Override public void onResult(Boolean data, From from) {
                        resetPswView.dismissWaitingDialog();
                        resetPswView.resetPswSuccess(newPwd);
                    }
                });
    }

    @Override
    public void checkVerifyCode(String verifyCode) {
        UserOperationRepository.checkSmsCode(verifyCode).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                checkVerifyCodeView.checkVerifyCodeFail(e);
            }

            @Override
            public void onResult(Boolean data, From from) {
                // As with the other Boolean calls, the value is ignored and any non-error response
                // is treated as success.
                checkVerifyCodeView.checkVerifyCodeSuccess();

            }
        });
    }

    /**
     * Reports through sendCheckcodeView, the same view that sendCheckcode uses, so a screen
     * handles both requests with one pair of callbacks.
     */
    @Override
    public void getAuthInitInfo(String account, Integer type, String bizType,String jyCode) {
        UserRepository.getAuthInitInfo(account, type, bizType,jyCode).asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // Error code 1041 calls authInfoView.showJiYan when that view exists, and is
                // otherwise dropped without any callback. Every other error reaches
                // sendCheckcodeFail.
                if(e.getCode()==1041){
                   if(authInfoView!=null){
                       authInfoView.showJiYan();
                   }
                }else {
                    sendCheckcodeView.sendCheckcodeFail(e);
                }
            }

            @Override
            public void onResult(Integer data, From from) {
                sendCheckcodeView.sendCheckcodeSuccess();
            }
        });
    }
}
