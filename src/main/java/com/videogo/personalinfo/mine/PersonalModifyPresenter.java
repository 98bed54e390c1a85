/*
 * Validates one edited profile field of the locally stored user, sends the update to the server,
 * and reports the outcome to the view. updateUserInfo picks a branch by the integer type. Each
 * branch runs a local check and maps its error code to a string resource. It then writes the value
 * into the cached UserInfo, makes the remote call, and saves locally only after that call returns.
 * All of this sits inside a deferred Observable, so it runs only when subscribeAsync subscribes on
 * the long thread pool. The observer closes the waiting dialog opened just before subscription and
 * routes success or VideoGoNetSDKException failures back to the view.
 */
package com.videogo.personalinfo.mine;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.restful.UserVideoGoNetSDK;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.personalinfo.utils.UserUtil;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalValidate;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class PersonalModifyPresenter extends BasePresenter implements PersonalModifyContract.Presenter{

    /**
     * Screen callbacks; every path started by updateUserInfo ends by calling dismissWaitingDialog
     * on it.
     */
    public final PersonalModifyContract.View view;

    public PersonalModifyPresenter(final PersonalModifyContract.View view){
        this.view = view;
    }

    @Override
    public void updateUserInfo(final int type, final String value) {
        // With no locally stored user there is nothing to edit, so the method returns before any
        // dialog is shown or any view callback fires.
        final UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo == null){
            return;
        }
        // One validator instance is shared by whichever branch the type selects.
        final LocalValidate validate = new LocalValidate();
        // Observable.defer postpones the whole switch, including the network calls, until
        // subscription, so the work runs on the executor given to subscribeAsync rather than on
        // the caller's thread.
        Observable observable = Observable.defer(new Callable<ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> call() throws Exception {
                // Known types are 17, 21, 10, 11, 12 and 13. Each case returns from inside its own
                // branch, so none falls through into the next.
                switch (type) {
                    // e-mail
                    case 17:
                       try {
                           validate.localValidateEmail(value);
                       }catch (ExtraException e) {
                           // The validator's error code selects the message; for example, code
                           // 410035 becomes the email_info_is_invalidate text, and onError passes
                           // it to updateUserInfoFail.
                           int resId =0;
                           switch (e.getErrorCode()) {
                               case 410035:
                                   resId = R.string.email_info_is_invalidate;
                                   break;
                           }
                           return Observable.error(new VideoGoNetSDKException("",e.getErrorCode(),LocalInfo.getInstance().getContext().getResources().getString(resId)));
                       }

                       // The setter runs before the remote call, so a failed call leaves this
                       // UserInfo instance changed but not saved by saveUserInfo.
                       userInfo.setEmail(value);
                       try {
                           UserVideoGoNetSDK.getInstance().updateUserInfo(userInfo);
                           // The local save comes after the remote update; if updateUserInfo
                           // throws, control jumps to the catch and the saved copy keeps its old
                           // value.
                           UserRepository.saveUserInfo(userInfo).local();
                           return Observable.just(true);
                       }catch (VideoGoNetSDKException e){
                           return Observable.error(e);
                       }
                    // nick name
                    case 21:
                        // When UserUtil.checkAddr reports true, the branch fails with code 101021
                        // and no message text, before the nickname validator runs.
                        if (UserUtil.checkAddr(value)){
                            return Observable.error(new VideoGoNetSDKException("", 101021));
                        }
                        try {
                            validate.localValidateNickNameString(value);
                        }catch (ExtraException e) {
                            int resId =0;
                            switch (e.getErrorCode()) {
                                case 410032:
                                    resId = R.string.company_addr_is_empty;
                                    break;
                                case 410034:
                                    resId = R.string.contact_info_is_too_short;
                                    break;
                            }
                            return Observable.error(new VideoGoNetSDKException("",e.getErrorCode(),LocalInfo.getInstance().getContext().getResources().getString(resId)));
                        }
                        // The nickname is stored through setHomeTitle. Unlike the other branches,
                        // the remote update goes through PersonalRepository and carries only that
                        // single value, not the whole UserInfo.
                        userInfo.setHomeTitle(value);
                        try {
                            PersonalRepository.updateUserInfo(userInfo.getHomeTitle()).remote();
                            UserRepository.saveUserInfo(userInfo).local();
                            return Observable.just(true);
                        }catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    // user name
                    case 10:
                        // Same checkAddr gate and code 101021 as the nickname branch, again with
                        // no message text.
                        if (UserUtil.checkAddr(value)){
                            return Observable.error(new VideoGoNetSDKException("", 101021));
                        }
                        try {
                            // The contact validator can raise three codes here: 410032, 410033 and
                            // 410034, each mapped below to its own string.
                            validate.localValidateContactString(value);
                        }catch (ExtraException e) {
                            int resId =0;
                            switch (e.getErrorCode()) {
                                case 410032:
                                    resId = R.string.company_addr_is_empty;
                                    break;
                                case 410033:
                                    resId = R.string.true_name_info_is_validate;
                                    break;
                                case 410034:
                                    resId = R.string.contact_info_is_too_short;
                                    break;
                            }
                            return Observable.error(new VideoGoNetSDKException("",e.getErrorCode(),LocalInfo.getInstance().getContext().getResources().getString(resId)));
                        }
                        userInfo.setUserName(value);
                        try {
                            UserVideoGoNetSDK.getInstance().updateUserInfo(userInfo);
                            UserRepository.saveUserInfo(userInfo).local();
                            return Observable.just(true);
                        }catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    // mobile phone
                    case 11:
                        // Phone validation distinguishes an invalid number (410022) from an empty
                        // one (410021).
                        try {
                            validate.localValidatePhoneNum(value);
                        }catch (ExtraException e) {
                            int resId =0;
                            switch (e.getErrorCode()) {
                                case 410022:
                                    resId = R.string.mobilephone_info_is_invalidate;
                                    break;
                                case 410021:
                                    resId = R.string.mobilephone_info_is_null;
                                    break;
                            }
                            return Observable.error(new VideoGoNetSDKException("",e.getErrorCode(),LocalInfo.getInstance().getContext().getResources().getString(resId)));
                        }
                        userInfo.setPhone(value);
                        try {
                            UserVideoGoNetSDK.getInstance().updateUserInfo(userInfo);
                            UserRepository.saveUserInfo(userInfo).local();
                            return Observable.just(true);
                        }catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    // fixed phone
                    case 12:
                        // The fixed-line validator's codes 410020 and 410019 are mapped below.
                        try {
                            validate.localValidateFixPhoneNum(value);
                        }catch (ExtraException e) {
                            int resId =0;
                            switch (e.getErrorCode()) {
                                case 410020:
                                    resId = R.string.fixphone_info_is_invalidate;
                                    break;
                                case 410019:
                                    resId = R.string.company_addr_is_empty;
                                    break;
                            }
                            return Observable.error(new VideoGoNetSDKException("",e.getErrorCode(), LocalInfo.getInstance().getContext().getResources().getString(resId)));
                        }
                        // The fixed-line value is written with setPhone, the same setter the
                        // mobile branch uses.
                        userInfo.setPhone(value);
                        try {
                            UserVideoGoNetSDK.getInstance().updateUserInfo(userInfo);
                            UserRepository.saveUserInfo(userInfo).local();
                            return Observable.just(true);
                        }catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    // location
                    case 13:
                        // The location branch has no validator call. Its only local check is
                        // checkAddr, and unlike the name branches its 101021 error carries the
                        // localmgt_set_comaddr_illegal message.
                        if (UserUtil.checkAddr(value)){
                            return Observable.error(new VideoGoNetSDKException("", 101021, LocalInfo.getInstance().getContext().getResources().getString(R.string.localmgt_set_comaddr_illegal)));
                        }
                        userInfo.setLocation(value);
                        try {
                            UserVideoGoNetSDK.getInstance().updateUserInfo(userInfo);
                            UserRepository.saveUserInfo(userInfo).local();
                            return Observable.just(true);
                        }catch (VideoGoNetSDKException e){
                            return Observable.error(e);
                        }
                    // An unknown type emits nothing and completes. The observer then only
                    // dismisses the dialog, with no success or failure callback.
                    default:
                        return Observable.empty();
                }
            }
        });

        // Raw Observer type; onSubscribe keeps no Disposable, so nothing here cancels the work
        // once it has started.
        Observer observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The dialog is dismissed on every emission. Since each successful branch emits
                // just(true), success is always reported, and onComplete then dismisses once more.
                PersonalModifyPresenter.this.view.dismissWaitingDialog();
                if (aBoolean) {
                    PersonalModifyPresenter.this.view.updateUserInfoSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                PersonalModifyPresenter.this.view.dismissWaitingDialog();
                // Only VideoGoNetSDKException reaches updateUserInfoFail. Any other throwable only
                // closes the dialog, so the view gets no failure callback.
                if (e instanceof VideoGoNetSDKException) {
                    PersonalModifyPresenter.this.view.updateUserInfoFail((VideoGoNetSDKException) e);
                }
            }

            @Override
            public void onComplete() {
                // onComplete also covers the empty default case, where onNext never runs.
                PersonalModifyPresenter.this.view.dismissWaitingDialog();
            }
        };
        // The dialog is opened before subscription, so every terminal path in the observer has a
        // dialog to close.
        view.showWaitingDialog("");
        subscribeAsync(observable, observer, ThreadManager.getLongPool().getThreadPool());
    }
}
