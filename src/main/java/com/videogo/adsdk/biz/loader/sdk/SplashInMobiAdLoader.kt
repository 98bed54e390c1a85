/*
 * Loads an InMobi native splash ad into a host container and reports its progress to an
 * AdLoaderListener. loadAd checks the ids, builds the SDK objects on an io thread, then on the
 * main thread starts the load and attaches the splash template view, while a 10-second timer fails
 * the load if no result has arrived. This class is its own NativeAdEventListener: a success
 * callback adds the ad's primary view and starts a countdown, and a failure callback maps the
 * status to an error code. The loadStarted, loadFinished and valid flags stop loadAd from running
 * twice and let notifyLoadFail report only once, and release disposes every subscription.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.videogo.adsdk.app.OblatixAdDataInstance
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig
import com.videogo.adsdk.biz.loader.view.SplashAdView
import com.videogo.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.constant.Config
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit

class SplashInMobiAdLoader(
  val activity: Activity,
  val advertisementInfo: AdvertisementInfo,
  val adContainer: ViewGroup,
  config: SplashAdLoadConfig, private var loaderListener: AdLoaderListener?
) : NativeAdEventListener(), OblatixAdLoader {
  private var loadStarted = false
  /**
   * Set by the success callback or by the first reported failure; the watchdog and clear both
   * check it.
   */
  private var loadFinished = false
  private var countDownDisposable: Disposable? = null
  private val adView: SplashAdView = ImageSplashAdView(activity, config)
  private var nativeAd: InMobiNative? = null
  private val disposables = CompositeDisposable()
  /**
   * Cleared by release; once false, loadAd does nothing and notifyLoadFail reports nothing.
   */
  private var valid = true

  /**
   * Work runs on an io thread and results arrive on the main thread. Each subscription joins
   * disposables, so release cancels all of them.
   */
  private fun <T: Any> subscribeAsync(
    observable: Observable<T>, onNext: (T) -> Unit,
    onError: (err: Throwable) -> Unit = { it.printStackTrace() },
    onComplete: () -> Unit = {}
  ): Disposable {
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = onError,
        onComplete = onComplete,
        onNext = onNext
      ).addTo(disposables)
  }

  override fun loadAd() {
    // A second call, or a call after release, is ignored.
    if (loadStarted || !valid) {
      return
    }
    loadStarted = true
    loaderListener?.onAdLoadStart()
    if (TextUtils.isEmpty(advertisementInfo.appId)
      || TextUtils.isEmpty(advertisementInfo.adId)) {
      // Code 5 means the app id or the ad id is missing.
      notifyLoadFail(5, "")
      return
    }
    subscribeAsync(Observable.defer {
      // The app id holds the InMobi placement id
      val placementId = advertisementInfo.appId?.toLong() ?: 0L
      // A zero placement id is rejected in the same way as an app id that is not a number. toLong
      // throws inside defer, which becomes an error reported as code 7.
      if (placementId == 0L) {
        return@defer Observable.error<Serializable>(NumberFormatException())
      }
      InMobiSdk.init(OblatixAdDataInstance.application, advertisementInfo.adId)
      if (Config.LOGGING) {
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
      }
      nativeAd = InMobiNative(activity, placementId, this)
      nativeAd?.setDownloaderEnabled(false)
      // The 3-second timeout covers only this setup. A timeout also reaches onError and is
      // reported as code 7.
      Observable.just(true)
    }.timeout(3L, TimeUnit.SECONDS), onNext = {
      nativeAd?.load()
      val layout = adView.rootView
      adContainer.removeAllViews()
      adContainer.addView(layout)
    }, onError = {
      notifyLoadFail(7, it.message ?: "")
    })
    // This watchdog reports code 1 if neither InMobi callback has finished the load within 10
    // seconds.
    subscribeAsync(Observable.timer(10L, TimeUnit.SECONDS), onNext = {
      if (!loadFinished) {
        notifyLoadFail(1, "")
      }
    })
  }

  override fun clear() {
    // Clearing a load that is still in progress reports code 2 before the listener is dropped.
    if (loadStarted && !loadFinished) {
      notifyLoadFail(2, "")
    }
    loaderListener = null
    nativeAd = null
    release()
  }

  override fun hostResume() {
    nativeAd?.resume()
  }

  override fun hostPause() {
    nativeAd?.pause()
  }

  override fun hostDestroy() {
    nativeAd?.destroy()
  }

  override fun closeAd() {
    adContainer.removeAllViews()
  }

  override fun onAdLoadSucceeded(inMobiNative: InMobiNative?) {
    super.onAdLoadSucceeded(inMobiNative)
    loadFinished = true
    if (inMobiNative == null) {
      notifyLoadFail(7, "inMobi sdk splash load param is null")
      return
    }
    loaderListener?.onAdLoadSuccess(adView.adSdkContainer)
    val nativeView = inMobiNative.getPrimaryViewOfWidth(
      activity, adView.adSdkContainer,
      adView.adSdkContainer, adView.adSdkContainer.width)
    adView.adSdkContainer.addView(nativeView)
    // The config value is in seconds. For example, the default of 5 gives 5000 ms for both the
    // view's tick and the timer.
    val delayTime = OblatixAdConfigManager.getAdIntConfig(
        "openScreenDuring", 5
    ) * 1000
    adView.adSkipView?.setOnClickListener {
      loaderListener?.onAdSkip()
      countDownDisposable?.dispose()
    }
    adView.onAdLoaded(false, false, false, 0, 0, delayTime)

    // The disposable is kept so that the skip button and stopCountDown can cancel the finish
    // callback.
    subscribeAsync(Observable.timer(delayTime.toLong(), TimeUnit.MILLISECONDS), onNext = {
      loaderListener?.onAdCountDownFinish()
    }).run {
      countDownDisposable = this
    }
  }

  override fun onAdLoadFailed(inMobiNative: InMobiNative?, status: InMobiAdRequestStatus?) {
    super.onAdLoadFailed(inMobiNative, status)
    var code = 7
    // Map InMobi status codes into the third-party error range
    status?.statusCode?.let {
      // For example, a status whose ordinal is 3 becomes code 200003. With no status, the code
      // stays 7.
      code = it.ordinal + 200000
    }
    val message = status?.message ?: ""
    notifyLoadFail(code, message)
  }

  override fun onAdImpressed(inMobiNative: InMobiNative?) {
    super.onAdImpressed(inMobiNative)
    loaderListener?.onAdSdkExpose()
  }

  override fun onAdClicked(inMobiNative: InMobiNative?) {
    super.onAdClicked(inMobiNative)
    loaderListener?.onAdSdkClick()
  }

  fun notifyLoadFail(code: Int, message: String) {
    if (valid && !loadFinished) {
      loadFinished = true
      loaderListener?.onAdLoadFail(code, message)
    }
    // The listener is dropped and the subscriptions are cancelled even when no failure is
    // reported, so later SDK callbacks reach no one.
    loaderListener = null
    release()
  }

  override fun stopCountDown() {
    countDownDisposable?.dispose()
    adView.stopTick()
  }

  fun release() {
    // A disposed CompositeDisposable disposes any subscription added to it afterwards, so later
    // subscribeAsync timers never fire.
    disposables.dispose()
    valid = false
  }
}
