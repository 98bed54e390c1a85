/*
 * Groups one device's connection state, device and user info, power reading and broadcast details;
 * every field is public and starts null.
 */
package com.videogo.device;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;

public class YSLSBleDeviceInfo {
    public DeviceConnectState connectState;
    public LsDeviceInfo deviceInfo;
    public WeightUserInfo userInfo;
    public VoltageModel voltageModel;
    public RNLsDeviceInfo rnLsDeviceInfo;

}
