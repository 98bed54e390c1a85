/*
 * Carries out the bind request for AccountBindActivity. It shows a waiting dialog and sends the
 * third-party type, user id, access token, account and password asynchronously through
 * UserOperationRepository. On success it stores the third-party info locally before telling the
 * view; on error it passes the exception to the view.
 */
package com.videogo.user.login;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;

/**
 * 绑定账号Presenter
 */
public class AccountBindPresenter extends BasePresenter
        implements AccountBindContract.Presenter {
    public AccountBindContract.View view;

    public AccountBindPresenter(Context context, AccountBindContract.View view) {
        this.view = view;
    }

    @Override
    public void oAuthBind(final String oAuthType,
                            final String userId,
                            final String accessToken,
                            final String account,
                            final String password) {
        // Both callbacks below dismiss this dialog first, so it closes on either outcome.
        view.showWaitingDialog("");
        UserOperationRepository.oAuthBind(oAuthType,
                userId,
                accessToken,
                account,
                password).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                super.onError(e);
                view.oAuthBindFail(e);
            }

            @Override
            public void onResult(Boolean result, From from) {
                view.dismissWaitingDialog();
                // The result value is not checked, so any result counts as success.
                LocalInfo.getInstance().setAccountInfo(userId,accessToken,oAuthType);
                view.oAuthBindSuccess();
            }
        });
    }
}
