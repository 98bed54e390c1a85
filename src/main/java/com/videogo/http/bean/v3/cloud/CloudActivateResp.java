/*
 * v3 answer adding one CloudActivateInfo, activateInfo, to the meta envelope.
 */
package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudActivateInfo;

public class CloudActivateResp extends BaseRespV3 {
    public CloudActivateInfo activateInfo;
}
