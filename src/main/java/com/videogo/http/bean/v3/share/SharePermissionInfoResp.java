/*
 * Carries a camera's share info, read through the field or getShareInfo, beside what BaseRespV3
 * provides.
 */
package com.videogo.http.bean.v3.share;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.CameraShareInfo;

public class SharePermissionInfoResp extends BaseRespV3 {
    public CameraShareInfo shareInfo;

    public CameraShareInfo getShareInfo() {
        return shareInfo;
    }

}
