package com.videogo.cateye.http.bean;

import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

/** The members a cat-eye keeps on the device itself. */
public class LocalFaceServiceMemberListResp extends BaseRespV3 {
    public LocalMemberInfo memberInfo;

    /** The block holding the device's member list. */
    public static class LocalMemberInfo {
        public List<LocalFaceServiceMemberInfo> memberListInfos;
    }
}
