/*
 * Signs in through the routed login service and tells the view the result. login first stores the
 * account in LocalInfo, where the service reads the outside sign-in's type, and shows the waiting
 * dialog. It then runs the service on a long-pool thread. A session id means success: the account
 * is saved with the user type, which falls back to "" if the profile fetch fails. A failure
 * gathers the error code, the description and a phone number from any LoginResp in the exception.
 * Both outcomes reach the view only through mainHandler.
 */
package com.videogo.user.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.data.UserVariable;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

/**
 * Signs in through the login service off the main thread, keeps the signed-in account, and tells
 * the view on the main thread.
 */
public class UserLoginPresenter extends BasePresenter implements UserLoginContract.Presenter {

    public Context context;
    public UserLoginContract.View view;
    /**
     * Every view callback after the thread hop goes through here, so the view is only touched on
     * the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserLoginPresenter(Context context, UserLoginContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public boolean isPrivate() {
        return GlobalVariable.NO_PRIVACY.get();
    }

    @Override
    public void login(final String name, final String password, final String type) {
        final LocalInfo localInfo = LocalInfo.getInstance();
        // The login service reads the outside sign-in's type from here.
        localInfo.setAccountInfo(name, password, type);
        // Each outcome posted below dismisses this dialog, so one show is paired with one dismiss.
        view.showWaitingDialog("");
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                String sessionId = null;
                // These stay 0 and null if the service returns no session without throwing, and
                // are passed to loginFail as they are.
                int errorCode = 0;
                String message = null;
                String phoneNo = null;
                try {
                    // The type argument is null because the service takes it from LocalInfo, set
                    // above.
                    sessionId = XRouter.getRouter().create(ServiceNavigator.class).getLoginService()
                            .login(name, password, null);
                } catch (VideoGoNetSDKException e) {
                    errorCode = e.getErrorCode();
                    message = e.getResultDes();
                    if (e.getObject() instanceof LoginResp) {
                        LoginResp resp = (LoginResp) e.getObject();
                        // the terminal list's check mode (101069) reads the account's terminals from here
                        UserVariable.TERMINAL_DATA.set(resp.terminalData);
                        phoneNo = resp.phone;
                        // The phone at the top of the answer wins, and the terminal data's phone
                        // is only a fallback.
                        if (phoneNo == null && resp.terminalData != null) {
                            phoneNo = resp.terminalData.phone;
                        }
                    }
                }
                if (sessionId != null) {
                    ShortcutUtils.updateUserMicroportalShortcut();
                    try {
                        // Fetched only to record the user type. A failed fetch still completes the
                        // sign-in with "", so a profile error never turns success into failure.
                        UserInfo userInfo = UserRepository.getUserInfo().get();
                        localInfo.setLoginInfo(sessionId, name, password,
                                userInfo == null ? "" : userInfo.getUserType());
                    } catch (VideoGoNetSDKException e) {
                        localInfo.setLoginInfo(sessionId, name, password, "");
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.dismissWaitingDialog();
                            view.loginSuccess("");
                        }
                    });
                } else {
                    // Copied to finals because the anonymous Runnable can only capture effectively
                    // final locals.
                    final int code = errorCode;
                    final String msg = message;
                    final String phone = phoneNo;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.dismissWaitingDialog();
                            view.loginFail(code, msg, phone);
                        }
                    });
                }
            }
        });
    }
}
