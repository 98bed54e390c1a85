package com.videogo.personalinfo.mine;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * Changing one field of the user's personal info.
 */
public interface PersonalModifyContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        /** @param type which field (see PersonalModifyActivity), value its new text */
        void updateUserInfo(int type, String value);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void updateUserInfoSuccess();

        void updateUserInfoFail(VideoGoNetSDKException exception);
    }
}
