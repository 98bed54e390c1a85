package com.videogo.add.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of the device-to-device network config result: its result text. */
public class DeviceBetweenErrorInfoResp extends BaseRespV3 {
    public String result;
}
