/*
 * Holds the options for one ad request and is built only through the nested Builder, since the
 * constructor is private. The builder starts from the slot alone with no splash config or
 * callbacks, DisplayType.NORMAL and remoteOnly false. Each setter overwrites its field and returns
 * the same builder so calls chain.
 */
package com.videogo.adsdk.biz.param

import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.callback.AdSdkCallBack
import com.videogo.adsdk.callback.AdSdkDetailCallBack

/**
 * 广告参数配置
 */
class OblatixAdParam private constructor(
    //广告位
    val adSlot: Int,

    //开屏广告配置
    val splashAdConfig: SplashAdLoadConfig?,

    //广告回调统计
    val adSdkCallBack: AdSdkCallBack?,

    //高级回调
    val adSdkDetailCallBack: AdSdkDetailCallBack?,

    //播放类型
    val displayType: DisplayType,

    //仅仅拉取云端广告
    val remoteOnly: Boolean
) {

    /**
     * The slot is fixed when the builder is created and has no setter.
     */
    class Builder(adSlot: Int) {
        private val adSlot: Int = adSlot
        private var splashAdConfig: SplashAdLoadConfig? = null
        private var adSdkCallBack: AdSdkCallBack? = null
        private var adSdkDetailCallBack: AdSdkDetailCallBack? = null
        private var displayType: DisplayType = DisplayType.NORMAL
        private var remoteOnly: Boolean = false

        /**
         * Takes a non-null value, so once set the splash config cannot be cleared back to null,
         * unlike the two callbacks.
         */
        fun splashAdConfig(param: SplashAdLoadConfig): Builder {
            splashAdConfig = param
            return this
        }

        fun callBack(param: AdSdkCallBack?): Builder {
            adSdkCallBack = param
            return this
        }

        fun advancedCallBack(param: AdSdkDetailCallBack?): Builder {
            adSdkDetailCallBack = param
            return this
        }

        fun displayType(param: DisplayType): Builder {
            displayType = param
            return this
        }

        fun remoteOnly(param: Boolean): Builder {
            remoteOnly = param
            return this
        }

        /**
         * Each call creates a new param from the builder's current values, so later setter calls
         * do not change objects already built.
         */
        fun build(): OblatixAdParam =
            OblatixAdParam(adSlot, splashAdConfig, adSdkCallBack, adSdkDetailCallBack, displayType, remoteOnly)
    }
}
