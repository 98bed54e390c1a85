package com.videogo.doorlock.doorlockusermgt;

import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface DoorLockUserMgtContract {

    interface Presenter extends BaseContract.Presenter {
        void obtainDoorLockUserInfos(String deviceSerial);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainDoorLockUserInfosFail(VideoGoNetSDKException e);

        void obtainDoorLockUserInfosSuccess(List<DoorLockUser> doorLockUsers);
    }
}
