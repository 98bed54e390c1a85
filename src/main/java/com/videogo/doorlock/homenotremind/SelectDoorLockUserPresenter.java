/*
 * Loads the door-lock users of one device that are set not to remind, for a user-selection view.
 * It shows a loading dialog and starts an asynchronous remote fetch through DoorLockRepository.
 * Both callbacks dismiss the dialog before they report to the view, with the user list on success
 * or a bare failure call on error.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class SelectDoorLockUserPresenter extends BasePresenter implements SelectDoorLockUserContract.Presenter {
    public Context context;
    public SelectDoorLockUserContract.View view;

    public SelectDoorLockUserPresenter(Context context, SelectDoorLockUserContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void obtainNotRemindDoorLockUsers(String deviceSerial) {
        view.showWaitingDialog(context.getString(R.string.loading));
        // asyncRemote fetches from the remote source, and the listener runs when the request
        // completes. Only the success path hands data to the view; the error path passes on
        // nothing but the failure.
        DoorLockRepository.getNotRemindDoorLockUsers(deviceSerial).asyncRemote(new AsyncListener<List<DoorLockUser>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException throwable) {
                super.onError(throwable);
                view.dismissWaitingDialog();
                view.obtainNotRemindDoorLockUsersFail();
            }

            @Override
            public void onResult(List<DoorLockUser> result, From from) {
                view.dismissWaitingDialog();
                view.obtainNotRemindDoorLockUsersSuccess(result);
            }
        });
    }
}
