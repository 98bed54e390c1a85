/*
 * Loads and shows a rewarded video through the TTAdSdk library. loadAd checks the ids, initialises
 * the SDK through SdkClientManager, builds an AdSlot inside a deferred source, and then asks a new
 * TTAdNative to load it with this object as the listener. The SDK answers through onError or
 * onRewardVideoAdLoad, and on load the ad is shown with this object attached for interaction
 * events. Those events are forwarded to loaderListener. loadStarted limits loadAd to one run, and
 * finished lets only one of success or failure through.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.biz.manager.SdkClientManager
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.util.LocalInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class RewardCsjAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?
) : BaseTaskManager(), OblatixAdLoader,
    TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    private var loadStarted = false
    private var finished = false

    /**
     * Reports at most once while valid, then always drops the listener and releases the task.
     */
    private fun notifyLoadFail(code: Int, msg: String) {
        if (valid && !finished) {
            finished = true
            loaderListener?.onAdLoadFail(code, msg)
        }
        loaderListener = null
        release()
    }

    override fun clear() {
        if (loadStarted && !finished) {
            notifyLoadFail(2, "")
        }
        loaderListener = null
        release()
    }

    override fun closeAd() {
    }

    override fun loadAd() {
        if (loadStarted || !valid) {
            return
        }
        loadStarted = true
        loaderListener?.onAdLoadStart()
        // A missing appId or adId ends the load here, after onAdLoadStart has already been sent.
        if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
            notifyLoadFail(5, "")
            return
        }
        SdkClientManager.initCsjSdk(advertisementInfo.appId)
        // The three-second timeout covers only the deferred building of the AdSlot. The SDK
        // request itself is made in the success callback and reports back through onError or
        // onRewardVideoAdLoad.
        subscribeAsync(
            Observable.defer<AdSlot> {
                val adSlot = AdSlot.Builder()
                    .setCodeId(advertisementInfo.adId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(
                        LocalInfo.getInstance().screenWidth,
                        LocalInfo.getInstance().screenHeight
                    )
                    .setUserID("")
                    .setOrientation(1)
                    .setMediaExtra("media_extra")
                    .build()
                Observable.just(adSlot)
            }
                .timeout(3, TimeUnit.SECONDS),
            {
                TTAdSdk.getAdManager()
                    .createAdNative(activity)
                    .loadRewardVideoAd(it, this)
            },
            {
                notifyLoadFail(7, it.message ?: "")
            }
        )
    }

    override fun onError(code: Int, message: String?) {
        // SDK codes are shifted by 200000, so 40001 is reported as 240001.
        notifyLoadFail(code + 200000, message ?: "")
    }

    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // A loaded ad is shown only if no failure or clear came first. Otherwise it is dropped
        // without being shown.
        if (valid && !finished) {
            finished = true
            loaderListener?.onAdLoadSuccess(null)
            ad?.setRewardAdInteractionListener(this)
            ad?.showRewardVideoAd(activity)
        }
    }

    override fun stopCountDown() {
    }

    /**
     * After a clear or a failure the listener is null, so these forwards do nothing.
     */
    override fun onAdShow() {
        loaderListener?.onAdSdkExpose()
    }

    override fun onAdVideoBarClick() {
        loaderListener?.onAdSdkClick()
    }

    override fun onAdClose() {
        loaderListener?.onAdClose(null)
    }

    override fun onVideoComplete() {
        loaderListener?.onAdSdkPlayComplete()
    }

    override fun onVideoError() {
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {
        // The amount and name are ignored, and only a verified reward is forwarded.
        if (rewardVerify) {
            loaderListener?.onAdSdkReward()
        }
    }

    override fun onSkippedVideo() {
        loaderListener?.onAdSkip()
    }

}
