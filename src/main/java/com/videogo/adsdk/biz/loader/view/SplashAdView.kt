/*
 * Declares the splash ad template contract: a container for SDK-rendered ads, an optional skip
 * view and an image view, with callbacks for load completion, each countdown tick, stopping the
 * countdown and load failure.
 */
package com.videogo.adsdk.biz.loader.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

interface SplashAdView {

    val rootView: View

    val adSdkContainer: ViewGroup

    val adSkipView: View?

    val adImageView: ImageView

    /**
     * 正常加载完成
     */
    fun onAdLoaded(fullScreen: Boolean, api: Boolean, oblatix: Boolean,
                   sourceWidth: Int, sourceHeight: Int, countDown: Int)

    /**
     * tick时间回调
     */
    fun onAdTick(countDown: Int)

    /**
     * 停止倒计时
     */
    fun stopTick()

    /**
     * 仅显示有效，不做资源释放
     */
    fun onAdLoadFail()
}
