package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;

import java.util.List;

/** The members of a face service group. */
public class FaceServiceMemberListResp extends BaseRespV3 {
    public List<FaceServiceMemberInfo> memberListInfos;
}
