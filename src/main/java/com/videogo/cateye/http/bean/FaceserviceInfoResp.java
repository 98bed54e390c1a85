package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cateye.FaceServiceInfo;

/** A cat-eye's face service: whether it is open and until when. */
public class FaceserviceInfoResp extends BaseRespV3 {
    public FaceServiceInfo faceServiceInfo;
}
