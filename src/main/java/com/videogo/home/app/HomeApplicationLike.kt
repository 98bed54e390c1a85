/*
 * Application-level hooks for the home module. It records the running process name at attach time
 * and starts the view cache on create. In onApplicationInit it subscribes to EventBus only inside
 * the main process. Once registered, logout events on a background thread clear the view cache,
 * the camera group data and the stored second-floor ad, while login events are only logged. The
 * other lifecycle callbacks only log.
 */
package com.videogo.home.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import com.videogo.applicationlike.IApplicationLike
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.home.cameralist.ViewCachePool
import com.videogo.home.utils.HomePageUtils
import com.videogo.util.CommonUtils
import com.videogo.util.HomePageCatch
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeApplicationLike : Application(), IApplicationLike {
    companion object {
        const val TAG = "HomeApplicationLike"
    }

    /**
     * Set in attachBaseContext, before onCreate, and read by onApplicationInit to decide whether
     * to register for events.
     */
    private var mProcessName: String? = null

    override fun getLevel(): Int {
        return 2
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        mProcessName = CommonUtils.getRunningProcessName(base)
        Log.i(TAG, "attachBaseContext:" + mProcessName)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i(TAG, "onConfigurationChanged")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.i(TAG, "onCreate")
        ViewCachePool.INSTANCE.init(this)
        ViewCachePool.INSTANCE.preLoadViewsAsync()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.i(TAG, "onLowMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtil.i(TAG, "onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.i(TAG, "onTrimMemory")
    }

    override fun onApplicationInit() {
        LogUtil.i(TAG, "onApplicationInit")

        // only register in the main process
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            EventBus.getDefault().register(this)
            HomePageCatch.init(this)
        }
    }

    /**
     * ASYNC delivery runs the handler on an EventBus background thread, separate from both the
     * posting thread and the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        LogUtil.d(TAG, "EventBus LoginEvent")
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        LogUtil.d(TAG, "EventBus LogoutEvent")

        // 退出登录释放内存
        ViewCachePool.INSTANCE.releasePool()
        // 退出登录清空首页设备列表缓存
        CameraGroupHelper.resetCameraGroupData()

        // 退出登录清空广告缓存
        HomePageUtils.getInstance().setSecondFloorAd(null)
    }

    override fun onPermissionsGranted() {
        LogUtil.i(TAG, "onPermissionsGranted")
    }
}
