package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class ShuntAuthStatusResp extends BaseRespV3 {
    /** Whether the user has allowed the device's stream to be shunted. */
    public boolean enable;
}
