package com.videogo.eventbus.friendevent;

/**
 * A friend changed; oper tells how (2 renamed, 3 removed).
 */
public class FriendInfoUpdateEvent {
    public com.videogo.restful.bean.resp.friend.FriendInfo friend;
    public int oper;

    public FriendInfoUpdateEvent(com.videogo.restful.bean.resp.friend.FriendInfo friend, int oper) {
        this.friend = friend;
        this.oper = oper;
    }
}
