/*
 * Presenter for the email-bind SMS check: checkSmsCode submits the code with terminal details to
 * UserRepository.changeEmail, and sendCheckcode asks UserRepository.sendSmsVerifyCode to send a
 * new code. Each request is subscribed through subscribeAsync with the long thread pool's
 * executor. Its result is reported to the view given in the constructor, through one success or
 * one fail callback per request.
 */
package com.videogo.emailbind;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 邮箱绑定-短信验证
 */
public class EmailBindSmsVerifyPresenter extends BasePresenter implements EmailBindSmsVerifyContract.Presenter {

    /**
     * Every callback checks it for null before use, so setting it to null silences results that
     * arrive later.
     */
    public EmailBindSmsVerifyContract.SendCheckcodeView view;

    public EmailBindSmsVerifyPresenter(EmailBindSmsVerifyContract.SendCheckcodeView view) {
        this.view = view;
    }

    /**
     * 更换邮箱，校验验证码
     *
     * @param deviceSerial 终端硬件码
     * @param deviceName   终端硬件名称
     * @param code         校验码
     */
    @Override
    public void checkSmsCode(String deviceSerial, String deviceName, String code) {
        subscribeAsync(UserRepository.changeEmail(deviceSerial, deviceName, code).rxRemote(),
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any emitted value counts as success; its content is ignored, and
                        // onComplete does nothing.
                        if (view != null) {
                            view.checkSmsCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The error is cast to VideoGoNetSDKException so the view can show its
                            // result description.
                            view.checkSmsCodeFail((VideoGoNetSDKException) e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void sendCheckcode(Integer type, String bizType) {
        // type is passed through as given; the activity sends 1 for its first resend option and 2
        // after the voice-call confirmation.
        subscribeAsync(UserRepository.sendSmsVerifyCode(type, bizType).rxRemote(),
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if (view != null) {
                            view.sendCheckcodeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.sendCheckcodeFail((VideoGoNetSDKException) e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                ThreadManager.getLongPool().getThreadPool());
    }
}
