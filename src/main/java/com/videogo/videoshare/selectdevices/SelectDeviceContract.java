/*
 * Links the device-selection screen to its presenter: the presenter receives the camera share
 * entries to send to friends, and the view gets a success callback or a failure callback with the
 * exception.
 */
package com.videogo.videoshare.selectdevices;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;

import java.util.List;

public interface SelectDeviceContract {
    interface View extends BaseContract.View<Presenter> {
        void shareCamerasToFriendsSuccess();

        void shareCamerasToFriendsFail(VideoGoNetSDKException e);
    }

    interface Presenter extends BaseContract.Presenter {
        void shareCamerasToFriends(List<MoreCameraShareInfo> moreCameraShareInfoList);
    }
}
