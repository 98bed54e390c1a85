/*
 * Runs one ad placement from request to display for a slot. loadAd sends the request, and the
 * request callbacks store the returned entries in advertisementInfoList and currentAdInfo.
 * loadCurrentAd then builds a loader for the current entry, chosen by placement type, API or SDK
 * source, and adType or adPositionType. When the loader reports success, a view detector is
 * attached, and its expose and click callbacks drive logging, host callbacks and the per-slot
 * daily counters. A load failure can step currentIndex to the next entry, and the host lifecycle
 * calls are forwarded to the loader and detector until release clears them.
 */
package com.videogo.adsdk.biz.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.videogo.adsdk.biz.detector.AdDetectorListener
import com.videogo.adsdk.biz.detector.AdViewDetector
import com.videogo.adsdk.biz.detector.OblatixAdDetector
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.api.BannerApiAdLoader
import com.videogo.adsdk.biz.loader.api.CommonApiAdLoader
import com.videogo.adsdk.biz.loader.api.SplashApiAdLoader
import com.videogo.adsdk.biz.loader.sdk.RewardCsjAdLoader
import com.videogo.adsdk.biz.loader.sdk.RewardGdtAdLoader
import com.videogo.adsdk.biz.loader.sdk.SplashBaiduAdLoader
import com.videogo.adsdk.biz.loader.sdk.SplashCsjAdLoader
import com.videogo.adsdk.biz.loader.sdk.SplashGdtAdLoader
import com.videogo.adsdk.biz.loader.sdk.SplashInMobiAdLoader
import com.videogo.adsdk.biz.logger.CommonAdLogger
import com.videogo.adsdk.biz.param.OblatixAdParam
import com.videogo.adsdk.biz.request.AdRequestListener
import com.videogo.adsdk.biz.request.CommonAdRequest
import com.videogo.adsdk.biz.request.OblatixAdRequest
import com.videogo.adsdk.biz.request.SplashAdRequest
import com.videogo.adsdk.constant.OblatixAdType
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.data.model.AdDayActionInfo
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.util.AdUtils

/**
 * The engine passes itself as the listener to every request, loader and detector it creates, so
 * all their events come back through the override methods below.
 */
