/*
 * Builds one ad analytics event by passing "app_ad_info" to the CommonEvent constructor; Gson
 * writes each field under the key in its @SerializedName, so renaming a Kotlin property leaves the
 * JSON key unchanged. Numeric fields start at 0 and strings start empty, except cache, which
 * starts at 2.
 */
package com.videogo.adsdk.log

import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

class AppAdInfo : CommonEvent("app_ad_info") {

    /**
     * 广告类型
     */
    @SerializedName("type")
    var type = 0

    /**
     * 广告来源
     */
    @SerializedName("adSource")
    var adSource = 0

    /**
     * 广告位
     */
    @SerializedName("adPosition")
    var adPosition = 0

    /**
     * 广告id
     */
    @SerializedName("adId")
    var adId = ""

    /**
     * 广告标题
     */
    @SerializedName("adTitle")
    var adTitle = ""

    /**
     * 广告缓存情况，默认为2
     */
    @SerializedName("cache")
    var cache = 2

    /**
     * 广告加载出错的错误码
     */
    @SerializedName("errorCode")
    var errorCode = 0

    /**
     * 广告加载出错的错误信息
     */
    @SerializedName("errorMsg")
    var errorMsg = ""

    @SerializedName("extra")
    var extra = ""

    @SerializedName("bid")
    var bid = ""
}
