/*
 * Carries one cloud space info record in spaceInfo, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.cloudspace;

import com.videogo.http.bean.v3.BaseRespV3;

import com.videogo.model.v3.cloudspace.CloudSpaceInfo;

public class CloudSpaceInfoResp extends BaseRespV3 {
    public CloudSpaceInfo spaceInfo;

}
