/*
 * Application hooks for the value-added component. The running process name is saved into the
 * shared ValueAddDataInstance when the base context is attached, and onCreate uses it to start the
 * component in only one process. The other callbacks just defer to the superclass or are empty.
 */
package com.videogo.applicationlike

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.videogo.util.CommonUtils
import com.videogo.valueadd.app.ValueAddComponent
import com.videogo.valueadd.app.ValueAddDataInstance

class ValueAddApplication : Application(), IApplicationLike {

    override fun onApplicationInit() {

    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // Stored before onCreate runs, because Android attaches the base context first; onCreate
        // reads it back from this shared holder.
        ValueAddDataInstance.processName = CommonUtils.getRunningProcessName(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate() {
        super.onCreate()
        // Only the main process starts the component. A null name never matches, so other
        // processes skip it.
        if (ValueAddDataInstance.processName == "com.oblatix.enjoylife") {
           ValueAddComponent.INSTANCE.onApplicationCreate()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onPermissionsGranted() {

    }

    override fun getLevel(): Int {
        return 2
    }
}
