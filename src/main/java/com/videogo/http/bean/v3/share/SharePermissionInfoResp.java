package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;

public class SharePermissionInfoResp extends BaseRespV3 {
    public String shareInfo;

    public String getShareInfo() {
        return shareInfo;
    }

}
