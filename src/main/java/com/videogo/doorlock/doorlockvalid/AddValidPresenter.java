/*
 * Sends a door-lock user's validity request to the repository asynchronously and reports the
 * outcome to the view. setExpiryDate shows a waiting dialog first, and both callbacks dismiss it
 * before calling the view. On success the view gets back the same request object that was passed
 * in.
 */
package com.videogo.doorlock.doorlockvalid;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.Utils;

public class AddValidPresenter extends BasePresenter implements AddValidContract.Presenter {
    public Activity activity;
    public AddValidContract.View view;

    public AddValidPresenter(AddValidContract.View view) {
        // The view must also be an Activity or this cast throws; it supplies the string resources.
        activity = (Activity) view;
        this.view = view;
    }

    @Override
    public void setExpiryDate(String deviceId, String index, final ExpiryDateRequest expiryDateRequest) {
        view.showWaitingDialog(activity.getString(R.string.saveing));
        DoorLockRepository.setExpiryDateV2(deviceId,index,expiryDateRequest).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                Utils.dismissWaitDialog();
                view.setExpiryDateSuccess(expiryDateRequest);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                Utils.dismissWaitDialog();
                view.setExpiryDateFail(e);
            }
        });
    }

}
