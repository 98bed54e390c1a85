/*
 * Describes a device's sharing, beside what BaseRespV3 provides: the shared camera, the friends
 * and groups it is shared with, a bought flag, a notice text and one share user record.
 */
package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareUserInfo;

import java.util.List;

public class DeviceShareInfoResp extends BaseRespV3 {
    public ShareCameraInfo camera;
    public List<FriendShareInfo> sharedUsers;
    public List<GroupShareInfo> groupInfos;
    public boolean bought;
    public String notice;
    public ShareUserInfo info;

}
