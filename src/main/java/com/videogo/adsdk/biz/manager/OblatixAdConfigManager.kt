/*
 * Keeps the ad SDK configuration in memory for the process. The value is seeded from the local
 * cache when a user ID is present, and the remote response replaces it when it arrives. init
 * starts both remote loads, the ad SDK config and the supported app list. The typed getters look a
 * key up in config first, then in otherConfig, and fall back to the caller's default when the key
 * is absent. Switch changes write the whole config back to the cache, and the two on-checks treat
 * a missing config or flag as enabled.
 */
package com.videogo.adsdk.biz.manager

import android.text.TextUtils
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.data.datasource.AdSdkRepository
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.util.LocalInfo

object OblatixAdConfigManager : BaseTaskManager() {
    //广告sdk配置
    private var adSdkConfigInfo: AdSdkConfigInfo? = null

    fun getAdSdkConfig(): AdSdkConfigInfo? = adSdkConfigInfo

    fun init() {
        loadAdSdkConfig()
        loadAppConfig()
    }

    /**
     * 获取App支持的列表
     */
    fun loadAppConfig() {
        val observable = AdSdkRepository
            .getAppConfig()
            .rxRemote()
            .doOnNext {
                // Each response overwrites the cached supported app list.
                OblatixAdVariable.SUPPORT_APP_LIST.set(it)
            }
        subscribeAsync(observable)
    }

    fun clearAdSdkConfig() {
        OblatixAdConfigManager.adSdkConfigInfo = null
    }

    /**
     * 获取AD配置项
     */
    fun getAdBoolConfig(key: String, defaultData: Boolean = false): Boolean {
        // A key present in config hides the same key in otherConfig, which is consulted only when
        // config has no entry or is null.
        val config = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = defaultData
        if (config != null) {
            result = try {
                // toBoolean gives true only for "true" in any letter case and false for any other
                // text, so a present value such as "1" yields false rather than defaultData.
                config.toBoolean()
            } catch (e: Exception) {
                e.printStackTrace()
                defaultData
            }
        }
        return result
    }

    fun getAdConfig(key: String, default: String = ""): String {
        val config = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = default
        if (config != null) {
            result = config
        }
        return result
    }

    fun getAdIntConfig(key: String, defaultData: Int = 0): Int {
        val config = adSdkConfigInfo?.config?.get(key) ?: adSdkConfigInfo?.otherConfig?.get(key)
        var result = defaultData
        if (config != null) {
            result = try {
                // Text such as "12a" makes toInt throw, and the catch returns defaultData instead.
                config.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                defaultData
            }
        }
        return result
    }

    /**
     * 获取广告sdk配置
     */
    fun loadAdSdkConfig() {
        // Once a config is held, from cache or network, later calls make no request;
        // clearAdSdkConfig resets it so the next call loads again.
        if (null != adSdkConfigInfo) {
            return
        }
        val localInfo = LocalInfo.getInstance()
        // The cached copy is used only while a user ID is set, so a logged-out start waits for the
        // remote result.
        if (!TextUtils.isEmpty(localInfo.userID)) {
            adSdkConfigInfo = OblatixAdVariable.AD_SDK_CONFIG.get()
        }
        val observable = AdSdkRepository.getAdSdkConfig()
            .rxRemote()
            .doOnNext {
                // The remote result replaces both the in-memory copy and the cached one.
                adSdkConfigInfo = it
                OblatixAdVariable.AD_SDK_CONFIG.set(it)
            }
        subscribeAsync(observable, onError = { it.printStackTrace() })
    }

    fun setAdSwitchStatus(isYs: Boolean, configOn: Boolean) {
        if (isYs) {
            // With no config loaded the safe call changes nothing, yet the cache write below still
            // runs with the current value, which may be null.
            adSdkConfigInfo?.adYsFlag = configOn
        } else {
            adSdkConfigInfo?.adThirdFlag = configOn
        }
        OblatixAdVariable.AD_SDK_CONFIG.set(adSdkConfigInfo)
    }

    /**
     * 广告配置获取失败默认开启
     */
    fun isOblatixAdOn() = adSdkConfigInfo?.adYsFlag != false

    /**
     * 广告配置获取失败默认开启
     */
    fun isThirdAdOn() = adSdkConfigInfo?.adThirdFlag != false
}
