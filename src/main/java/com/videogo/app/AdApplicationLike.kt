/*
 * Application lifecycle hooks for the ad feature. The process name is recorded when the base
 * context is attached. On creation, only the process with the listed name subscribes to EventBus
 * and sets up the ad data cache and the ad manager. The event handlers and the other callbacks
 * only log or do nothing.
 */
package com.videogo.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import com.videogo.applicationlike.IApplicationLike
import com.videogo.eventbus.mixedevent.CameraGroupUpdateEvent
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.login.AdManager
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.utils.AdDataCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdApplicationLike : Application(), IApplicationLike {
    /**
     * Set in attachBaseContext, which Android runs before onCreate, so the check in onCreate can
     * read it.
     */
    private var mProcessName: String? = null

    companion object {
        const val TAG: String = "AdApplicationLike"
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        this.mProcessName = CommonUtils.getRunningProcessName(context)
        Log.i("AdApplicationLike", "attachBaseContext:$mProcessName")
    }


    override fun getLevel(): Int {
        return 2
    }

    override fun onApplicationInit() {

    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        LogUtil.i(TAG, "onConfigurationChanged")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.i(TAG, "onCreate")
        // TextUtils.equals treats a null name as unequal to the literal, so any other process
        // skips registration and setup. Registration happens once here, since EventBus throws if
        // the same subscriber registers twice.
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            //订阅事件
            EventBus.getDefault().register(this)
            AdDataCache.init(this)
            AdManager.getInstance().init()
        }
    }

    /**
     * ASYNC makes EventBus call these handlers on a background thread rather than the poster's
     * thread, so code added here must not touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onDeviceUpdate(event: CameraGroupUpdateEvent) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(loginEvent: LoginEvent?) {
        LogUtil.d(TAG, "EventBus LoginEvent")
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(logoutEvent: LogoutEvent?) {
        LogUtil.d(TAG, "EventBus LogoutEvent")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.i(TAG, "onLowMemory")
    }

    override fun onPermissionsGranted() {
        LogUtil.i(TAG, "onPermissionsGranted")
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtil.i(TAG, "onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.i(TAG, "onTrimMemory")
    }


}
