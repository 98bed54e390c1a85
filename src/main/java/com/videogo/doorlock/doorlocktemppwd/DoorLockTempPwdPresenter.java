/*
 * Presents temporary passwords for a door lock: it loads a device's temporary passwords and
 * deletes one by index, reporting each outcome to the view. Each call shows a waiting dialog and
 * starts an asynchronous remote request through DoorLockRepository. Both the result and the error
 * callbacks dismiss the dialog before calling the matching success or fail method on the view.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;

import java.util.List;

public class DoorLockTempPwdPresenter extends BasePresenter implements DoorLockTempPwdContract.Presenter{
    public Context context;
    /**
     * Receives the dialog and outcome callbacks; it is set once, by the constructor.
     */
    public DoorLockTempPwdContract.View view;

    public DoorLockTempPwdPresenter(Context context, DoorLockTempPwdContract.View view){
        this.context = context;
        this.view = view;
    }

    /**
     * Static accessor the anonymous listeners use to reach the view.
     */
    public static DoorLockTempPwdContract.View viewOf(DoorLockTempPwdPresenter presenter) {
        return presenter.view;
    }

    /**
     * 删除临时密码
     *
     * @param deviceSerial           设备序列号
     */
    @Override
    public void deleteDoorLockTempPwd(String deviceSerial, final DoorLockTempPwdInfo doorLockTempPwdInfo) {
        // The dialog stays up until one of the callbacks below dismisses it.
        view.showWaitingDialog(context.getString(R.string.deleteing));

        // Only the password's index is sent, but the whole info object is kept so the success
        // callback can hand it back to the view.
        DoorLockRepository.deleteDoorLockTempPwd(deviceSerial, doorLockTempPwdInfo.getIndex())
        .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            /**
             * 成功
             *
             * @param data 业务数据
             */
            @Override
            public void onResult(Boolean data, From from) {
                viewOf(DoorLockTempPwdPresenter.this).dismissWaitingDialog();
                // The Boolean result is not read, so any result callback is reported as a
                // successful delete.
                viewOf(DoorLockTempPwdPresenter.this).deleteDoorLockTempPwdSuccess(doorLockTempPwdInfo);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener handles the error first, then the dialog is dismissed and the
                // view is told.
                super.onError(e);
                viewOf(DoorLockTempPwdPresenter.this).dismissWaitingDialog();
                viewOf(DoorLockTempPwdPresenter.this).deleteDoorLockTempPwdFail(e);
            }
        });
    }

    /**
     * 获取临时密码列表
     *
     * @param deviceSerial 设备序列号
     */
    @Override
    public void obtainDoorLockTempPwdList(String deviceSerial) {
        // The list load shows the dialog with an empty message, unlike the delete.
        view.showWaitingDialog("");

        DoorLockRepository.getDoorLockTempPwdList(deviceSerial)
        .asyncRemote(new AsyncListener<List<DoorLockTempPwdInfo>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<DoorLockTempPwdInfo> data, From from) {
                viewOf(DoorLockTempPwdPresenter.this).dismissWaitingDialog();
                // The list is passed to the view as received, and the source reported in from is
                // not used.
                viewOf(DoorLockTempPwdPresenter.this).obtainDoorLockTempPwdListSuccess(data);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                viewOf(DoorLockTempPwdPresenter.this).dismissWaitingDialog();
                viewOf(DoorLockTempPwdPresenter.this).obtainDoorLockTempPwdListFail(e);
            }
        });

    }
}
