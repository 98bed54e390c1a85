package com.videogo.doorlock.doorlocktemppwd;

import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface AddDoorLockTempPwdContract {

    interface Presenter extends BaseContract.Presenter {
        void addDoorLockTempPwd(String deviceId, String userName, int num, String begin, String end);
    }

    interface View extends BaseContract.View<Presenter> {
        void addDoorLockTempPwdSuccess(DoorLockTempPwdInfo doorLockTempPwdInfo);

        void addDoorLockTempPwdFail(VideoGoNetSDKException e);
    }
}
