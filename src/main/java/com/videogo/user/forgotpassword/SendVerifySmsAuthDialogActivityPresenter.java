/*
 * Each call builds a fresh V3 UserOperationApi from RetrofitFactory and subscribes the caller's
 * observer; the request is sent only on that subscription, and both results and errors reach the
 * observer rather than the view.
 */
package com.videogo.user.forgotpassword;

import android.content.Context;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.api.UserOperationApi;
import com.videogo.user.http.bean.FirstAuthInfoResp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server the two steps of the human check; the answers go to the observers given, on the
 * main thread. The second answer is handed over as its text (BaseRespV3.body).
 */
public class SendVerifySmsAuthDialogActivityPresenter extends BasePresenter
        implements SendVerifySmsAuthDialogActivityContract.Presenter {

    public Context context;
    public SendVerifySmsAuthDialogActivityContract.View view;

    public SendVerifySmsAuthDialogActivityPresenter(Context context, SendVerifySmsAuthDialogActivityContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getFirstAuthResult(String provider, String captchaId, String clientType, Observer<FirstAuthInfoResp> observer) {
        // Nothing is disposed here; the observer gets the Disposable in onSubscribe and must
        // dispose it to stop delivery after the page closes.
        RetrofitFactory.createV3().create(UserOperationApi.class)
                .getFirstAuth(provider, captchaId, clientType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getSecondAuthInfo(String provider, String captchaId, String clientType, String challenge, String validate,
                                  String seccode, String phone, int status, String bizType, Observer<BaseRespV3> observer) {
        RetrofitFactory.createV3().create(UserOperationApi.class)
                .getSecondAuth(provider, captchaId, clientType, challenge, validate, seccode, phone, status, bizType)
                .map(body -> {
                    // Only body is filled; every other BaseRespV3 field stays at its default.
                    BaseRespV3 resp = new BaseRespV3();
                    resp.body = body.string();
                    return resp;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
