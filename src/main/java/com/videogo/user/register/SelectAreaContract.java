/*
 * The contract for choosing an account region. getAreaInfos answers through getAreaInfosSuccess or
 * getAreaInfosFail, and getDoaminInfo, for the picked region, answers with an AreaInfo or an
 * exception. A region list that fails to load can show a retry view carrying the listener to run
 * again.
 */
package com.videogo.user.register;

import android.view.View.OnClickListener;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * Picking the region of the account: the regions on offer, and the server address of the one picked.
 */
public interface SelectAreaContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void getAreaInfos();

        void getDoaminInfo(AreaInfo areaInfo);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void showLoadingView();

        void showRetryView(OnClickListener retryListener);

        void dismissLoadingRetryView();

        void getAreaInfosSuccess(List<AreaInfo> areaInfos);

        void getAreaInfosFail(VideoGoNetSDKException e);

        void getDoaminInfoSuccess(AreaInfo areaInfo);

        void getDoaminInfoFail(VideoGoNetSDKException e);
    }
}
