/*
 * v3 answer adding a list of CloudActivityInfo entries, activityInfos, to the meta envelope.
 */
package com.videogo.http.bean.v3.cloud;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import java.util.List;

public class CloudActivityResp extends BaseRespV3 {
    public List<CloudActivityInfo> activityInfos;
}
