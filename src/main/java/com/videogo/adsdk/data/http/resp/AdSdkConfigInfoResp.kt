/*
 * A response holding a nullable list of SDK config items and two integer flags that default to 0.
 */
package com.videogo.adsdk.data.http.resp

import com.videogo.adsdk.data.model.AdSdkConfigItem
import com.videogo.http.bean.v3.BaseRespV3

class AdSdkConfigInfoResp: BaseRespV3() {

    var sdkConfigVoList: List<AdSdkConfigItem>? = null

    var adYsFlag: Int = 0
    var adThirdFlag: Int = 0
}
