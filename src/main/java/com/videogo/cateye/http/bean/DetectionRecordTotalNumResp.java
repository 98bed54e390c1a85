package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** How many face detection records a cat-eye holds. */
public class DetectionRecordTotalNumResp extends BaseRespV3 {
    public int totalNum;
}
