/*
 * Carries a list of device battery info records in batteryInfos, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.data.bean.DeviceBatteryInfo;
import com.videogo.http.bean.v3.BaseRespV3;

import java.util.List;

public class DeviceBatteryInfoResp extends BaseRespV3 {
    public List<DeviceBatteryInfo> batteryInfos;
}
