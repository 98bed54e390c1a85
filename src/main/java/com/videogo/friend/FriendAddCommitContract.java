package com.videogo.friend;

import com.videogo.http.bean.friend.FriendAddResp;
import com.videogo.ui.BaseContract;

/** What the screen asks of its presenter, and how the presenter answers the screen. */
public interface FriendAddCommitContract {
    interface Presenter extends BaseContract.Presenter {
        void sendFriendRequest(String shareId, String mobile, String verify, String remark);
    }

    @SuppressWarnings("rawtypes")
    interface View extends BaseContract.View {
        void sendFriendRequestFail(String resultDes, int error);
        void sendFriendRequestSuccess(FriendAddResp resp);
    }
}
