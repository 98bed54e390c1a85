package com.videogo.adsdk.biz.request

/**
 * Description: 广告请求接口
 */
internal interface OblatixAdRequest {

    /**
     * 广告请求
     */
    fun requestAd(slotId: Int, bid: String, timeOut: Int = 0, needCache: Boolean = true)

    /**
     * 释放资源
     */
    fun clear()
}
