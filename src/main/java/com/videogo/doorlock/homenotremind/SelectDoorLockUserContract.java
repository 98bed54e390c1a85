package com.videogo.doorlock.homenotremind;

import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.ui.BaseContract;
import java.util.List;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface SelectDoorLockUserContract {

    interface Presenter extends BaseContract.Presenter {
        void obtainNotRemindDoorLockUsers(String deviceSerial);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainNotRemindDoorLockUsersFail();

        void obtainNotRemindDoorLockUsersSuccess(List<DoorLockUser> users);
    }
}
