/*
 * Carries one VTM info record in vtmInfo, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.VTMInfo;

public class VTMInfoResp extends BaseRespV3 {
    public VTMInfo vtmInfo;
}
