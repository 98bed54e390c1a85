/*
 * Carries one cloud space advertising record in advertising, beside what BaseRespV3 provides.
 */
package com.videogo.http.bean.v3.cloudspace;

import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.http.bean.v3.BaseRespV3;

public class CloudSpaceAdvertingResp extends BaseRespV3 {
    public CloudSpaceAdvertising advertising;

}
