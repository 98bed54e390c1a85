/*
 * A wish-list entry with its text, author name, and creation and update times as strings. It can
 * hold a list of entries of its own type, so entries may nest into a tree.
 */
package com.videogo.model.v3.message;

import java.util.List;

public class WishListInfo {
    public String content;
    public String createTime;
    public String updateTime;
    public String userName;
    /**
     * Each element is a full WishListInfo and can carry its own nested list.
     */
    public List<WishListInfo> wishListResponseList;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public List<WishListInfo> getWishListResponseList() {
        return wishListResponseList;
    }

}
