package com.videogo.cateye.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.alarm.DynamicInfo;

import java.util.List;

/** A page of people seen by a cat-eye (acquaintances, strangers or both). */
public class DynamicInfosResp extends BaseRespV3 {
    public List<DynamicInfo> dynamicInfos;
}
