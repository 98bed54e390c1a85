/*
 * Loads a splash ad through the GDT ad SDK and reports each stage to an AdLoaderListener. loadAd
 * constructs a SplashAD asynchronously, handing it the template's skip view, then fetches the ad
 * into adSdkContainer and places the template root into the caller's container. Outcomes come from
 * SDK callbacks: onADPresent marks success, onNoAD fails, and onADDismissed reports either a skip
 * or a countdown finish depending on whether the skip view was touched. As with the other splash
 * loader, loadStarted and loadOut limit the start to once and suppress failure reports after an
 * outcome, with a ten-second guard.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.videogo.adsdk.data.model.AdvertisementInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SplashGdtAdLoader(private val activity: Activity,
                        private val advertisementInfo: AdvertisementInfo,
                        private val adContainer: ViewGroup,
                        config: SplashAdLoadConfig,
                        private var loaderListener: AdLoaderListener?) : BaseTaskManager(), OblatixAdLoader, SplashADListener {

    private var loadStarted = false
    private var loadOut = false

    /**
     * Only the first onADTick value is passed to the view.
     */
    private var tickStarted = false
    /**
     * Set by stopCountDown; after that, onADDismissed reports nothing.
     */
    private var countDownStopped = false

    /**
     * Set on a touch-up over the skip view; onADDismissed uses it to choose skip or countdown
     * finish.
     */
    private var adSkipClick = false

    private val adView: SplashAdView = ImageSplashAdView(activity, config)

    /**
     * Held once fetching starts and cleared in clear.
     */
    private var splashAd: SplashAD? = null

    private fun failLoad(errorCode: Int, errorMsg: String) {
        // Reports only while valid and with no outcome yet, but always drops the listener and
        // releases.
        if (valid && !loadOut) {
            loadOut = true
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        // A started load with no result is reported as code 2.
        if (loadStarted && !loadOut) {
            failLoad(2, "")
        }
        loaderListener = null
        splashAd = null
        release()
    }

    override fun closeAd() {
        adContainer.removeAllViews()
    }

    override fun loadAd() {
        if (!loadStarted && valid) {
            loadStarted = true
            loaderListener?.onAdLoadStart()

            if (!TextUtils.isEmpty(advertisementInfo.appId) && !TextUtils.isEmpty(advertisementInfo.adId)) {
                // The skip view is made visible before it is given to the SplashAD constructor.
                adView.adSkipView?.visibility = View.VISIBLE

                val adSlotObservable = Observable.defer {
                    Observable.just(SplashAD(activity, adView.adSkipView, advertisementInfo.appId, advertisementInfo.adId, this@SplashGdtAdLoader, 0))
                }.timeout(3, TimeUnit.SECONDS)
                subscribeAsync(adSlotObservable, {
                    // The ad is fetched into adSdkContainer first; the template root then replaces
                    // the container content.
                    it.fetchAndShowIn(adView.adSdkContainer)

                    splashAd = it

                    val rootView = adView.rootView
                    adContainer.removeAllViews()
                    adContainer.addView(rootView)
                }, {
                    // Construction errors, including the 3-second timeout, fail with code 7.
                    failLoad(7, it.message
                            ?: "")
                })

                // After ten seconds, code 1 is reported unless an outcome already exists.
                val timeoutObservable = Observable.timer(10, TimeUnit.SECONDS)
                subscribeAsync(timeoutObservable){
                    if (!loadOut) {
                        failLoad(1, "")
                    }
                }

            } else {
                failLoad(5, "")
            }
        }
    }


    // <editor-fold defaultstate="collapsed" desc="GDT广告回调">
    override fun onADClicked() {
        loaderListener?.onAdSdkClick()
    }

    override fun onADDismissed() {
        if (!countDownStopped) {
            if (adSkipClick) {
                loaderListener?.onAdSkip()
            } else {
                loaderListener?.onAdCountDownFinish()
            }
        }
    }

    override fun onADExposure() {
        loaderListener?.onAdSdkExpose()
    }

    override fun onADPresent() {
        // Presentation is the success signal; loadOut is set before the listener hears of it.
        loadOut = true
        adView.adSkipView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                adSkipClick = true
            }
            // Returning false leaves the touch unconsumed, so the view's normal click handling
            // still runs.
            return@setOnTouchListener false
        }
        loaderListener?.onAdLoadSuccess(adView.adSdkContainer)
        adView.onAdLoaded(false, false, false,0,0,0)
    }

    override fun onADTick(countDown: Long) {
        if (!tickStarted) {
            tickStarted = true
            adView.onAdTick(countDown.toInt())
        }
    }

    override fun onNoAD(error: AdError?) {
        // The SDK code is passed unchanged; a null error becomes code 200000 with an empty
        // message.
        failLoad(error?.errorCode ?: 200000, error?.errorMsg
                ?: "")
    }

    override fun stopCountDown() {
        // Only the flag and the view tick change; the SDK's later dismissal callback is then
        // ignored.
        countDownStopped = true
        adView.stopTick()
    }
    // </editor-fold>
}
