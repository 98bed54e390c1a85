package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;

public class CloudAdvertisingResp extends BaseRespV3 {
}
