/*
 * Adds the device's frozen-state details to the common response fields.
 */
package com.videogo.add.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of /v3/devices/activation. */
public class DeviceActiveResp extends BaseRespV3 {
    public DeviceFrozenInfo deviceFrozenInfo;
}
