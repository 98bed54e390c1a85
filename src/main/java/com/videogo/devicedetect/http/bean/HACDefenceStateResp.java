package com.videogo.devicedetect.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of the hub's defence state: its global status. */
public class HACDefenceStateResp extends BaseRespV3 {
    public int hacDefenceState;
}
