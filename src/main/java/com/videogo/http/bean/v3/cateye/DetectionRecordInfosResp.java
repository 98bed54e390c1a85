package com.videogo.http.bean.v3.cateye;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cateye.DetectionRecordInfo;

import java.util.List;

/** A page of a cat-eye's face detection records. */
public class DetectionRecordInfosResp extends BaseRespV3 {
    public List<DetectionRecordInfo> detectionRecordInfos;

}
