/*
 * Single entry point for the ad SDK. `init` runs its setup only once: it prepares the data
 * instance and config manager, clears cached ad resources and hooks activity lifecycle callbacks.
 * Each load method builds an `OblatixAdEngine` for its ad type and drops any engine already
 * registered under the same key (the container, or the activity for reward ads). It then registers
 * the new engine with `AdLifeCycleManager` before loading. Config reads and switch updates pass
 * straight through to `OblatixAdConfigManager`.
 */
package com.videogo.adsdk.app

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.videogo.adsdk.biz.core.OblatixAdEngine
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.biz.param.OblatixAdParam
import com.videogo.adsdk.constant.OblatixAdType
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.adsdk.ext.adLog
import com.videogo.adsdk.lifecycle.ActivityLifeCycle
import com.videogo.adsdk.lifecycle.AdLifeCycleManager
import com.videogo.adsdk.res.OblatixAdResourceLoader

object OblatixAdSdk {
    /**
     * Set before any setup step runs, so a repeated `init` returns at once without re-registering
     * lifecycle callbacks.
     */
    @Volatile
    private var hasInit = false

    fun init(application: Application) {
        if (hasInit) {
            return
        }

        hasInit = true

        adLog("OblatixAdSdk Init")
        OblatixAdDataInstance.init(application)
        adLog("OblatixAdDataInstance OK")
        OblatixAdConfigManager.init()
        adLog("OblatixAdConfigManager OK")

        //清理广告资源缓存
        OblatixAdResourceLoader.clearResourceCache()

        // 初始化全局 Activity 生命周期 Hook
        application.registerActivityLifecycleCallbacks(ActivityLifeCycle())
    }

    /**
     * 开屏广告
     */
    fun loadSplashAd(activity: Activity, container: ViewGroup, param: OblatixAdParam) {
        val oblatixAdEngine = OblatixAdEngine(activity, OblatixAdType.AD_TYPE_SPLASH, container, param)
        // Removing the old engine for this container first leaves at most one registered engine
        // per container.
        AdLifeCycleManager.unregisterAdManger(container)
        AdLifeCycleManager.registerAdManger(activity, container, oblatixAdEngine)
        oblatixAdEngine.loadAd()
    }

    /**
     *  激励视频广告
     */
    fun loadRewardAd(activity: Activity, param: OblatixAdParam) {
        val oblatixAdEngine = OblatixAdEngine(activity, OblatixAdType.AD_TYPE_REWARD, null, param)
        // Reward ads have no container, so the activity is the key that is unregistered.
        AdLifeCycleManager.unregisterAdManger(activity)
        AdLifeCycleManager.registerAdManger(activity, null, oblatixAdEngine)
        oblatixAdEngine.loadAd()
    }

    /**
     *  原生信息流广告　　(调用closeAd()方法释放资源)
     */
    fun loadNativeAd(activity: Activity, container: ViewGroup, param: OblatixAdParam) {
        val oblatixAdEngine = OblatixAdEngine(activity, OblatixAdType.AD_TYPE_NATIVE, container, param)
        AdLifeCycleManager.unregisterAdManger(container)
        AdLifeCycleManager.registerAdManger(activity, container, oblatixAdEngine)
        oblatixAdEngine.loadAd()
    }

    fun getAdSdkConfig(): AdSdkConfigInfo? {
        return OblatixAdConfigManager.getAdSdkConfig()
    }

    fun updateAdSdkSwitch(oblatixAd: Boolean, on: Boolean) {
        OblatixAdConfigManager.setAdSwitchStatus(oblatixAd, on)
    }

    fun getAdSdkConfig(key: String): String? {
        return OblatixAdConfigManager.getAdConfig(key)
    }

    /**
     * If no manager is registered for the container, nothing happens; otherwise the ad is closed
     * and then removed from the lifecycle manager.
     */
    fun closeAd(container: ViewGroup) {
        AdLifeCycleManager.getAdManager(container)?.run {
            closeAd()
            AdLifeCycleManager.removeAdManager(this)
        }
    }
}
