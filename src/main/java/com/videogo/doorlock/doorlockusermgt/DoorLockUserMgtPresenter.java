/*
 * Loads a device's door lock user list and passes the outcome to the view held by this presenter.
 * The request goes asynchronously to the remote source through DoorLockRepository. A waiting
 * dialog opens before the call and is closed in both the error callback and the result callback,
 * before the view's failure or success method runs.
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

import java.util.List;

/**
 * 门锁用户管理.
 */
public class DoorLockUserMgtPresenter extends BasePresenter implements DoorLockUserMgtContract.Presenter {

    public DoorLockUserMgtContract.View view;
    public Context context;

    public DoorLockUserMgtPresenter(Context context, DoorLockUserMgtContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void obtainDoorLockUserInfos(String deviceSerial) {

        view.showWaitingDialog(context.getString(R.string.loading));
        // Only the remote path is requested; the listener then handles either the error or the
        // list of users.
        DoorLockRepository.getDoorLockUserList(deviceSerial).asyncRemote(new AsyncListener<List<DoorLockUser>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                view.dismissWaitingDialog();
                super.onError(e);

                // The dialog is closed and the base listener's error handling runs before this
                // call, so the view's failure handling starts with no dialog over it.
                view.obtainDoorLockUserInfosFail(e);
            }

            @Override
            public void onResult(List<DoorLockUser> doorLockUsers, From from) {

                view.dismissWaitingDialog();
                view.obtainDoorLockUserInfosSuccess(doorLockUsers);
            }
        });
    }
}
