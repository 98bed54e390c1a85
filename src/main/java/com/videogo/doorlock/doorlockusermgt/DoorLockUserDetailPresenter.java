/*
 * Runs the three remote actions of the door-lock user detail screen: uploading a user's avatar,
 * deleting a user and deleting a card. Each method follows the same sequence. It shows a waiting
 * dialog on the view, starts an asynchronous DoorLockRepository call, and then in the listener
 * dismisses the dialog before reporting success or failure back to the view. The context is used
 * only to look up the dialog text.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.io.File;

public class DoorLockUserDetailPresenter extends BasePresenter implements DoorLockUserDetailContract.Presenter {

    public Context context;
    public DoorLockUserDetailContract.View view;

    public DoorLockUserDetailPresenter(Context context, DoorLockUserDetailContract.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Only the file, device id and user index go to the repository. imgName is held until the
     * upload succeeds and is then handed back to the view together with userIndex. Success is
     * reported whenever onResult fires, whatever its Boolean value.
     */
    @Override
    public void upLoadAvatra(File avatar, String deviceId, final String userIndex, final String imgName) {
        view.showWaitingDialog(context.getString(R.string.uploading));
        DoorLockRepository.uploadAvatar(avatar, deviceId, userIndex).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's onError runs first, and only then is the view updated.
                super.onError(e);
                view.dismissWaitingDialog();
                view.upLoadAvatraFail();
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.upLoadAvatraSuccess(userIndex, imgName);
            }
        });
    }

    /**
     * The whole user object is captured so that the same instance reaches the view's success or
     * failure callback. Only its index is sent to the repository.
     */
    @Override
    public void deleteDoorLockUser(String deviceCode, final DoorLockUser doorLockUser) {
        view.showWaitingDialog(context.getString(R.string.deleteing));
        DoorLockRepository.deleteDoorLockUser(deviceCode, doorLockUser.getIndex()).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.deleteDoorLockUserFail(e, doorLockUser);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.deleteDoorLockUserSuccess(doorLockUser);
            }
        });
    }

    /**
     * This uses the same pattern as deleting a user, with card-specific dialog text and callbacks.
     * The card is passed as a DoorLockUser, and its index identifies it to the repository.
     */
    @Override
    public void deleteDoorLockCard(String deviceCode, final DoorLockUser doorLockCard) {
        view.showWaitingDialog(context.getString(R.string.deleteing_card));
        DoorLockRepository.deleteDoorLockCard(deviceCode, doorLockCard.getIndex()).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.dismissWaitingDialog();
                view.deleteDoorLockCardFail(e, doorLockCard);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.dismissWaitingDialog();
                view.deleteDoorLockCardSuccess(doorLockCard);
            }
        });
    }

}
