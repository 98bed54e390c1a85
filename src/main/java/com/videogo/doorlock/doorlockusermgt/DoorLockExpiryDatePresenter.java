/*
 * Sends a door lock user's expiry-date request through the repository and reports the outcome to
 * the view. Both methods show a waiting dialog and then call DoorLockRepository.setExpiryDateV2
 * asynchronously. On either result they dismiss the dialog and then call the matching success or
 * failure callback. setExpiryDateDelete differs only in the dialog text and in passing its
 * isDelete flag through to the view.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.Utils;

public class DoorLockExpiryDatePresenter extends BasePresenter implements DoorLockExpiryDateContract.Presenter{

    public Activity activity;
    public DoorLockExpiryDateContract.View view;


    /**
     * The view must also be an Activity, or this cast throws ClassCastException. The activity is
     * kept only to look up dialog strings.
     */
    public DoorLockExpiryDatePresenter(DoorLockExpiryDateContract.View view) {
        this.activity =  (Activity) view;
        this.view = view;
    }

    @Override
    public void setExpiryDate(String deviceSerial, String userId, ExpiryDateRequest request) {
        view.showWaitingDialog(activity.getString(R.string.saveing));
        // The Boolean result is not inspected: any onResult counts as success, and the same
        // request object is handed back to the view.
        DoorLockRepository.setExpiryDateV2(deviceSerial, userId, request).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // Both dialog dismissals run before the view callback, so the dialog is already
                // gone when the view reacts.
                Utils.dismissWaitDialog();
                view.dismissWaitingDialog();
                view.setExpiryDateFail(e);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                Utils.dismissWaitDialog();
                view.dismissWaitingDialog();
                view.setExpiryDateSuccess(request);
            }
        });
    }

    @Override
    public void setExpiryDateDelete(String deviceSerial, String userId, ExpiryDateRequest request, boolean isDelete) {
        // isDelete only chooses between the deleting and saving dialog text and is echoed to the
        // callbacks. The remote call is the same one setExpiryDate makes.
        if (isDelete){
            view.showWaitingDialog(activity.getString(R.string.deleteing));
        }else {
            view.showWaitingDialog(activity.getString(R.string.saveing));
        }
        DoorLockRepository.setExpiryDateV2(deviceSerial, userId, request).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean aBoolean, From from) {
                Utils.dismissWaitDialog();
                view.dismissWaitingDialog();
                view.setExpiryDateDeleteSuccess(request,isDelete);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                Utils.dismissWaitDialog();
                view.dismissWaitingDialog();
                view.setExpiryDateDeleteFail(e,isDelete);
            }
        });
    }
}
