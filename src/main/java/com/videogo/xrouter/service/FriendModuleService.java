/*
 * Declares the friend module's service contract, which is obtained through ARouter as an
 * IProvider. It offers two ways to open the friend picker for a result. It also holds a list of
 * received friend invitations that callers set, insert into, read, count and clear, together with
 * a change flag and a cache release.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.device.DeviceCameraPair;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public interface FriendModuleService extends IProvider {

    /**
     * 跳转选择好友页面
     *
     * @param shareContacts  选中的好友
     * @param shareSquares   选中的群
     * @param hasSelectAll   是否可以全选
     * @param shouldFinish   选中确定后是否finish当前activity
     */
    void toSelectFriendActivity(Activity activity, String title, int selectLimits, List<FriendShareInfo> shareContacts, List<GroupShareInfo> shareSquares, boolean hasSelectAll, boolean shouldFinish, int requestCode);

    /**
     * Opens the picker from device-camera pairs instead of preset contacts and groups; requestCode
     * is the value the caller matches when the result returns.
     */
    void toSelectFriendActivity(Activity activity, ArrayList<DeviceCameraPair> pairList, int requestCode);

    void setReceiveInviteList(List<FriendInfo> friendInviteInfoList);

    List<FriendInfo> getReceiveInviteList();

    void insertReceiveInviteList(List<FriendInfo> friendInviteInfoList);

    void resetDataChangeFlag();

    void clearReceiveInviteList();

    boolean isFriendCountChanged();

    int getInvitationCount();

    /**
     * 清除缓存
     */
    void releaseCache();
}
