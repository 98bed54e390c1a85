package com.videogo.doorlock.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The preset event index of a new reminder exemption. */
public class AddHomeNotRemindResp extends BaseRespV3 {
    public String index;
}
