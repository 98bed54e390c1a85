/*
 * Loads a splash ad through the CSJ ad SDK into a caller-supplied container and reports each stage
 * to an AdLoaderListener. loadAd builds an AdSlot asynchronously, puts the ImageSplashAdView root
 * into the container and requests the ad. The SDK then calls back into this same object, both as
 * load listener and as interaction listener. The loadStarted and loadOut flags are shared by every
 * path: loadAd runs only once, and a failure is reported only while no outcome has yet been
 * marked. A ten-second timer, SDK errors and clear all end in failLoad, which drops the listener
 * and calls release.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.biz.manager.SdkClientManager
import com.videogo.adsdk.data.model.AdvertisementInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SplashCsjAdLoader(private val activity: Activity,
                        private val advertisementInfo: AdvertisementInfo,
                        private val adContainer: ViewGroup,
                        config: SplashAdLoadConfig,
                        private var loaderListener: AdLoaderListener?) : BaseTaskManager(), OblatixAdLoader, TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    /**
     * Makes loadAd run at most once; clear also reads it to tell whether a load is pending.
     */
    private var loadStarted = false
    /**
     * Set once an outcome is reached; later failures, including the ten-second timer, are then not
     * reported.
     */
    private var loadOut = false
    /**
     * Handle to the display countdown started in onAdShow, disposed on skip or stopCountDown.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Its rootView goes into adContainer, and its adSdkContainer receives the SDK splash view.
     */
    private val adView: SplashAdView = ImageSplashAdView(activity, config)

    /**
     * Reports only while valid and no outcome exists, but always drops the listener and releases,
     * so any callback after this reaches no listener.
     */
    private fun failLoad(errorCode: Int, errorMsg: String) {
        if (valid && !loadOut) {
            loadOut = true
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        // A load that started but never produced a result is reported as failure code 2 before
        // teardown.
        if (loadStarted && !loadOut) {
            failLoad(2, "")
        }
        loaderListener = null
        release()
    }

    override fun closeAd() {
        adContainer.removeAllViews()
    }

    override fun loadAd() {
        if (!loadStarted && valid) {
            loadStarted = true
            loaderListener?.onAdLoadStart()

            // Both ids are required; otherwise the load fails with code 5 and the SDK is never
            // touched.
            if (!TextUtils.isEmpty(advertisementInfo.appId) && !TextUtils.isEmpty(advertisementInfo.adId)) {

                SdkClientManager.initCsjSdk(advertisementInfo.appId) //穿山甲SDK初始化


                // The slot is built only on subscription, with image height at 4.5/5.5 of the
                // container height: a 1100 px container asks for 900 px. Any error, including the
                // 3-second timeout, goes to failLoad with code 7.
                val adSlotObservable = Observable.defer {
                    Observable.just(AdSlot.Builder()
                            .setCodeId(advertisementInfo.adId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(adContainer.width, (adContainer.height.toDouble() * 4.5 / 5.5).toInt())
                            .build())
                }.timeout(3, TimeUnit.SECONDS)
                subscribeAsync(adSlotObservable, {
                    // The template root replaces the container content before the request, so the
                    // splash view added in onSplashAdLoad lands inside it; the SDK gets 3000 ms to
                    // load.
                    val rootView = adView.rootView
                    adContainer.removeAllViews()
                    adContainer.addView(rootView)

                    val adNative = TTAdSdk.getAdManager().createAdNative(activity)
                    adNative.loadSplashAd(it, this@SplashCsjAdLoader, 3000)
                }, {
                    failLoad(7, it.message
                            ?: "")
                })

                // Overall guard: after ten seconds, code 1 is reported unless an outcome already
                // exists.
                val timeoutObservable = Observable.timer(10, TimeUnit.SECONDS)
                subscribeAsync(timeoutObservable) {
                    if (!loadOut) {
                        failLoad(1, "")
                    }
                }
            } else {
                failLoad(5, "")
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="csj 广告回调">
    override fun onAdClicked(view: View?, type: Int) {
        loaderListener?.onAdSdkClick()
    }

    override fun onAdShow(view: View?, type: Int) {
        loaderListener?.onAdSdkExpose()

        // The config value is in seconds, with a default of 5 giving 5000 ms. That value drives
        // both the view tick and the timer that reports onAdCountDownFinish.
        val duration = OblatixAdConfigManager.getAdIntConfig("openScreenDuring", 5) * 1000
        adView.adSkipView?.setOnClickListener {
            loaderListener?.onAdSkip()
            // Disposing the timer keeps a countdown finish from being reported after a skip.
            countDownDisposable?.dispose()
        }
        adView.onAdTick(duration)

        val timeoutObservable = Observable.timer(duration.toLong(), TimeUnit.MILLISECONDS)
        countDownDisposable = subscribeAsync(timeoutObservable) {
            loaderListener?.onAdCountDownFinish()
        }
    }

    override fun onAdSkip() {
        loaderListener?.onAdSkip()
    }
    override fun onAdTimeOver() {

    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        // SDK codes are offset, so SDK error 40001 reaches the listener as 240001.
        failLoad(200000 + errorCode, errorMsg ?: "")
    }

    override fun onSplashAdLoad(ad: TTSplashAd?) {
        ad?.let {
            // Marked before notifying, so the ten-second guard and later failures stay silent.
            loadOut = true
            loaderListener?.onAdLoadSuccess(adView.adSdkContainer)

            // The SDK's own countdown is turned off; the countdown shown comes from the timer
            // started in onAdShow.
            it.setNotAllowSdkCountdown()
            val view = it.splashView
            adView.adSdkContainer.addView(view)
            it.setSplashInteractionListener(this)
            adView.onAdLoaded(false, false, false,0,0,0)
        } ?: failLoad(7, "csj sdk splash load param is null")
    }

    override fun onTimeout() {
        // The SDK's own 3000 ms limit reports the same code 1 as the ten-second guard.
        failLoad(1, "csj sdk load timeout")
    }


    override fun stopCountDown() {
        // Stops both the timer and the view tick, so onAdCountDownFinish will not follow.
        countDownDisposable?.dispose()
        adView.stopTick()
    }
    // </editor-fold>
}
