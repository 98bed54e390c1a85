/*
 * Contract between the third-party binding screen and its presenter. The view calls
 * unbindThirdAccount with the oauth and userId values. The presenter answers through the
 * waiting-dialog methods and unbindSuccess or unbindFail.
 */
package com.videogo.terminalmanage;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * The third-party accounts bound to this account: unbinding one.
 */
public interface ThirdBindContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void unbindThirdAccount(String oauth, String userId);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void unbindSuccess();

        void unbindFail(VideoGoNetSDKException e);
    }
}
