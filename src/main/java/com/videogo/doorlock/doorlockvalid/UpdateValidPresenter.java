/*
 * Sends a door lock's expiry-date change to the repository and reports the outcome to a view that
 * shows a waiting dialog meanwhile. Both public methods make the same setExpiryDateV2 remote call.
 * They differ only in the dialog text and in which pair of view callbacks they fire, so the view
 * can tell the two flows apart. Each callback dismisses the dialog first, then passes back either
 * the exception or the original request.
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

public class UpdateValidPresenter extends BasePresenter implements UpdateValidContract.Presenter {

    public UpdateValidContract.View view;
    /**
     * Set from the view in the constructor, so the view passed in must itself be an Activity or
     * the cast throws ClassCastException; it is used only to look up dialog strings.
     */
    public Activity activity;

    public UpdateValidPresenter(UpdateValidContract.View view) {
        this.activity = (Activity) view;
        this.view = view;
    }


    @Override
    public void setExpiryDate(String deviceSerial, String unitId, final ExpiryDateRequest expiryDateRequest) {
        view.showWaitingDialog(activity.getString(R.string.deleteing));
        DoorLockRepository.setExpiryDateV2(deviceSerial, unitId, expiryDateRequest).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.setExpiryDateFail(e);
            }

            @Override
            public void onResult(Boolean presetEventIndex, From from) {
                view.dismissWaitingDialog();
                view.setExpiryDateSuccess(expiryDateRequest);
            }
        });
    }

    @Override
    public void setExpiryDateUpdate(String deviceSerial, String unitId, final ExpiryDateRequest expiryDateRequest) {
        view.showWaitingDialog(activity.getString(R.string.saveing));
        DoorLockRepository.setExpiryDateV2(deviceSerial, unitId, expiryDateRequest).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.updatesetExpiryDateFail(e);
            }

            @Override
            public void onResult(Boolean presetEventIndex, From from) {
                view.dismissWaitingDialog();
                view.updateExpiryDateSuccess(expiryDateRequest);
            }
        });
    }
}
