/*
 * Loads the list of areas and the domain information for a chosen area, and drives the contract
 * view through loading, waiting and result callbacks. getAreaInfos shows loading and hands the
 * response to SelectAreaPresenter$1. getDoaminInfo shows a waiting dialog, dismisses it on either
 * outcome, and reports success with the area it was called with.
 */
package com.videogo.user.register;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;

public class SelectAreaPresenter extends BasePresenter implements SelectAreaContract.Presenter{

    public SelectAreaContract.View view;
    public Context context;

    public SelectAreaPresenter(Context context, SelectAreaContract.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Static accessors that SelectAreaPresenter$1 uses to reach the view and the context.
     */
    public static SelectAreaContract.View viewOf(SelectAreaPresenter presenter) {
        return presenter.view;
    }

    public static Context contextOf(SelectAreaPresenter presenter) {
        return presenter.context;
    }

    @Override
    public void getAreaInfos() {
        view.showLoadingView();
        UserOperationRepository.getAreaInfos().asyncRemote(new SelectAreaPresenter$1(this));
    }

    @Override
    public void getDoaminInfo(final AreaInfo areaInfo) {
        view.showWaitingDialog("");
        UserOperationRepository.getDomaimInfo().asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.getDoaminInfoFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.getDoaminInfoSuccess(areaInfo);
            }
        });
    }
}
