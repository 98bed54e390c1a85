/*
 * Declares no fields, so it holds only what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

public class SubDeviceListRsp extends BaseRespV3 {
}
