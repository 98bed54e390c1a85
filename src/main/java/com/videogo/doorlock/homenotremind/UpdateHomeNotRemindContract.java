package com.videogo.doorlock.homenotremind;

import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface UpdateHomeNotRemindContract {

    interface Presenter extends BaseContract.Presenter {
        void updateHomeNotRemind(HomeNotRemindInfo notRemindInfo, HomeNotRemindRequest request);

        void deleteHomeNotRemind(HomeNotRemindInfo notRemindInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        void updateHomeNotRemindFail(VideoGoNetSDKException exception);

        void updateHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo);

        void deleteHomeNotRemindFail(VideoGoNetSDKException exception);

        void deleteHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo);
    }
}
