/*
 * Pairs the reminder exemption list screen with its presenter. The screen asks to load a lock's
 * list, delete one entry or update one, and each request returns through a matching success or
 * failure callback.
 */
package com.videogo.doorlock.homenotremind;

import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface HomeNotRemindContract {

    interface Presenter extends BaseContract.Presenter {
        void obtainHomeNotRemindList(String deviceSerial);

        void deleteHomeNotRemind(HomeNotRemindInfo info);

        /**
         * The isSwitch flag travels with the update, so the presenter can tell a switch flip apart
         * from an edit.
         */
        void updateHomeNotRemind(HomeNotRemindInfo info, HomeNotRemindRequest request, boolean isSwitch);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainHomeNotRemindListSuccess(List<HomeNotRemindInfo> homeNotRemindInfos);

        void obtainHomeNotRemindListFail(VideoGoNetSDKException e);

        void deleteHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo);

        void deleteHomeNotRemindFail(VideoGoNetSDKException e);

        void updateHomeNotRemindSuccess(boolean isChecked,HomeNotRemindInfo homeNotRemindInfo);

        /**
         * A failed update also carries isChecked, so the screen knows which switch state the
         * update was meant to set.
         */
        void updateHomeNotRemindFail(VideoGoNetSDKException e,boolean isChecked);
    }
}
