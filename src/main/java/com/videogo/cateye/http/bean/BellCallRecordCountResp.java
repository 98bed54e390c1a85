package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** How many bell calls a cat-eye has recorded. */
public class BellCallRecordCountResp extends BaseRespV3 {
    public int count;
}
