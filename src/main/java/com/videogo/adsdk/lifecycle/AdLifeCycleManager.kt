/*
 * Keeps the registry that links OblatixAdManager instances to their host activity and, optionally,
 * to a container view, and relays activity lifecycle events to them. All three maps use weak keys,
 * so entries whose activity or view is collected fall away. The visibility map marks started as
 * true and stopped as false.
 */
package com.videogo.adsdk.lifecycle

import android.app.Activity
import android.view.View
import com.videogo.adsdk.biz.core.OblatixAdManager
import java.util.ArrayList
import java.util.WeakHashMap

object AdLifeCycleManager {
    /**
     * One activity can host several managers. Each registerAdManger call appends one manager to
     * the list, and activityDestroy drops the whole list.
     */
    @JvmField
    val activityAdManager: WeakHashMap<Activity, MutableList<OblatixAdManager>> =
        WeakHashMap()

    @JvmField
    val viewAdManager: WeakHashMap<View, OblatixAdManager> = WeakHashMap()

    @JvmField
    val activityVisibilityMap = WeakHashMap<Activity, Boolean>()

    fun registerAdManger(
        activity: Activity,
        container: View?,
        adManager: OblatixAdManager
    ) {
        // A container holds at most one manager, so any previous manager is released and unmapped
        // before the new one is stored.
        unregisterAdManger(container)
        var managerList = activityAdManager[activity]
        if (managerList == null) {
            managerList = ArrayList()
            activityAdManager[activity] = managerList
        }
        managerList.add(adManager)
        if (container != null) {
            viewAdManager[container] = adManager
        }
    }

    fun getAdManager(container: View): OblatixAdManager? {
        return viewAdManager[container]
    }

    fun removeAdManager(adManager: OblatixAdManager) {
        // Matches by identity. If the manager appears in several lists, only the last list found
        // while iterating has it removed.
        val removeKey = viewAdManager.keys.find { viewAdManager[it] === adManager }
        var managerList: MutableList<OblatixAdManager>? = null
        activityAdManager.values.forEach { list ->
            if (list.contains(adManager)) {
                managerList = list
            }
        }
        removeKey?.let { viewAdManager.remove(it) }
        managerList?.remove(adManager)
    }

    /**
     * Releases every manager of the activity but leaves them in its list and in viewAdManager.
     * Only activityDestroy removes the list.
     */
    fun unregisterAdManger(activity: Activity) {
        activityAdManager[activity]?.also { managerLit ->
            managerLit.forEach { adManager ->
                adManager.release()
            }
        }
    }

    fun unregisterAdManger(container: View?) {
        val adManager = viewAdManager[container]
        adManager?.release()
        adManager?.let { viewAdManager.remove(container) }
    }

    fun activityDestroy(activity: Activity) {
        activityAdManager[activity]?.forEach { adManager ->
            adManager.onHostDestroy()
        }
        activityAdManager.remove(activity)
        activityVisibilityMap.remove(activity)
    }

    fun activityPause(activity: Activity) {
        activityAdManager[activity]?.forEach { adManager ->
            adManager.onHostPause()
        }
    }

    fun activityResume(activity: Activity) {
        activityAdManager[activity]?.forEach { adManager ->
            adManager.onHostResume()
        }
    }

    fun activityStart(activity: Activity) {
        activityAdManager[activity]?.forEach { adManager ->
            adManager.onHostStart()
        }
        activityVisibilityMap[activity] = true
    }

    fun activityStop(activity: Activity) {
        activityAdManager[activity]?.forEach { adManager ->
            adManager.onHostStop()
        }
        activityVisibilityMap[activity] = false
    }

    fun isActivityVisible(activity: Activity): Boolean {
        // An activity that has not been started yet, or has already been destroyed, reads as not
        // visible.
        return activityVisibilityMap[activity] ?: false
    }
}
