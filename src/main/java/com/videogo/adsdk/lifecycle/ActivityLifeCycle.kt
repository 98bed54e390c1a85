/*
 * Forwards the Android activity lifecycle to AdLifeCycleManager, so ad managers registered for an
 * activity follow its start, resume, pause, stop and destroy. Calls arrive only once the callbacks
 * are registered with the Application. The creation and saved-state callbacks do nothing.
 */
package com.videogo.adsdk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifeCycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        AdLifeCycleManager.activityStart(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AdLifeCycleManager.activityResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AdLifeCycleManager.activityPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        AdLifeCycleManager.activityStop(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AdLifeCycleManager.activityDestroy(activity)
    }
}
