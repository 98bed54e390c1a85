package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;

public class CloudActivityResp extends BaseRespV3 {
}
