package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareUserInfo;

public class DeviceShareInfoResp extends BaseRespV3 {
    public ShareCameraInfo camera;
    public String sharedUsers;
    public String groupInfos;
    public boolean bought;
    public String notice;
    public ShareUserInfo info;

}
