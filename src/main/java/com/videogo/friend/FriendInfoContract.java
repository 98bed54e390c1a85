package com.videogo.friend;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import java.util.List;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface FriendInfoContract {
    interface Presenter extends BaseContract.Presenter {
        void acceptAddFriend(int inviteId);
        void obtainFriendShareInfos(String shareFriendId, int pageNumber, int pageSize);
    }

    interface View extends BaseContract.View<Presenter> {
        void obtainFriendShareInfosFail(VideoGoNetSDKException e);
        void obtainFriendShareInfosSuccess(List<FriendShareCameraInfo> cameraInfos);
    }
}
