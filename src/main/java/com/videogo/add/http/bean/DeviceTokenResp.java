/*
 * Response body that wraps the new device's token and registration address.
 */
package com.videogo.add.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;

/** Answer of /v3/userdevices/token. */
public class DeviceTokenResp extends BaseRespV3 {
    public DeviceTokenInfo deviceTokenInfo;
}
