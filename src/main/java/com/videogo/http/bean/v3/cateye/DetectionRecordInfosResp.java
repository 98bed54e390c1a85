package com.videogo.http.bean.v3.cateye;

import com.videogo.http.bean.v3.BaseRespV3;

public class DetectionRecordInfosResp extends BaseRespV3 {
    public String detectionRecordInfos;

}
