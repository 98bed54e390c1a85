package com.videogo.http.bean.friend;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.friend.FriendInfo;

/**
 * The answer to a friend invitation (or a share to a friend): the friend made or invited, and the
 * invitation's record (its id, state and the invitee's account name).
 */
public class FriendAddResp extends BaseRespV3 {
    public Data data;
    public FriendInfo friendInfo;

    public Data getData() {
        return data;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    /** The invitation's record. */
    public static class Data {
        public int shareFriendId;
        public int state;
        public String userName;

        public int getShareFriendId() {
            return shareFriendId;
        }

        public int getState() {
            return state;
        }

        public String getUserName() {
            return userName;
        }
    }
}
