/*
 * Unbinds a third-party account through the repository and reports the outcome to the view. A
 * waiting dialog is shown while the request runs.
 */
package com.videogo.terminalmanage;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.data.UserOperationRepository;

public class ThirdBindPresenter extends BasePresenter implements ThirdBindContract.Presenter{

    public Activity activity;
    public ThirdBindContract.View view;

    public ThirdBindPresenter(ThirdBindContract.View view) {
        // The view must also be an Activity, since it is cast here to read string resources;
        // otherwise the constructor throws ClassCastException.
        this.activity = (Activity) view;
        this.view = view;
    }

    @Override
    public void unbindThirdAccount(String oauth, String userId) {
        view.showWaitingDialog(activity.getString(R.string.save_fail));

        UserOperationRepository.unbindThirdAccount(oauth,userId)
            .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    // Both callbacks dismiss the waiting dialog before reporting, so it closes on
                    // failure as well as on success.
                    super.onError(e);
                    view.dismissWaitingDialog();
                    view.unbindFail(e);
                }

                @Override
                public void onResult(Boolean data, From from) {
                    view.dismissWaitingDialog();
                    view.unbindSuccess();
                }
            });
    }
}
