/*
 * Loads a splash ad through the Baidu mobads SDK into the given container and reports each stage
 * to an AdLoaderListener. loadAd registers the app id and creates the SDK splash request inside a
 * 3-second timeout, then mounts the template view. It also starts a 10-second timer that fails the
 * load if nothing has been presented. The SDK then calls back onAdPresent, onAdFailed or
 * onAdClick. onAdPresent marks the load finished, wires the skip button and starts the display
 * countdown.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.baidu.mobads.AdSettings
import com.baidu.mobads.AdView
import com.baidu.mobads.SplashAd
import com.baidu.mobads.SplashAdListener
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.data.model.AdvertisementInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 *@Description：  百度开屏广告
 */

internal class SplashBaiduAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private val adContainer: ViewGroup,
    config: SplashAdLoadConfig,
    private var loaderListener: AdLoaderListener?
) : BaseTaskManager(), OblatixAdLoader, SplashAdListener {

    //广告对应View
    private val adView: SplashAdView = ImageSplashAdView(activity, config)

    /**
     * Set once by loadAd so a second call does nothing.
     */
    private var loadStarted = false
    /**
     * True once a result (presentation or failure) has been recorded; guards against reporting a
     * failure twice.
     */
    private var loadOut = false
    /**
     * Kept so skipping or stopCountDown can cancel the countdown-finish notification.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * 广告加载失败
     */
    private fun failAd(errorCode: Int, msg: String) {
        // Failure is reported only while the loader is valid and no result exists yet; the
        // listener is dropped in every case, so later callbacks reach nobody.
        if (valid && !loadOut) {
            loadOut = true
            loaderListener?.onAdLoadFail(errorCode, msg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        // A load that started but never finished is reported as failure code 2 before teardown.
        if (loadStarted && !loadOut) {
            failAd(2, "")
        }
        loaderListener = null
        release()
    }

    /**
     * 关闭广告
     */
    override fun closeAd() {
        adContainer.removeAllViews()
    }

    /**
     * 启动加载广告
     */
    override fun loadAd() {
        if (loadStarted || !valid) {
            return
        }
        loadStarted = true
        loaderListener?.onAdLoadStart()
        // A missing app id or ad id fails at once with code 5, before the SDK is touched.
        if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
            failAd(5, "")
            return
        }

        //广告3秒超时
        Observable.defer {
            //设置百度应用ID
            AdSettings.setSupportHttps(true)
            AdView.setAppSid(activity, advertisementInfo.appId)
            SplashAd(
                activity,
                adView.adSdkContainer,
                this,
                advertisementInfo.adId,
                true
            )
            // Emitting true only means the request was issued; its result arrives through the
            // listener callbacks, while an exception or the 3-second timeout fails with code 7.
            Observable.just(true)
        }.timeout(3, TimeUnit.SECONDS).subscribeAsync(doNext = {
            val rootView = adView.rootView
            adContainer.removeAllViews()
            adContainer.addView(rootView)
        }, doError = {
            failAd(7, it.message ?: "")
        })

        //启动广告超时计时 10秒后开始超时
        Observable.timer(10, TimeUnit.SECONDS).subscribeAsync(doNext = {
            if (!loadOut) {
                // Code 1 when neither presentation nor failure came within 10 seconds.
                failAd(1, "")
            }
        })
    }

    override fun onAdDismissed() {

    }

    override fun onAdClick() {
        loaderListener?.onAdSdkClick()
    }

    override fun onAdFailed(reason: String?) {
        failAd(7, reason ?: "")
    }

    override fun onAdPresent() {
        // Recording the result here stops the 10-second timer and clear() from reporting failure.
        loadOut = true
        // The config holds seconds, default 5, so 5 gives 5000 ms for both the template tick and
        // the timer.
        val duration = OblatixAdConfigManager.getAdIntConfig("openScreenDuring", 5) * 1000
        adView.adSkipView?.setOnClickListener {
            loaderListener?.onAdSkip()
            countDownDisposable?.dispose()
        }
        adView.onAdLoaded(false, false, false, 0, 0, duration)

        //显示成功 通知倒计时
        countDownDisposable =
            Observable.timer(duration.toLong(), TimeUnit.MILLISECONDS).subscribeAsync(doNext = {
                loaderListener?.onAdCountDownFinish()
            })
        loaderListener?.onAdLoadSuccess(adView.adSdkContainer)
        loaderListener?.onAdSdkExpose()
    }

    override fun stopCountDown() {
        // Cancels the pending finish notification and stops the template's visible countdown.
        countDownDisposable?.dispose()
        adView.stopTick()
    }


}
