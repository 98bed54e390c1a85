/*
 * Application class for the play component: attachBaseContext records the running process name in
 * PlayComponentInstance, and onCreate then reads it to decide whether to start play perception.
 * The other lifecycle callbacks only log, and the IApplicationLike hooks report level 2 and do no
 * work.
 */
package com.videogo.play.component.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.videogo.applicationlike.IApplicationLike
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

class PlayApplication : Application() , IApplicationLike{

    companion object {
        const val TAG = "PlayApplication"
    }

    /**
     * Runs before onCreate, so the stored name replaces the default before onCreate compares it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        PlayComponentInstance.setProcessName(CommonUtils.getRunningProcessName(context))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.debugLog(TAG, "onConfigurationChanged")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(TAG, "onCreate ${PlayComponentInstance.getProcessName()}")
        // Play perception starts only in the "com.oblatix.enjoylife" process. Other processes skip
        // it, and so does a null process name.
        if (PlayComponentInstance.getProcessName() == "com.oblatix.enjoylife") {
            PlayPerception.INSTANCE.onApplicationCreate()
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog(TAG, "onLowMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtil.debugLog(TAG, "onTerminate")
    }

    /**
     * Logs every trim level the same way; the level value is not used.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.debugLog(TAG, "onTrimMemory")
    }


    override fun getLevel(): Int {
        return 2
    }

    override fun onApplicationInit() {

    }

    override fun onPermissionsGranted() {
    }
}
