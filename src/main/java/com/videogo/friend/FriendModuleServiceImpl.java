/*
 * Exposes the friend module to other modules through the router. Invite-list calls pass straight
 * through to the ShareInfoManager singleton, the friend-picker calls start SelectFriendActivity
 * for a result, and releaseCache empties the shared FriendInfoCache.
 */
package com.videogo.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.device.DeviceCameraPair;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.xrouter.service.FriendModuleService;

import java.util.ArrayList;
import java.util.List;

/**
 * Other modules find this implementation by this route path, so changing the path breaks their
 * lookups.
 */
@Route(path = "/friend/FriendModuleService", extras = 9)
public class FriendModuleServiceImpl implements FriendModuleService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void clearReceiveInviteList() {
        ShareInfoManager.getInstance().clearReceiveInviteList();
    }

    @Override
    public List<FriendInfo> getReceiveInviteList() {
        return ShareInfoManager.getInstance().getReceiveInviteList();
    }

    @Override
    public void insertReceiveInviteList(List<FriendInfo> list) {
        ShareInfoManager.getInstance().insertReceiveInviteList(list);
    }

    @Override
    public void toSelectFriendActivity(Activity activity, ArrayList<DeviceCameraPair> additionList, int requestCode) {
        // The caller gets the outcome in its onActivityResult under the given requestCode. The
        // device list travels under this exact extra key, which the target screen must read back.
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putParcelableArrayListExtra("com.videogo.EXTRA_DEVICE_LIST", additionList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void toSelectFriendActivity(Activity activity, String deviceSerial, int shareType, List<FriendShareInfo> friendShareInfoList, List<GroupShareInfo> groupShareInfoList, boolean isAuth, boolean hasLimit, int requestCode) {
        // This overload lets SelectFriendActivity build its own intent from the device serial, the
        // share type, the existing friend and group shares and the two flags. The result again
        // returns with requestCode.
        Intent intent = SelectFriendActivity.createIntent(activity, deviceSerial, shareType, friendShareInfoList, groupShareInfoList, isAuth, hasLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isFriendCountChanged() {
        return ShareInfoManager.getInstance().isFriendCountChanged();
    }

    @Override
    public void resetDataChangeFlag() {
        ShareInfoManager.getInstance().resetDataChangeFlag();
    }

    @Override
    public int getInvitationCount(){
        return ShareInfoManager.getInstance().getInvitationCount();
    }

    @Override
    public void setReceiveInviteList(List<FriendInfo> list) {
        ShareInfoManager.getInstance().setReceiveInviteList(list);
    }

    @Override
    public void releaseCache() {
        // After this the cache reports not initialised, so the next friend list load has to
        // rebuild it through setFriendAllListCache.
        FriendInfoCache.INSTANCE.releaseCache();
    }
}