internal class OblatixAdEngine(
    private val activity: Activity,
    private val type: OblatixAdType,
    private val container: ViewGroup?,
    private val param: OblatixAdParam
) : OblatixAdManager, AdRequestListener, AdLoaderListener, AdDetectorListener {
    /**
     * 广告请求
     */
    private var adRequest: OblatixAdRequest? = null

    /**
     * 广告展示
     */
    private var adLoader: OblatixAdLoader? = null

    /**
     * 广告检测
     */
    private var adDetector: OblatixAdDetector? = null

    /**
     * 广告信息列表
     */
    private var advertisementInfoList: List<AdvertisementInfo>? = null

    /**
     * 是否已请求过接口
     */
    private var requested = false

    /**
     * 当前重试索引
     */
    private var currentIndex = 0

    /**
     * 当前广告信息
     */
    private var currentAdInfo: AdvertisementInfo? = null

    /**
     * 记录器
     */
    private val adLogger: CommonAdLogger = CommonAdLogger(param.adSlot)

    /**
     * Bound to the main looper and used only by release, to clear SDK splash loaders after a
     * delay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 加载当前广告
     */
    private fun loadCurrentAd() {
        // With no current entry there is nothing to load, and it returns without calling any host
        // callback.
        val adInfo = currentAdInfo ?: return
        adLogger.advertisementInfo = adInfo
        // The old loader is cleared and dropped before a new one is picked, so a retry never
        // leaves a failed loader behind; if no branch assigns one, adLoader stays null and the
        // final loadAd call does nothing.
        adLoader?.clear()
        adLoader = null
        when (type) {
            OblatixAdType.AD_TYPE_SPLASH -> {
                // A splash needs both a container and splashAdConfig, and without them it fails
                // with code 3, the same code loadAd uses for missing setup.
                if(container == null || param.splashAdConfig == null){
                    param.adSdkCallBack?.onAdFail(3)
                    return
                }
                // API splash entries all use the API loader whatever their adType; SDK entries are
                // matched on adType 8, 6, 16 or 15, and 20, and any other value goes to
                // onAdNotSupport without trying the next entry.
                if (!adInfo.isSdkAd) {
                    adLoader = SplashApiAdLoader(activity, adInfo, container, param.splashAdConfig, this)
                } else if (adInfo.adType == 8) {
                    adLoader = SplashBaiduAdLoader(activity, adInfo, container, param.splashAdConfig, this)
                } else if (adInfo.adType == 6) {
                    adLoader = SplashGdtAdLoader(activity, adInfo, container, param.splashAdConfig, this)
                } else if (adInfo.adType == 16 || adInfo.adType == 15) {
                    adLoader = SplashInMobiAdLoader(activity, adInfo, container, param.splashAdConfig, this)
                } else if(adInfo.adType == 20){
                    adLoader = SplashCsjAdLoader(activity, adInfo, container, param.splashAdConfig, this)
                } else {
                    param.adSdkCallBack?.onAdNotSupport(adInfo)
                }
            }
            OblatixAdType.AD_TYPE_NATIVE -> {
                if(container == null){
                    param.adSdkCallBack?.onAdFail(3)
                    return
                }
                val adInfoList = advertisementInfoList
                if (!adInfo.isSdkAd) {
                    // Position type 2 hands the whole list to one banner loader, and
                    // onAdItemChecked then keeps currentAdInfo in step with the shown item; types
                    // 3 to 6 load only the current entry with param.displayType.
                    if (adInfo.adPositionType == 2 && adInfoList != null && adInfoList.isNotEmpty()) {
                        adLoader = BannerApiAdLoader(activity, adInfoList, container, this)
                    } else if (adInfo.adPositionType == 5 || adInfo.adPositionType == 6 || adInfo.adPositionType == 3 || adInfo.adPositionType == 4) {
                        adLoader = CommonApiAdLoader(activity, adInfo, container, this, param.displayType)
                    }else {
                        param.adSdkCallBack?.onAdNotSupport(adInfo)
                    }
                } else {
                    // Native placements accept only API entries.
                    param.adSdkCallBack?.onAdNotSupport(adInfo)
                }
            }
            OblatixAdType.AD_TYPE_REWARD ->{
                // Reward placements accept only SDK entries with adType 6 or 20, and they need no
                // container.
                if(adInfo.isSdkAd){
                    if(adInfo.adType == 6){
                        adLoader = RewardGdtAdLoader(activity, adInfo, this)
                    }else if(adInfo.adType == 20){
                        adLoader = RewardCsjAdLoader(activity,adInfo,this)
                    }else{
                        param.adSdkCallBack?.onAdNotSupport(adInfo)
                    }
                }else{
                    param.adSdkCallBack?.onAdNotSupport(adInfo)
                }
            }
        }
        adLoader?.loadAd()
    }

    /**
     * Logs the close, lets the loader close its view, then releases the request, loader and
     * detector.
     */
    override fun closeAd() {
        adLogger.adClose()
        adLoader?.closeAd()
        release()
    }

    /**
     * The request is one-shot: once requestAd has been called, further calls return at once. Early
     * setup failures return before requested is set, so a later call checks again.
     */
    fun loadAd() {
        if (requested)
            return
        // && binds tighter than ||, so this reads as (splash without splashAdConfig) or adSlot ==
        // 0, and each case fails with code 3.
        if (type == OblatixAdType.AD_TYPE_SPLASH && param.splashAdConfig == null
            || param.adSlot == 0
        ) {
            param.adSdkCallBack?.onAdFail(3)
            return
        }
        if (type == OblatixAdType.AD_TYPE_SPLASH) {
            if(container == null){
                param.adSdkCallBack?.onAdFail(3)
                return
            }
            adRequest = SplashAdRequest(this)
        } else {
            adRequest = CommonAdRequest(this)
        }
        // Splash requests pass position type 3 and all others pass 0. The last flag is true for
        // every non-reward placement unless param.remoteOnly is set.
        val positionType: Int = if (type == OblatixAdType.AD_TYPE_SPLASH) {
            3
        } else {
            0
        }
        adRequest?.requestAd(param.adSlot, adLogger.bid, positionType, type != OblatixAdType.AD_TYPE_REWARD && !param.remoteOnly)
        requested = true
    }

    /**
     * SDK entries only log a sub-click, because their own click arrives through onAdSdkClick. For
     * API entries the click also stops the countdown, notifies the host and runs the click action.
     */
    override fun onAdClickDetect(x: Int, y: Int, width: Int, height: Int) {
        param.adSdkDetailCallBack?.onAdClickDetect(x, y, width, height)
        if (currentAdInfo?.isSdkAd == true) {
            adLogger.sdkAdSubClick(x, y, width, height)
        } else {
            // actionFlag is shared by API clicks, SDK clicks and skips, so on a splash only the
            // first of these counts for an entry.
            if(type == OblatixAdType.AD_TYPE_SPLASH && currentAdInfo?.actionFlag == true){
                return
            }
            currentAdInfo?.actionFlag = true
            adLoader?.stopCountDown()
            adLogger.adClick(x, y, width, height)
            param.adSdkCallBack?.onAdClick()
            currentAdInfo?.let { AdUtils.handleAdClickDirect(it, type == OblatixAdType.AD_TYPE_SPLASH) }
        }
    }

    override fun onAdClose(view: View?) {
        param.adSdkDetailCallBack?.onAdClose(view)
        // The host decides who closes the ad: only an explicit false makes the engine log the
        // close and close the loader, while true or a missing callback (null) leaves it to the
        // host.
        val callback = param.adSdkCallBack?.onAdClose(view, currentAdInfo)
        if (callback == false) {
            adLogger.adClose()
            adLoader?.closeAd()
        }
    }

    override fun onAdCountDownFinish() {
        param.adSdkDetailCallBack?.onAdCountDownFinish()
        adLogger.adCountDownFinish()
        param.adSdkCallBack?.onAdCountDownFinish()
    }

    /**
     * Exposure is split the same way as clicks. API entries log a full exposure and notify the
     * host, and SDK entries only log a sub-exposure.
     */
    override fun onAdExposeDetect() {
        param.adSdkDetailCallBack?.onAdExposeDetect()
        if (currentAdInfo?.isSdkAd == true) {
            adLogger.sdkAdSubExposed()
        } else {
            adLogger.adExposed()
            param.adSdkCallBack?.onAdExposed()
        }
        OblatixAdVariable.AD_EXPOSE_TIME.set(param.adSlot.toString(), System.currentTimeMillis())
        // Daily counters restart when the stored record is not from today. For example, a record
        // from an earlier day with exposeCount 4 is replaced, and the count stored becomes 1.
        var adDayActionInfo = OblatixAdVariable.AD_ACTION_INFO.get(param.adSlot.toString())
        if (adDayActionInfo?.isToday != true) {
            adDayActionInfo = AdDayActionInfo()
        }
        adDayActionInfo.exposeCount = adDayActionInfo.exposeCount + 1
        OblatixAdVariable.AD_ACTION_INFO.set(param.adSlot.toString(), adDayActionInfo)
    }

    override fun onAdItemChecked(position: Int) {
        param.adSdkDetailCallBack?.onAdItemChecked(position)
        val adInfoList = advertisementInfoList
        // Positions outside the list are ignored, and a null list counts as size 0, so nothing
        // changes; currentIndex is left as it is.
        if (position < (adInfoList?.size ?: 0)) {
            currentAdInfo = adInfoList?.get(position)
            adDetector?.setPosition(position)
            adLogger.advertisementInfo = currentAdInfo
        }
    }

    override fun onAdLoadFail(errorCode: Int, errorMsg: String) {
        param.adSdkDetailCallBack?.onAdLoadFail(errorCode, errorMsg)
        if (currentAdInfo?.isSdkAd == true) {
            adLogger.sdkAdLoadFail(errorCode, errorMsg)
        } else {
            adLogger.apiAdLoadFail(errorCode, errorMsg)
        }
        // Error codes 1 and 2, and banner entries (position type 2), fail at once. Other codes
        // move to the next entry: with three entries, a code 5 failure on entry 0 loads entry 1,
        // and a failure on entry 2 moves the index to 3, which is not below 3, so onAdFail
        // follows.
        if (errorCode != 2 && errorCode != 1 && currentAdInfo?.adPositionType != 2) {
            currentIndex += 1
            if (currentIndex < (advertisementInfoList?.size ?: 0)) {
                // Exceptions from fetching the entry or building and starting its loader are
                // caught and reported as onAdFail with the original error code.
                try {
                    currentAdInfo = advertisementInfoList?.get(currentIndex)
                    if (currentAdInfo != null)
                        loadCurrentAd()
                    else
                        param.adSdkCallBack?.onAdFail(errorCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    param.adSdkCallBack?.onAdFail(errorCode)
                }
            } else {
                param.adSdkCallBack?.onAdFail(errorCode)
            }
        } else {
            param.adSdkCallBack?.onAdFail(errorCode)
        }
    }

    override fun onAdLoadStart() {
        param.adSdkDetailCallBack?.onAdLoadStart()
        if (currentAdInfo?.isSdkAd == true) {
            adLogger.sdkAdLoadStart()
        } else {
            adLogger.apiAdLoadStart()
        }
    }

    override fun onAdLoadSuccess(adView: View?) {
        param.adSdkDetailCallBack?.onAdLoadSuccess(adView)
        if (currentAdInfo?.isSdkAd == true) {
            adLogger.sdkAdLoadSuccess()
        } else {
            adLogger.apiAdLoadSuccess()
        }
        val adInfo = currentAdInfo
        // Oblatix ads that did not come from the cache are cached under this slot once they load.
        if(adInfo?.isOblatixAd == true && !adInfo.cache){
            AdUtils.cacheAd(param.adSlot,adInfo)
        }
        // The previous detector is cleared first; a new one is built only when the loader supplied
        // a view.
        adDetector?.clear()
        if(adView != null){
            adDetector = AdViewDetector(type, activity, adView, this)
        }
        adDetector?.startDetect()
        // The host hears onAdLoaded only after caching and the start of detection.
        param.adSdkCallBack?.onAdLoaded()
    }

    override fun onAdNotNeeded() {
        param.adSdkCallBack?.onAdNotNeeded()
        param.adSdkDetailCallBack?.onAdNotNeeded()
    }

    override fun onAdRequestEmpty(advertisementInfo: AdvertisementInfo?) {
        adLogger.adRequestEmpty()
        param.adSdkDetailCallBack?.onAdRequestEmpty(advertisementInfo)
        // The request may return one fallback entry even when empty. It becomes the whole list, so
        // if it fails no other entry is tried.
        if (advertisementInfo == null) {
            param.adSdkCallBack?.onAdEmpty()
        } else {
            advertisementInfoList = arrayListOf(advertisementInfo)
            currentAdInfo = advertisementInfo
            loadCurrentAd()
        }
    }

    override fun onAdRequestFail(errorCode: Int, errorMsg: String?, advertisementInfo: AdvertisementInfo?) {
        adLogger.adRequestFail(errorCode, errorMsg)
        param.adSdkDetailCallBack?.onAdRequestFail(errorCode, errorMsg, advertisementInfo)
        // A failed request that still carries an entry loads it the same way as an empty result
        // with a fallback entry.
        if(advertisementInfo == null){
            param.adSdkCallBack?.onAdFail(errorCode)
        }else{
            advertisementInfoList = arrayListOf(advertisementInfo)
            currentAdInfo = advertisementInfo
            loadCurrentAd()
        }
    }

    override fun onAdRequestStart() {
        adLogger.adRequestStart()
        param.adSdkDetailCallBack?.onAdRequestStart()
    }

    override fun onAdRequestSuccess(advertisementInfoList: List<AdvertisementInfo>) {
        this.advertisementInfoList = advertisementInfoList
        // The first entry loads first, and the index restarts at 0 so retries in onAdLoadFail walk
        // the new list from its start.
        currentAdInfo = advertisementInfoList[0]
        currentIndex = 0
        adLogger.advertisementInfo = currentAdInfo
        adLogger.adRequestSuccess()
        param.adSdkDetailCallBack?.onAdRequestSuccess(advertisementInfoList)
        loadCurrentAd()
    }

    override fun onAdSdkClick() {
        if(type == OblatixAdType.AD_TYPE_SPLASH && currentAdInfo?.actionFlag == true){
            return
        }
        currentAdInfo?.actionFlag = true
        adLoader?.stopCountDown()
        param.adSdkDetailCallBack?.onAdSdkClick()
        // SDK clicks carry no coordinates, so zeros are logged in their place.
        adLogger.adClick(0, 0, 0, 0)
        param.adSdkCallBack?.onAdClick()
    }

    override fun onAdSdkExpose() {
        param.adSdkDetailCallBack?.onAdSdkExpose()
        adLogger.adExposed()
        param.adSdkCallBack?.onAdExposed()
    }

    override fun onAdSdkPlayComplete() {
        param.adSdkDetailCallBack?.onAdSdkPlayComplete()
        adLogger.adPlayComplete()
    }

    override fun onAdSdkReward() {
        param.adSdkDetailCallBack?.onAdSdkReward()
        adLogger.adReward()
    }

    override fun onAdSkip() {
        // The same splash actionFlag guard as clicks applies, so a skip after a click (or a second
        // skip) is ignored.
        if(type == OblatixAdType.AD_TYPE_SPLASH && currentAdInfo?.actionFlag == true){
            return
        }
        currentAdInfo?.actionFlag = true
        adLoader?.stopCountDown()
        param.adSdkDetailCallBack?.onAdSkip()
        adLogger.adSkip()
        // Records the skip time and today's skip count for the slot, using the same daily reset as
        // exposure, before the host is told.
        OblatixAdVariable.AD_SKIP_TIME.set(param.adSlot.toString(), System.currentTimeMillis())
        var adDayActionInfo = OblatixAdVariable.AD_ACTION_INFO.get(param.adSlot.toString())
        if (adDayActionInfo?.isToday != true) {
            adDayActionInfo = AdDayActionInfo()
        }
        adDayActionInfo.skipCount = adDayActionInfo.skipCount + 1
        OblatixAdVariable.AD_ACTION_INFO.set(param.adSlot.toString(), adDayActionInfo)
        param.adSdkCallBack?.onAdSkip()
    }

    /**
     * The loader gets its destroy call before release clears it.
     */
    override fun onHostDestroy() {
        adLoader?.hostDestroy()
        release()
    }

    override fun onHostPause() {
        adLoader?.hostPause()
    }

    override fun onHostResume() {
        adLoader?.hostResume()
    }

    /**
     * Detection is resumed and paused along with the host, so exposure is not judged while the
     * host is stopped.
     */
    override fun onHostStart() {
        adDetector?.resumeDetect()
        adLoader?.hostStart()
    }

    override fun onHostStop() {
        adDetector?.pauseDetect()
        adLoader?.hostStop()
    }

    override fun release() {
        adRequest?.clear()
        val adInfo = currentAdInfo
        // SDK splash loaders are cleared 30,000 ms later on the main looper, and all others at
        // once. The posted block reads adLoader when it runs, so it clears whatever loader the
        // field holds at that time.
        if(type == OblatixAdType.AD_TYPE_SPLASH && adInfo?.isSdkAd == true){
            // SDK splash loaders are cleared with a delay
            mainHandler.postDelayed({
                adLoader?.clear()
            },30_000)
        }else{
            adLoader?.clear()
        }
        adDetector?.clear()
    }
}
