package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.AreaInfo;

import java.util.List;

/** The regions an account may belong to. */
public class AreaListResp extends BaseRespV3 {
    public List<AreaInfo> areaList;
}
