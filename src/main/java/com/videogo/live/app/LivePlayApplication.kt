/*
 * Records the running process name before creation, then starts the live-play component in
 * onCreate only when that name equals the expected main process. The other lifecycle callbacks
 * only log.
 */
package com.videogo.live.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.videogo.applicationlike.IApplicationLike
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

/**
 * @Desc : 主进程启动后的初始化操作
 */
class LivePlayApplication : Application(), IApplicationLike {

    companion object {
        const val TAG = "LivePlayApplication"
    }

    override fun getLevel(): Int {
        return 2
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs in attachBaseContext, before onCreate, so the name is set before the check below
        // and overwrites the default in LiveDataInstance.
        LiveDataInstance.processName = CommonUtils.getRunningProcessName(context)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(TAG, "onCreate ${LiveDataInstance.processName}")
        // A null or different process name fails this comparison, so that process never registers
        // the component for events.
        if (LiveDataInstance.processName == "com.oblatix.enjoylife") {
            LivePlayComponent.INSTANCE.onApplicationCreate()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtil.debugLog(TAG, "onTerminate")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.debugLog(TAG, "onConfigurationChanged")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog(TAG, "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.debugLog(TAG, "onTrimMemory")
    }

    override fun onApplicationInit() {

    }

    override fun onPermissionsGranted() {

    }
}
