package com.videogo.devicedetect.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of the hub's no-disturb status (1 on, 0 off). */
public class HACNodisturbStatusResp extends BaseRespV3 {
    public int hacNodisturbStatus;
}
