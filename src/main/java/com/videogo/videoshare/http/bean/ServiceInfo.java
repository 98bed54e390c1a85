package com.videogo.videoshare.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** The share service package bought for a camera (null packageInfos: none). */
public class ServiceInfo extends BaseRespV3 {
    public PackageInfos packageInfos;
}
