/*
 * Declares the presenter and view pair for a screen that loads the friend shares of one device
 * channel. The presenter is given a serial and a channel number. The view is given the resulting
 * list, camera and user details, a failure, a loading state, or a request to open adding or
 * deleting a friend.
 */
package com.videogo.videoshare.leavemessagedeatil;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareUserInfo;
import java.util.List;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface LeaveMessageDetailContract {
    interface Presenter extends BaseContract.Presenter {
        void loadFriendShare(String deviceSerial, int channelNo);
    }

    interface View extends BaseContract.View<Presenter> {
        void displayFriendShareList(List<FriendShareInfo> friendShareInfoList);
        void displayShareCameraInfo(ShareCameraInfo shareCameraInfo);
        void displayShareUserInfo(ShareUserInfo shareUserInfo);
        void loadFriendShareFailed(VideoGoNetSDKException e);
        void loadingFriendShare();
        void gotoAddFriend(boolean showTip);
        void gotoDeleteFriend();
    }
}
