package com.videogo.devicedetect.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of the hub's defence plan. */
public class HACDefenceScheduleResp extends BaseRespV3 {
    public HACDefenceSchedule detectorDefencePlanVo;
}
