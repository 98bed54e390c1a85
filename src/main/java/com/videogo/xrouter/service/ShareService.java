/*
 * Declares the sharing service contract, obtained through ARouter as an IProvider. It shares a
 * device's cameras to a friend or to WeChat. It also opens the screens that remove share members,
 * set a shared user's permissions and week plan, show a leave-message detail and set share times.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

public interface ShareService extends IProvider {
    void shareDeviceToFriend(Activity activity, int btnClickTime,
                             FriendInfo friendInfo, List<FriendShareCameraInfo> friendShareCameraInfoList);

    //System Camera Share to wechat
    void shareToWechat(Activity activity, String deviceSerial, int channelNo, int deviceType);

    /**
     * Selected contacts and groups travel as two separate lists, the same two list types that
     * FriendModuleService's friend picker takes.
     */
    void toDeleteShareMemberActivity(Activity fromActivity, String deviceSerial, int channelNo, String sharedTo,
                                     List<FriendShareInfo> selectShareContacts, List<GroupShareInfo> selectShareSquares, int requestCode);

    /**
     * Takes the device, its area domain, the current week plans and the member's account details
     * in one call; isFriend is an int rather than a boolean.
     */
    void toSetSharedUserPermissionActivity(Activity fromActivity, String deviceSerial, String deviceName,
                                           int channelNo, String areaDomain, List<ShareWeekPlan> shareWeekPlanList,
                                           int requestCode, String accountName, String headUrl,
                                           boolean deleteShareMember, int isFriend, String recommendDesc);

    void toLeaveMessageDetailActivity(Activity fromActivity, String messageUrl, int messageType);

    void toShareTimeActivity(Activity activity, String deviceSerial, int channelNo, List<ShareWeekPlan> weekPlanList, boolean addDeviceFoShare, int requestCode,
                             ShareCameraInfo shareInfo);
}
