package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cateye.BellCallRecordInfo;

import java.util.List;

/** A page of a cat-eye's bell-call records. */
public class BellCallRecordInfosResp extends BaseRespV3 {
    public List<BellCallRecordInfo> data;
}
