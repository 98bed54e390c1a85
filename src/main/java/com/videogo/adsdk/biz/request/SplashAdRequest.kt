/*
 * Filters splash requests against locally recorded history before handing them to CommonAdRequest.
 * In order, it checks the minimum interval since the slot's last exposure, then since its last
 * skip, then today's exposure and skip counts against their configured limits. Any check that
 * blocks calls onAdNotNeeded and returns without a request. A config value of -1 turns that check
 * off.
 */
package com.videogo.adsdk.biz.request

import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.constant.OblatixAdConstants.AD_CONFIG_OPEN_SCREEN_INTERVAL
import com.videogo.adsdk.constant.OblatixAdConstants.AD_CONFIG_SHOW_TIMES
import com.videogo.adsdk.constant.OblatixAdConstants.AD_CONFIG_SKIP_INTERVAL
import com.videogo.adsdk.constant.OblatixAdConstants.AD_CONFIG_SKIP_TIMES
import com.videogo.adsdk.data.cache.OblatixAdVariable

/**
 * Description: 开屏广告
 */
internal class SplashAdRequest(listener: AdRequestListener?) : CommonAdRequest(listener) {

    /**
     * The parent's listener field is private, so this copy is used for the onAdNotNeeded calls
     * made here.
     */
    private val splashListener = listener

    override fun requestAd(slotId: Int, bid: String, timeOut: Int, needCache: Boolean) {
        if (!valid) {
            return
        }

        //请求广告之前先判断是否需要请求广告
        val openScreenInterval = OblatixAdConfigManager.getAdIntConfig(AD_CONFIG_OPEN_SCREEN_INTERVAL) // 最小开屏时间间隔配置
        val skipInterval = OblatixAdConfigManager.getAdIntConfig(AD_CONFIG_SKIP_INTERVAL) // 最小跳过时间间隔配置

        openScreenInterval.also {
            if (it != -1) {
                // Minutes become milliseconds, so 30 gives 1,800,000. A slot with no recorded
                // exposure uses 0, and the elapsed time is then the whole current time, so the
                // check passes.
                val intervalTime = it * 60 * 1000 //单位：分钟 -> 毫秒
                val latestExposeTime = OblatixAdVariable.AD_EXPOSE_TIME[slotId.toString()] ?: 0L

                //判断是否在开屏间隔时间内，在开屏间隔时间内则不请求
                if (System.currentTimeMillis() - latestExposeTime < intervalTime) {
                    splashListener?.onAdNotNeeded()
                    return
                }
            }
        }

        skipInterval.also {
            if (it != -1) {
                // Same test as above, measured from the slot's last recorded skip.
                val intervalTime = it * 60 * 1000 //单位：分钟 -> 毫秒
                val latestSkipTime = OblatixAdVariable.AD_SKIP_TIME[slotId.toString()] ?: 0L

                //判断是否在跳过间隔时间内，在跳过间隔时间内则不请求
                if (System.currentTimeMillis() - latestSkipTime < intervalTime) {
                    splashListener?.onAdNotNeeded()
                    return
                }
            }
        }

        //判断当天跳过/曝光次数是否已达上限
        val currentDayActionInfo = OblatixAdVariable.AD_ACTION_INFO[slotId.toString()] // 获取该slotId的上报信息
        val skipTimes = OblatixAdConfigManager.getAdIntConfig(AD_CONFIG_SKIP_TIMES) // 跳过次数限制配置
        val exposeTimes = OblatixAdConfigManager.getAdIntConfig(AD_CONFIG_SHOW_TIMES) // 曝光次数限制配置
        // Counts apply only when the stored record is for today. For example, with adPvTimes set
        // to 3, a third exposure today blocks further requests.
        if (currentDayActionInfo != null && currentDayActionInfo.isToday &&
            ((exposeTimes != -1 && currentDayActionInfo.exposeCount >= exposeTimes)
                    || (skipTimes != -1 && currentDayActionInfo.skipCount >= skipTimes))
        ) {
            //当天，次数大于等于了设置的跳过次数/曝光次数
            splashListener?.onAdNotNeeded()
            return
        }

        // The parent still applies its own single-request guard and ad-switch check.
        super.requestAd(slotId, bid, timeOut, needCache)
    }

}
