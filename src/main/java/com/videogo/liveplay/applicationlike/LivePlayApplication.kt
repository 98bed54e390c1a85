/*
 * Registers the live play module's cache store under MODULE_NAME once the application is created.
 * The IApplicationLike hooks do nothing here, and getLevel reports 2.
 */
package com.videogo.liveplay.applicationlike

import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.util.LogUtil

/**
 * Starts the live play module: registers its cache store.
 */
class LivePlayApplication : Application(), IApplicationLike {

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(TAG, "onCreate")
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    override fun onApplicationInit() {
    }

    override fun onPermissionsGranted() {
    }

    override fun getLevel(): Int {
        return 2
    }

    companion object {
        /**
         * LivePlayCacheData passes this name to BaseCacheData, so each value it caches is filed
         * under the module registered in onCreate.
         */
        const val MODULE_NAME = "live_play_component"
        const val TAG = "LivePlayApplication"
    }
}
