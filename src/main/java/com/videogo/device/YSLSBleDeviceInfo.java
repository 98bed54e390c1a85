package com.videogo.device;

import com.calrovia.ble.bean.constant.DeviceConnectState;

public class YSLSBleDeviceInfo {
    public DeviceConnectState connectState;
    public DeviceInfoEx deviceInfo;
    public String userInfo;
    public int voltageModel;
    public String rnLsDeviceInfo;

}
