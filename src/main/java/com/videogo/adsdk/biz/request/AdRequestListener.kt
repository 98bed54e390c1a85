package com.videogo.adsdk.biz.request

import com.videogo.adsdk.data.model.AdvertisementInfo

/**
 * Description: 广告请求接口
 */
interface AdRequestListener {

    /**
     * 广告请求开始
     */
    fun onAdRequestStart()

    /**
     * 广告请求成功
     */
    fun onAdRequestSuccess(advertisementInfoList: List<AdvertisementInfo>)

    /**
     * 广告请求返回空
     */
    fun onAdRequestEmpty(advertisementInfo: AdvertisementInfo?)

    /**
     * 广告请求失败
     */
    fun onAdRequestFail(errorCode: Int, errorMsg: String?, advertisementInfo: AdvertisementInfo?)

    /**
     * 不需要广告
     */
    fun onAdNotNeeded()

}
