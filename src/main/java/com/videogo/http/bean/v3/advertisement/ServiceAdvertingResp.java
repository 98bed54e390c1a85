package com.videogo.http.bean.v3.advertisement;

import com.videogo.http.bean.v3.BaseRespV3;

public class ServiceAdvertingResp extends BaseRespV3 {
}
