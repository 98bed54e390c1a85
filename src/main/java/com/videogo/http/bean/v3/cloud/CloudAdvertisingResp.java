/*
 * v3 answer adding one CloudAdvertisingInfo, advertising, to the meta envelope.
 */
package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;

public class CloudAdvertisingResp extends BaseRespV3 {
    public CloudAdvertisingInfo advertising;
}
