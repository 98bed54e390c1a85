package com.videogo.videoshare.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.share.ShareCameraInfo;

import java.util.List;

/** A page of the cameras this user shares with others. */
public class ShareCameraInfosResp extends BaseRespV3 {
    public List<ShareCameraInfo> shareCameras;
}
