/*
 * Request body that changes a share in one go: the friends to add and the friends to remove, each
 * given as ShareFriendReq entries.
 */
package com.videogo.http.bean.v3.share;

import java.util.List;

public class ShareFriendModify {
    public List<ShareFriendReq> addUsers;
    public List<ShareFriendReq> delUsers;

    public void setAddUsers(List<ShareFriendReq> addUsers) {
        this.addUsers = addUsers;
    }

    public void setDelUsers(List<ShareFriendReq> delUsers) {
        this.delUsers = delUsers;
    }

}
