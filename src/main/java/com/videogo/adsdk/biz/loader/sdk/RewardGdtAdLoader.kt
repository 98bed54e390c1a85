/*
 * Loads and shows a rewarded video through the RewardVideoAD class of the com.qq.e library. loadAd
 * checks the ids, then builds the ad object inside a deferred source with the appId and adId and
 * this object as its listener. It stores the object and calls loadAD. onADLoad shows the stored
 * ad, onError turns SDK errors into load failures, and the other callbacks are forwarded to
 * loaderListener. loadStarted limits loadAd to one run, and finished lets only one of success or
 * failure through.
 */
package com.videogo.adsdk.biz.loader.sdk

import android.app.Activity
import android.text.TextUtils
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.biz.loader.AdLoaderListener
import com.videogo.adsdk.biz.loader.OblatixAdLoader
import com.videogo.adsdk.data.model.AdvertisementInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class RewardGdtAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?
) : BaseTaskManager(), OblatixAdLoader, RewardVideoADListener {

    private var loadStarted = false
    private var finished = false
    private var rewardAd: RewardVideoAD? = null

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
        // Dropping the ad object means a later onADLoad has nothing to show.
        rewardAd = null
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
        if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
            notifyLoadFail(5, "")
            return
        }
        // The ad object is created under a three-second timeout and stored in rewardAd before
        // loadAD is called, so that onADLoad can find it. A timeout or error ends the load with
        // code 7.
        subscribeAsync(
            Observable.defer<RewardVideoAD> {
                Observable.just(
                    RewardVideoAD(
                        activity,
                        advertisementInfo.appId, advertisementInfo.adId, this
                    )
                )
            }
                .timeout(3, TimeUnit.SECONDS),
            {
                rewardAd = it
                it.loadAD()
            },
            {
                notifyLoadFail(7, it.message ?: "")
            }
        )
    }

    override fun onADShow() {
    }

    override fun stopCountDown() {
    }

    override fun onADExpose() {
        loaderListener?.onAdSdkExpose()
    }

    override fun onReward() {
        loaderListener?.onAdSdkReward()
    }

    override fun onADClick() {
        loaderListener?.onAdSdkClick()
    }

    override fun onVideoCached() {
    }

    override fun onADLoad() {
        if (valid && !finished) {
            finished = true
            loaderListener?.onAdLoadSuccess(null)
            rewardAd?.showAD()
        }
    }

    override fun onVideoComplete() {
        loaderListener?.onAdSdkPlayComplete()
    }

    override fun onADClose() {
        loaderListener?.onAdClose(null)
    }

    override fun onError(error: AdError?) {
        // A null error falls back to code 7. Otherwise the SDK code is shifted by 200000, so 5004
        // becomes 205004.
        notifyLoadFail(
            error?.errorCode?.plus(200000)
                ?: 7, error?.errorMsg ?: ""
        )
    }

}
