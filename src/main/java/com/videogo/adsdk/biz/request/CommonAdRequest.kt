/*
 * Runs a single ad request per instance and reports its outcome to an AdRequestListener. requestAd
 * checks validity and the ad switches, marks the request started, and calls onAdRequestStart. It
 * then fetches remotely from AdSdkRepository, with an optional timeout in seconds, through
 * subscribeAsync. The requestStarted and requestFinished flags let only the first success or error
 * handler reach the listener, and they tell clear whether a request is still pending. When
 * needCache is true, the slot's cached ad is read as the fetch ends and is passed along with the
 * result.
 */
package com.videogo.adsdk.biz.request

import androidx.annotation.CallSuper
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.constant.OblatixAdErrorCode.AD_HTTP_ERROR_BASE
import com.videogo.adsdk.constant.OblatixAdErrorCode.AD_REQUEST_TIMEOUT_ERROR
import com.videogo.adsdk.constant.OblatixAdErrorCode.AD_RESULT_OVER_BIZ_ERROR
import com.videogo.adsdk.constant.OblatixAdErrorCode.AD_UNKNOWN_ERROR
import com.videogo.adsdk.data.datasource.AdSdkRepository
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.util.AdUtils
import com.videogo.exception.VideoGoNetSDKException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Description: 通用广告请求
 */
internal open class CommonAdRequest(listener: AdRequestListener?) : BaseTaskManager(), OblatixAdRequest {

    /**
     * Set once the checks pass, so a second requestAd on the same instance returns at once and
     * each instance sends at most one request.
     */
    private var requestStarted = false
    /**
     * Set by whichever result handler runs first; the other handler then does nothing.
     */
    private var requestFinished = false
    private var listener: AdRequestListener? = listener

    /**
     * Filled only when needCache is true, from AdUtils.getCacheAd for the slot; otherwise it stays
     * null and listeners receive null.
     */
    private var cachedAd: AdvertisementInfo? = null

    /**
     * 释放资源
     */
    override fun clear() {
        // A request still in flight when clear runs is reported as AD_RESULT_OVER_BIZ_ERROR (2),
        // with an empty message and no cached ad.
        if (requestStarted && !requestFinished) {
            listener?.onAdRequestFail(AD_RESULT_OVER_BIZ_ERROR, "", null)
        }
        // Cleared before release, so results arriving afterwards reach no listener.
        listener = null
        /* 释放对象资源 */
        release()
    }

    /**
     * 广告请求
     */
    @CallSuper
    override fun requestAd(slotId: Int, bid: String, timeOut: Int, needCache: Boolean) {
        if (requestStarted || !valid) {
            return
        }

        // With both switches off, no call is made and requestStarted stays false, so a later
        // requestAd can still go ahead.
        if (!OblatixAdConfigManager.isOblatixAdOn() && !OblatixAdConfigManager.isThirdAdOn()) {
            listener?.onAdNotNeeded()
            return
        }

        requestStarted = true
        listener?.onAdRequestStart()

        // The cache is read in doOnNext and doOnError, which run before the subscriber's handlers,
        // so cachedAd is set by the time the results below are reported.
        val advertisementObservable = AdSdkRepository.getAdvertisement(slotId, bid)
            .rxRemote()
            .doOnNext {
                //获取缓存广告
                if (needCache) {
                    cachedAd = AdUtils.getCacheAd(slotId)
                }
            }
            .doOnError {
                if (needCache) {
                    cachedAd = AdUtils.getCacheAd(slotId)
                }
            }

        // A timeout error starts at the timeout operator, below the upstream doOnError, so the
        // cache has to be read again here for that case. A timeOut of 0 or less means no limit.
        val observable = if (timeOut > 0) {
            advertisementObservable.timeout(timeOut.toLong(), TimeUnit.SECONDS)
                .doOnError {
                    if (needCache && it is TimeoutException) {
                        cachedAd = AdUtils.getCacheAd(slotId)
                    }
                }
        } else {
            advertisementObservable
        }

        subscribeAsync(observable, {
            if (!requestFinished) {
                requestFinished = true
                if (it.isEmpty()) {
                    //请求结果为空，回调缓存广告
                    listener?.onAdRequestEmpty(cachedAd)
                } else {
                    // The cached ad is appended after the fetched ads unless the first ad has
                    // adPositionType 2. For example, two fetched ads plus a cached ad gives a list
                    // of three.
                    cachedAd?.also { ad ->
                        if (it[0].adPositionType != 2) {
                            val mutableList = it as MutableList
                            mutableList.add(ad)
                        }
                    }
                    listener?.onAdRequestSuccess(it)
                }
            }
        }, {
            if (!requestFinished) {
                requestFinished = true
                when (it) {
                    is VideoGoNetSDKException -> {
                        // Server codes are shifted by AD_HTTP_ERROR_BASE, so server code 401 is
                        // reported as 100401.
                        listener?.onAdRequestFail(it.errorCode + AD_HTTP_ERROR_BASE, it.resultDes, cachedAd)
                    }
                    is TimeoutException -> {
                        listener?.onAdRequestFail(AD_REQUEST_TIMEOUT_ERROR, "", cachedAd)
                    }
                    else -> listener?.onAdRequestFail(AD_UNKNOWN_ERROR, it.message ?: "", cachedAd)
                }
            }
        })

    }

}
