package com.videogo.videoshare.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.share.SharedCameraInfo;

import java.util.List;

/** A page of the cameras others share with this user. */
public class SharedCameraInfosResp extends BaseRespV3 {
    public List<SharedCameraInfo> sharedInfos;
}
