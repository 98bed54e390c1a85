package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;

import java.util.List;

/** A door lock's family not-at-home reminder exemptions. */
public class HomeNotRemindListResp extends BaseRespV3 {
    public List<HomeNotRemindInfo> presetEvents;
}
