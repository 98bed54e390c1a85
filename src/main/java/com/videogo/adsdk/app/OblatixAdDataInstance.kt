/*
 * A process-wide holder for the Application, a shared Gson, a cache container and the
 * ApplicationInfo. init must run first: it stores the Application, subscribes to EventBus, and
 * fills and persists ApplicationInfo on a background task. Subscriber methods run on async
 * threads. They update the device-ownership flag after camera group changes and refresh or clear
 * the user cache and ad config on login and logout.
 */
package com.videogo.adsdk.app

import android.app.Application
import com.google.gson.Gson
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager
import com.videogo.adsdk.data.cache.CacheContainer
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.ext.adLog
import com.videogo.adsdk.ext.executeTask
import com.videogo.data.device.DeviceRepository
import com.videogo.eventbus.mixedevent.CameraGroupUpdateEvent
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal object OblatixAdDataInstance {
    const val MODULE_NAME = "ad_sdk"
    var application: Application? = null
    val gson: Gson by lazy {
        Gson()
    }
    val cacheData: CacheContainer by lazy {
        CacheContainer(MODULE_NAME)
    }

    /**
     * Starting from the persisted copy makes the values from a previous run available until the
     * background init refreshes them.
     */
    var applicationInfo: ApplicationInfo = OblatixAdVariable.APPLICATION_INFO.get() ?: ApplicationInfo()

    fun init(application: Application) {
        this.application = application
        // EventBus rejects registering the same subscriber twice, so init is meant to be called
        // once.
        EventBus.getDefault().register(this)
        executeTask{
            applicationInfo.init()
            OblatixAdVariable.APPLICATION_INFO.set(applicationInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onDeviceUpdate(event: CameraGroupUpdateEvent) {
        adLog("EventBus CameraGroupUpdateEvent " + event)
        // If local() returns null, isEmpty stays true and the flag is stored as false.
        var isEmpty = true
        DeviceRepository.getAllDevice().local()?.let {
            isEmpty =  it.isNullOrEmpty()
        }
        OblatixAdVariable.DEVICE_OWN_FLAG.set(!isEmpty)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        adLog("EventBus LoginEvent " + event)
        cacheData.updateUserCache()
        OblatixAdConfigManager.loadAdSdkConfig()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        adLog("EventBus LogoutEvent " + event)
        cacheData.clearUserCache()
        OblatixAdConfigManager.clearAdSdkConfig()
    }


}
