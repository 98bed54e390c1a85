/*
 * The contract between the "mine" page's presenter and its view. obtainPersonalConfig, given gray
 * config types and a cloud space category, answers with the list of configs or the exception.
 * logout answers with logoutSuccess. The waiting dialog methods frame these calls.
 */
package com.videogo.user.mine;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * The "mine" page: the configuration that decides which entries it shows, and signing out.
 */
public interface PersomalMgtContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void obtainPersonalConfig(GrayConfigType[] grayConfigTypes, int cloudSpaceCategory);

        void logout();
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void obtainPersonalConfigSuccess(List<GrayConfigInfo> configList);

        void obtainPersonalConfigFail(VideoGoNetSDKException e);

        void logoutSuccess();
    }
}
