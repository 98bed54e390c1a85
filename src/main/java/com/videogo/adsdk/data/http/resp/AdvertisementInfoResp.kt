/*
 * A response holding two nullable advertisement lists, ad and sub_ad, each null until set.
 */
package com.videogo.adsdk.data.http.resp

import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.http.bean.BaseResp

class AdvertisementInfoResp : BaseResp() {

    var ad: java.util.ArrayList<AdvertisementInfo>? = null

    var sub_ad: java.util.ArrayList<AdvertisementInfo>? = null
}
