/*
 * modPassword hashes both passwords with MD5Util.md5Crypto, sends them through
 * PersonalRepository.modifyPassword, and reports the outcome to the view held in the field.
 */
package com.videogo.personalinfo.mine;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

/**
 * Changes the password on the server; the password kept for signing in again follows.
 */
public class UserAccountPresenter extends BasePresenter implements UserAccountContract.Presenter {

    public UserAccountContract.PswSecurityView view;

    public UserAccountPresenter(UserAccountContract.PswSecurityView view) {
        this.view = view;
    }

    @Override
    public void modPassword(String oldPassword, final String newPassword) {
        PersonalRepository.modifyPassword(MD5Util.md5Crypto(oldPassword), MD5Util.md5Crypto(newPassword))
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean result, From from) {
                        // The new password is stored locally as typed, not as its hash, and only
                        // after the server accepted the change; on failure the stored password
                        // stays unchanged.
                        LocalInfo.getInstance().setPassword(newPassword);
                        view.modPasswordSuccess();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // The base listener's handling runs first; the view then gets the same
                        // exception.
                        super.onError(e);
                        view.modPasswordFail(e);
                    }
                });
    }
}
