/*
 * Describes a share with one friend: the friend's id, mobile, avatar, display name and remark,
 * plus the share's permission, weekly plan and lock state. @Parcel lets Parceler wrap it to pass
 * between screens. toFriendInfo copies only the friend's identity into the FriendInfo type that
 * other screens expect.
 */
package com.videogo.model.v3.share;

import java.util.List;

@org.parceler.Parcel
public class FriendShareInfo {
    public String avatar;
    public String friendId;
    public String friendMobile;
    public int permission;
    public String showName;
    /**
     * One entry per week day with its time periods; see ShareWeekPlan.
     */
    public List<ShareWeekPlan> weekPlans;
    public boolean lock;

    public String getAvatar() {
        return avatar;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public int getPermission() {
        return permission;
    }

    public String getShowName() {
        return showName;
    }

    public List<ShareWeekPlan> getWeekPlans() {
        return weekPlans;
    }

    public boolean isLock() {
        return lock;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setWeekPlans(List<ShareWeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
    }

    public String friendRemark;

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }


    /** The friend this share is with, as the friend screens take one. */
    public com.videogo.restful.bean.resp.friend.FriendInfo toFriendInfo() {
        // Copies identity fields only and leaves permission, weekPlans and lock out; avatar lands
        // in friendAvatar.
        com.videogo.restful.bean.resp.friend.FriendInfo info = new com.videogo.restful.bean.resp.friend.FriendInfo();
        info.friendId = friendId;
        info.friendMobile = friendMobile;
        info.friendAvatar = avatar;
        info.showName = showName;
        // friendRemark is filled only through setFriendRemark here; when it was never set, null is
        // copied.
        info.friendRemark = friendRemark;
        return info;
    }
}
