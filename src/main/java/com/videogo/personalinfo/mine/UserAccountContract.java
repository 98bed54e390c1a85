/*
 * One password change: the presenter's modPassword takes both passwords as typed, and the view
 * hears modPasswordSuccess, or modPasswordFail with the exception.
 */
package com.videogo.personalinfo.mine;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Changing the signed-in user's password.
 */
public interface UserAccountContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void modPassword(String oldPassword, String newPassword);
    }

    interface PswSecurityView {
        void modPasswordSuccess();

        void modPasswordFail(VideoGoNetSDKException e);
    }
}
