/*
 * Gives every rendering event an empty default, so subclasses override only the events they
 * handle.
 */
package com.videogo.adsdk.callback

import android.view.View
import com.videogo.adsdk.data.model.AdvertisementInfo

/**
 * 广告渲染事件回调
 */
abstract class AdSdkCallBack {

    open fun onAdLoaded() {
    }

    open fun onAdExposed() {
    }

    open fun onAdClick() {
    }

    open fun onAdCountDownFinish() {
    }

    open fun onAdSkip() {
    }

    /**
     * 奖励触发
     */
    open fun onAdReward() {
    }

    open fun onAdNotSupport(advertisementInfo: AdvertisementInfo) {
    }

    open fun onAdNotNeeded() {
    }

    open fun onAdEmpty() {
    }

    open fun onAdFail(errorCode: Int) {
    }

    /**
     * The default returns false; subclasses may return true instead.
     */
    open fun onAdClose(view: View?, advertisementInfo: AdvertisementInfo?): Boolean {
        return false
    }
}
