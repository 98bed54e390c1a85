/*
 * Carries an array of device names, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class DeviceNamesResp extends BaseRespV3 {
    public String[] deviceNames;

}
