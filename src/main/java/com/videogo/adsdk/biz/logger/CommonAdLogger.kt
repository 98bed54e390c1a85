/*
 * Records ad lifecycle events for a single ad slot. Each callback builds an AppAdInfo record from
 * the slot and the current advertisementInfo, stamps it with a fixed event type code and passes it
 * to OblatixLog with LogType.INSTANT. The click and exposure callbacks also gather the ad's
 * tracking URLs and send them inside executeTask. For SDK ads, exposure and SDK load success also
 * report statistics through AdSdkRepository via subscribeAsync. All records from one instance
 * share the same bid, and advertisementInfo should be set before any event whose record must carry
 * ad details.
 */
package com.videogo.adsdk.biz.logger

import android.text.TextUtils
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.LogType
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.data.datasource.AdSdkRepository
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.ext.adLog
import com.videogo.adsdk.ext.executeTask
import com.videogo.adsdk.log.AppAdInfo
import com.videogo.adsdk.util.AdUtils
import java.util.ArrayList
import java.util.UUID

class CommonAdLogger(private val adSlot: Int) : OblatixAdLogger, BaseTaskManager() {

    /**
     * Generated once per logger, so every record and every cache URL handling call from this
     * instance carries the same value.
     */
    val bid = UUID.randomUUID().toString()
    /**
     * Read afresh at every event, so assigning it affects only records built afterwards; while
     * null, records carry an empty id and title and a source of 0.
     */
    var advertisementInfo: AdvertisementInfo? = null


    /**
     * Each ad field falls back to "" or 0 when advertisementInfo is null, and cache stays at its
     * AppAdInfo default unless the flag is true.
     */
    private fun createAppAdInfo() : AppAdInfo {
        val info = AppAdInfo()

        info.bid = bid

        info.adId = advertisementInfo?.id ?: ""
        info.adPosition = adSlot
        info.adSource = advertisementInfo?.adType ?: 0
        info.adTitle = advertisementInfo?.adTitle ?: ""
        // Comparing with true treats a null advertisementInfo the same as an uncached ad.
        if (advertisementInfo?.cache == true) {
            info.cache = 1
        }
        return info
    }

    override fun adClick(x: Int, y: Int, width: Int, height: Int) {
        adLog("adClick")
        val info = createAppAdInfo()
        info.type = 9
        OblatixLog.log(info, LogType.INSTANT)
        // When advertisementInfo is null the tracking URL step is skipped, but the instant log
        // record above has already been sent.
        advertisementInfo?.apply {
            val clickUrl = this.ec
            val clickUrlList = ArrayList<String>()
            // Null and empty entries are dropped, so ["a", null, ""] becomes ["a"], and a null ec
            // list leaves the list empty.
            clickUrl?.forEach {
                if (it != null && it.isNotEmpty()) {
                    clickUrlList.add(it)
                }
            }
            // All three AdUtils calls receive the same list in this order: cache handling first,
            // then the coordinate replacement, then the request.
            executeTask {
                if (this.cache) {
                    AdUtils.handleCacheAdLogUrls(clickUrlList, bid)
                }
                //非自有和sdk广告需要在这里进行replace
                if (!this.isSdkAd && !this.isOblatixAd) {
                    AdUtils.handleAdClickLogUrls(clickUrlList, this.adType, x, y, width, height)
                }
                AdUtils.requestAdLogUrls(clickUrlList)
            }
        }
    }

