package com.videogo.doorlock.homenotremind;

import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface AddHomeNotRemindContract {

    interface Prestener extends BaseContract.Presenter {
        void AddHomeNotRemind(String deviceSerial, AddHomeNotRemindRequest request);
    }

    interface View extends BaseContract.View<Prestener> {
        void AddHomeNotRemindSuccess(HomeNotRemindInfo DoorLockUser);

        void AddHomeNotRemindFail();
    }
}
