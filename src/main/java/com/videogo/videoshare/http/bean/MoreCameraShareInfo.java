package com.videogo.videoshare.http.bean;

import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.share.ShareWeekPlan;

import java.util.List;

/** One camera of a share to friends: the camera, who it goes to, when and with what rights. */
public class MoreCameraShareInfo {
    public String subSerial;
    public int channelNo;
    public int permission;
    public List<ShareWeekPlan> weekPlans;
    public List<ShareFriendReq> qos;
}
