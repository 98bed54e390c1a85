/*
 * Server reply saying whether to show a banner, and its address.
 */
package com.videogo.devicesetting.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

public class PrivateStorageCloudBannerResponse extends BaseRespV3 {
    public boolean showBanner;
    public String bannerUrl;
}
