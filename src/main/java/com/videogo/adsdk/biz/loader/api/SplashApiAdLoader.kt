/*
 * Shows one image splash ad. loadAd puts the template view into the container and asks
 * OblatixAdResourceLoader to fetch the image, with this loader as the callback. The result comes
 * back through the AdResourceLoadListener methods. On success the view gets the image size and a
 * countdown, and a timer reports onAdCountDownFinish when it ends. loadStarted limits loadAd to
 * one run, and finished lets at most one success or failure reach the listener, whether it comes
 * from the resource loader or from clear.
 */
package com.videogo.adsdk.biz.loader.api

import android.app.Activity
import android.view.ViewGroup
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.res.AdResourceLoadListener
import com.videogo.adsdk.res.OblatixAdResourceLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class SplashApiAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private val adContainer: ViewGroup,
    config: SplashAdLoadConfig,
    private var loaderListener: AdLoaderListener?
) : BaseTaskManager(),
    OblatixAdLoader,
    AdResourceLoadListener {

    private var loadStarted = false
    private var finished = false
    private var countDownDisposable: Disposable? = null

    // 闪屏广告显示容器
    private val adView: SplashAdView = ImageSplashAdView(activity, config)

    /**
     * Failure is reported only while the task manager is valid and nothing final has been sent.
     * The listener is still dropped and the task released in every case, so no later callback can
     * reach it.
     */
    private fun notifyLoadFail(errorCode: Int, errorMsg: String) {
        if (valid && !finished) {
            finished = true
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        // On cancel, only a load that started and never ended is reported as failed. The pending
        // image request is cleared whether or not that happened.
        if (loadStarted && !finished) {
            notifyLoadFail(2, "")
            loaderListener = null
        }
        OblatixAdResourceLoader.clearTask(adView.adImageView)
        release()
    }

    override fun closeAd() {
        adContainer.removeAllViews()
    }

    override fun loadAd() {
        if (loadStarted || !valid) {
            return
        }
        loadStarted = true
        loaderListener?.onAdLoadStart()
        val adImg = advertisementInfo.adImageUrl
        adContainer.removeAllViews()
        adContainer.addView(adView.rootView)
        // The container's size at this moment, read right after the view is added, is passed to
        // the image loader as the target size.
        val measuredWidth = adContainer.width
        val measuredHeight = adContainer.height

        OblatixAdResourceLoader.loadImage(
            activity,
            adView.adImageView,
            adImg,
            measuredWidth,
            measuredHeight,
            this
        )
    }

    override fun onResourceLoadFail(errorCode: Int, errorMsg: String) {
        adView.onAdLoadFail()
        notifyLoadFail(errorCode, errorMsg)
    }

    override fun onResourceLoadSuccess(width: Int, height: Int) {
        if (finished) {
            return
        }
        finished = true
        // The configured duration is multiplied into milliseconds, so the default of 5 gives 5000.
        // The same value goes to the view and to the timer below.
        val countDown =
            (OblatixAdConfigManager.getAdIntConfig("openScreenDuring", 5) * 1000L).toInt()
        adView.onAdLoaded(
            advertisementInfo.adTemplateType == 2,
            true,
            advertisementInfo.isOblatixAd,
            width, height,
            countDown
        )
        loaderListener?.onAdLoadSuccess(adView.adImageView)
        // Skipping disposes the timer, so onAdCountDownFinish does not follow onAdSkip.
        adView.adSkipView?.setOnClickListener {
            loaderListener?.onAdSkip()
            countDownDisposable?.dispose()
        }
        countDownDisposable = subscribeAsync(
            Observable.timer(countDown.toLong(), TimeUnit.MILLISECONDS),
            { loaderListener?.onAdCountDownFinish() }
        )
    }

    override fun stopCountDown() {
        countDownDisposable?.dispose()
        adView.stopTick()
    }

}
