package com.videogo.doorlock.doorlocktemppwd;

import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface DoorLockTempPwdContract {

    interface Presenter extends BaseContract.Presenter {
        void deleteDoorLockTempPwd(String deviceSerial, DoorLockTempPwdInfo doorLockTempPwdInfo);

        void obtainDoorLockTempPwdList(String deviceSerial);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainDoorLockTempPwdListSuccess(List<DoorLockTempPwdInfo> infos);

        void obtainDoorLockTempPwdListFail(VideoGoNetSDKException e);

        void deleteDoorLockTempPwdSuccess(DoorLockTempPwdInfo doorLockTempPwdInfo);

        void deleteDoorLockTempPwdFail(VideoGoNetSDKException e);
    }
}
