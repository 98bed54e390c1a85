package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

/** The user's devices that raised alarms very often lately. */
public class FrequentAlarmDevicesResp extends BaseRespV3 {
    public List<String> deviceSerials;
}
