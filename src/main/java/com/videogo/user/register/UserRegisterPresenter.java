/*
 * Runs the registration-related requests for the registration screen and reports their outcome to
 * a UserRegisterContract.View. Each account request shows the waiting dialog, hashes the password,
 * and starts an asynchronous call on UserOperationRepository. On failure it dismisses the dialog
 * and passes the error code and description to the view. On success it passes back the plain
 * password and, when the server returns one, a session id. The three register variants share one
 * repository call and differ only in which trailing authorization arguments are filled, while
 * weakAccountInit receives its result through an Rx Observer via subscribeAsync instead of an
 * AsyncListener.
 */
package com.videogo.user.register;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.push.EzPushUtils;
import com.videogo.ui.BasePresenter;
import com.videogo.user.R;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.RegisterSessionInfo;
import com.videogo.util.MD5Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserRegisterPresenter extends BasePresenter implements UserRegisterContract.Presenter {

    /**
     * In the shown code the context is used only to load the waiting-dialog text for referral
     * verification.
     */
    public Context context;
    public UserRegisterContract.View view;

    public UserRegisterPresenter(Context context,UserRegisterContract.View view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void initWeakest(String account, String password, String area, String verifyCode) {
        view.showWaitingDialog("");
        // The server receives the MD5 hash of the password, while handleRegisterSuccess below gets
        // the raw value the caller passed in; the Boolean result itself is never read.
        UserOperationRepository.initWeakest(account, MD5Util.getMD5String(password),area,verifyCode).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException arg0) {
                super.onError(arg0);
                view.dismissWaitingDialog();
                view.handleRegisterFail(arg0.getErrorCode(), arg0.getResultDes());
            }

            @Override
            public void onResult(Boolean data, From from) {
                view.dismissWaitingDialog();
                // This call returns no session, so null is passed in place of the session id.
                view.handleRegisterSuccess(password, null);
            }
        });
    }

    @Override
    public void registerUser(String account, String password, String area, String verifyCode, String name, Integer type, Integer sourceType,
                             String dealer) {
        view.showWaitingDialog("");
        // The four trailing nulls leave the auth-code, auth-token, auth-source and one-key-token
        // slots empty; registerUserForAuth fills the first three and registerUserForOneKey fills
        // the last.
        UserOperationRepository.register(account, MD5Util.getMD5String(password),area,verifyCode, name, type, sourceType, dealer,null,null,null,null).asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException arg0) {
                super.onError(arg0);
                view.dismissWaitingDialog();
                view.handleRegisterFail(arg0.getErrorCode(), arg0.getResultDes());
            }

            @Override
            public void onResult(RegisterSessionInfo data, From from) {
                // Sets the push module's first-registration flag before the view is notified; each
                // register variant sets it, but initWeakest and weakAccountInit do not.
                EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                view.dismissWaitingDialog();
                // The session id from the response goes to the view together with the unhashed
                // password.
                view.handleRegisterSuccess(password, data.getSessionId());
            }
        });
    }

    @Override
    public void registerUserForAuth(String account, String password, String area, String verifyCode, String name, Integer type, Integer sourceType,
                                    String dealer, String authCode, String authToken, String authSource) {
        view.showWaitingDialog("");
        // Same request as registerUser, with the third-party authorization code, token and source
        // filled and the one-key token left null.
        UserOperationRepository.register(account, MD5Util.getMD5String(password),area,verifyCode, name, type, sourceType, dealer,authCode, authToken, authSource,null)
                .asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException arg0) {
                super.onError(arg0);
                view.dismissWaitingDialog();
                view.handleRegisterFail(arg0.getErrorCode(), arg0.getResultDes());
            }

            @Override
            public void onResult(RegisterSessionInfo data, From from) {
                EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                view.dismissWaitingDialog();
                view.handleRegisterSuccess(password, data.getSessionId());
            }
        });
    }

    @Override
    public void registerUserForOneKey(String account, String password, String area, String verifyCode, String name, Integer type, Integer source,
                                      String dealer, String oneKeyToken) {
        view.showWaitingDialog("");
        // Only the last argument, the one-key token, is set here; the three authorization
        // arguments stay null.
        UserOperationRepository.register(account, MD5Util.getMD5String(password),area,verifyCode, name, type, source, dealer,null,null,null,oneKeyToken)
                .asyncRemote(new AsyncListener<RegisterSessionInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException arg0) {
                        super.onError(arg0);
                        view.dismissWaitingDialog();
                        view.handleRegisterFail(arg0.getErrorCode(), arg0.getResultDes());
                    }

                    @Override
                    public void onResult(RegisterSessionInfo data, From from) {
                        EzPushUtils.saveEzPushFirstRegisterSuccess(true);
                        view.dismissWaitingDialog();
                        view.handleRegisterSuccess(password, data.getSessionId());
                    }
                });

    }

    @Override
    public void verifyReferralsCode(String code) {
        // Unlike the other requests, this dialog shows a message loaded from string resources.
        view.showWaitingDialog(context.getString(R.string.dealer_number_being_verified));
        UserOperationRepository.verifyReferrers(code).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException arg0) {
                super.onError(arg0);
                view.dismissWaitingDialog();
                view.verifyReferralsCodeFail(arg0);
            }

            @Override
            public void onResult(Boolean data, From from) {
                view.dismissWaitingDialog();
                // The Boolean result is not inspected; reaching onResult counts as success, and
                // the verified code is handed back unchanged.
                view.verifyReferralsCodeSuccess(code);
            }
        });
    }

    @Override
    public void weakAccountInit(String account, String accountAreaCode, String areaCode, String sourceType, String mobilePhone,
                                String password) {
        view.showWaitingDialog("");
        // This path hashes with md5Crypto rather than getMD5String and takes its result as an Rx
        // stream that the inherited subscribeAsync subscribes to.
        subscribeAsync(UserOperationRepository
                .initWeakUser(sourceType, MD5Util.md5Crypto(password), account, accountAreaCode, areaCode, mobilePhone)
                .rxGet(),
                new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // onNext reports success but leaves the dialog open; onComplete, which
                        // follows a normal finish under the Rx contract, dismisses it.
                        view.handleRegisterSuccess(password, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.dismissWaitingDialog();
                        // Only a VideoGoNetSDKException supplies an error code and description;
                        // any other throwable just closes the dialog without a failure callback.
                        if(t instanceof VideoGoNetSDKException){
                            BaseException e = (VideoGoNetSDKException) t;
                            view.handleRegisterFail(e.getErrorCode(), e.getResultDes());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.dismissWaitingDialog();
                    }
                });
    }
}
