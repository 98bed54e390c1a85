/*
 * Names one friend by email, mobile or user id, with a share title the shorter constructor leaves
 * null.
 */
package com.videogo.http.bean.v3.share;

public class ShareFriendReq {
    public String email;
    public String mobile;
    public String userId;
    public String shareTitle;

    public ShareFriendReq(String email, String mobile, String userId) {
        this.email = email;
        this.mobile = mobile;
        this.userId = userId;
    }

    /**
     * Delegates the three identifiers to the shorter constructor first, then sets only the title
     * on top.
     */
    public ShareFriendReq(String email, String mobile, String userId, String shareTitle) {
        this(email, mobile, userId);
        this.shareTitle = shareTitle;
    }
}