    override fun adClose() {
        adLog("adClose")
        val info = createAppAdInfo()
        info.type = 17
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adCountDownFinish() {
        adLog("adCountDownFinish")
        val info = createAppAdInfo()
        info.type = 16
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adExposed() {
        adLog("adExposed")
        val info = createAppAdInfo()
        info.type = 8
        OblatixLog.log(info, LogType.INSTANT)

        // Whole block runs only with ad details present; the log record above is sent regardless.
        advertisementInfo?.apply {
            if (this.isSdkAd) {
                // Reported only for SDK ads, with a different first argument from the statistic
                // sent in sdkAdLoadSuccess.
                subscribeAsync(AdSdkRepository.sdkAdStatistic(2, this.adType, adSlot).rxRemote())
            }

            val exposeUrlMap = this.es
            val exposeUrlList = ArrayList<String>()
            // Flattens every list in the es map into one list, so {k1: ["a"], k2: [null, "b"]}
            // becomes ["a", "b"].
            exposeUrlMap?.values?.forEach { uList ->
                uList.forEach {
                    if (it != null && !TextUtils.isEmpty(it)) {
                        exposeUrlList.add(it)
                    }
                }
            }
            // Unlike clicks, exposure URLs get no coordinate replacement; only cache handling runs
            // before the request.
            executeTask {
                if (this.cache) {
                    AdUtils.handleCacheAdLogUrls(exposeUrlList, bid)
                }

                AdUtils.requestAdLogUrls(exposeUrlList)
            }
        }
    }

    override fun adPlayComplete() {
        adLog("adPlayComplete")
        val info = createAppAdInfo()
        info.type = 19
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adRequestEmpty() {
        adLog("adRequestEmpty")
        val info = createAppAdInfo()
        info.type = 3
        OblatixLog.log(info, LogType.INSTANT)
    }

    /**
     * A null errorMsg is logged as "", so the record never holds null here.
     */
    override fun adRequestFail(errorCode: Int, errorMsg: String?) {
        adLog("adRequestFail")
        val info = createAppAdInfo()
        info.type = 4
        info.errorCode = errorCode
        info.errorMsg = errorMsg ?: ""
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adRequestStart() {
        adLog("adRequestStart")
        val info = createAppAdInfo()
        info.type = 1
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adRequestSuccess() {
        adLog("adRequestSuccess")
        val info = createAppAdInfo()
        info.type = 2
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adReward() {
        adLog("adReward")
        val info = createAppAdInfo()
        info.type = 18
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun adSkip() {
        adLog("adSkip")
        val info = createAppAdInfo()
        info.type = 15
        OblatixLog.log(info, LogType.INSTANT)
    }

    /**
     * The message is non-null by signature and is stored unchanged.
     */
    override fun apiAdLoadFail(errorCode: Int, errorMsg: String) {
        adLog("apiAdLoadFail")
        val info = createAppAdInfo()
        info.type = 7
        info.errorCode = errorCode
        info.errorMsg = errorMsg
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun apiAdLoadStart() {
        adLog("apiAdLoadStart")
        val info = createAppAdInfo()
        info.type = 5
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun apiAdLoadSuccess() {
        adLog("apiAdLoadSuccess")
        val info = createAppAdInfo()
        info.type = 6
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun sdkAdLoadFail(errorCode: Int, errorMsg: String) {
        adLog("sdkAdLoadFail")
        val info = createAppAdInfo()
        info.type = 12
        info.errorCode = errorCode
        info.errorMsg = errorMsg
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun sdkAdLoadStart() {
        adLog("sdkAdLoadStart")
        val info = createAppAdInfo()
        info.type = 10
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun sdkAdLoadSuccess() {
        adLog("sdkAdLoadSuccess")
        val info = createAppAdInfo()
        info.type = 11
        OblatixLog.log(info, LogType.INSTANT)
        advertisementInfo?.apply {
            if (this.isSdkAd) {
                subscribeAsync(AdSdkRepository.sdkAdStatistic(1, this.adType, adSlot).rxRemote())
            }
        }
    }

    /**
     * The coordinates are accepted but not used; only the log record is sent, and no tracking URLs
     * are requested.
     */
    override fun sdkAdSubClick(x: Int, y: Int, width: Int, height: Int) {
        adLog("sdkAdSubClick")
        val info = createAppAdInfo()
        info.type = 14
        OblatixLog.log(info, LogType.INSTANT)
    }

    override fun sdkAdSubExposed() {
        adLog("sdkAdSubExposed")
        val info = createAppAdInfo()
        info.type = 13
        OblatixLog.log(info, LogType.INSTANT)
    }
}
