/*
 * Presenter for the account security screen that sends two remote requests through UserRepository
 * and reports their results to the view. openTerminal sends this device's hardware code with a
 * status, shows a waiting dialog, and then reports either success or an SDK failure. sendCheckcode
 * asks for an SMS code and reports success or failure. Both hand their Observable to
 * subscribeAsync along with the long thread pool.
 */
package com.videogo.terminalmanage;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountSecurityPresenter extends BasePresenter implements AccountSecurityConstract.Presenter {
    public AccountSecurityConstract.View view;

    public AccountSecurityPresenter(AccountSecurityConstract.View view) {
        this.view = view;
    }

    @Override
    public void openTerminal(final int status) {
        // The request runs on the long pool and results are observed on the Android main thread,
        // so the view calls below run there.
        Observable<Boolean> observable = UserRepository.updateTerminalStatus(LocalInfo.getInstance().getHardwareCode(),status)
                .rxRemote()
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread());
        // Shown before subscribing, and each callback that ends the stream dismisses it. On
        // success it is dismissed in onNext and again in onComplete.
        view.showWaitingDialog("");
        subscribeAsync(observable, new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.dismissWaitingDialog();
                        view.openTerminalSuccess(status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissWaitingDialog();
                        // Errors of any other type only close the dialog; the view gets no failure
                        // call for them.
                        if(e instanceof VideoGoNetSDKException) {
                            view.openTerminalFail(status,(VideoGoNetSDKException) e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.dismissWaitingDialog();
                    }
                }, ThreadManager.getLongPool().getThreadPool());
    }


    @Override
    public void sendCheckcode(Integer countryCode,String phoneNum) {
        // Unlike openTerminal, no subscribeOn or observeOn is applied here and no waiting dialog
        // is shown.
        subscribeAsync(UserRepository.sendSmsVerifyCode(countryCode,phoneNum).rxRemote(), new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean o) {
                // The view is null-checked in each callback here, unlike in openTerminal.
                if(view != null) {
                    view.sendCheckcodeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    // Any other error is wrapped in a VideoGoNetSDKException that carries its
                    // message and code 99996, so the view receives that type in both cases.
                    view.sendCheckcodeFail(e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e
                            : new VideoGoNetSDKException(e.getMessage(), 99996));
                }
            }

            @Override
            public void onComplete() {

            }
        }, ThreadManager.getLongPool().getThreadPool());
    }
}
