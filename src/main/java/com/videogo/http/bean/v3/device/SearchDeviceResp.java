/*
 * Carries one search device info record, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class SearchDeviceResp extends BaseRespV3 {
    public com.videogo.model.v3.device.SearchDeviceInfo searchDeviceInfo;

}
