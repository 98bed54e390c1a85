package com.videogo.restful.bean.resp.friend;

import com.videogo.model.v3.friend.FriendType;

public class FriendInfo {
    public String firstLetter;
    public boolean friendAvatar;
    public String friendId;
    public String friendMobile;
    public boolean friendName;
    public String friendNickname;
    public FriendType friendType;
    public int isRegisted;
    public FriendInfo shareFriendId;
    public String showName;
    public String friendRemark;

    public String getFirstLetter() {
        return firstLetter;
    }

    public boolean getFriendAvatar() {
        return friendAvatar;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public boolean getFriendName() {
        return friendName;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public FriendType getFriendType() {
        return friendType;
    }

    public int getIsRegisted() {
        return isRegisted;
    }

    public FriendInfo getShareFriendId() {
        return shareFriendId;
    }

    public String getShowName() {
        return showName;
    }

    public int isRegisted() {
        return isRegisted;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setIsRegisted(int isRegisted) {
        this.isRegisted = isRegisted;
    }


    public void setFriendType(FriendType friendType) {
        this.friendType = friendType;
    }

    public String requestDesc;

    public String getRequestDesc() {
        return requestDesc;
    }

    public int state;

    public void setFriendName(boolean friendName) {
        this.friendName = friendName;
    }

    public void setShareFriendId(FriendInfo shareFriendId) {
        this.shareFriendId = shareFriendId;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getFriendRemark() {
        return friendRemark;
    }

}
