package com.videogo.cateye.member;

import com.videogo.alarm.DynamicInfo;
import com.videogo.exception.VideoGoNetSDKException;
import java.util.List;
import com.videogo.ui.BaseContract;

/**
 * MVP contract of this screen: what the screen asks its presenter for, and the results the
 * presenter hands back to the screen.
 */
public interface CatEyeAcquStatusContract {

    interface Presenter extends BaseContract.Presenter {
        void getAcquStatusList(int pageSize, int page, String deviceId, int pageType, int devShare);
    }

    interface View extends BaseContract.View<Presenter> {
        void getAcquStatusListSuccess(List<DynamicInfo> dynamicInfoList);

        void getAcquStatusListFail(VideoGoNetSDKException exception);
    }
}
