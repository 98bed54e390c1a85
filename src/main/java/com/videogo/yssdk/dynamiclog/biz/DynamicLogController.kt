/*
 * Holds the shared state for dynamic user-action logging and is used through the single INSTANCE.
 * init runs once per call on an IO thread. It builds a table from numeric view ids to resource
 * names by reflecting over the app's R$id class. It also loads the per-path action config, from
 * the cache or the server, and publishes it on the main thread. The four mode flags are mutually
 * exclusive and each one records a token. Select and flow modes also run a one-second timer, which
 * is held in checkDisposable. The weak maps track click times, adapter positions and React Native
 * touch targets without keeping those views alive.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.facebook.react.uimanager.JSTouchDispatcher
import com.google.gson.Gson
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.model.v3.configuration.ClientConfigInfo
import com.videogo.util.LocalInfo
import com.videogo.yssdk.data.YsSdkVariable
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigInfo
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class DynamicLogController {

    /**
     * Filled once by init and read by getViewId; left empty if the reflection fails.
     */
    private val viewIdMap = mutableMapOf<Int, String>()
    private var currentRnTouchView: WeakReference<View>? = null
    /**
     * Holds React Native view ids currently reported as clickable by updateRnViewStatus.
     */
    private var rnClickableViewSet = mutableSetOf<Int>()
    /**
     * Weak keys let detached views be garbage-collected without explicit removal.
     */
    private val viewClickTimeMap = WeakHashMap<View, Long>()
    private var adapterViewPositionMap = WeakHashMap<View, Int>()

    var enable = false
    private var inputMode = false
    private var selectMode = false
    private var flowMode = false
    private var checkMode = false
    /**
     * Set by every active* method; exitDynamicEditMode leaves it in place.
     */
    var token: String? = null

    /**
     * At most one timer runs at a time: select and flow modes dispose the old one before starting
     * theirs.
     */
    private var checkDisposable: Disposable? = null

    private var dispatcherTargetMap = WeakHashMap<JSTouchDispatcher, ViewGroup>()

    private val gson: Gson by lazy(DynamicLogGsonInitializer)

    /**
     * Null until the first init completes, so getUserActionConfig returns null before that.
     */
    private var configInfoMap: Map<String, UserActionConfigInfo>? = null

    fun init(local: Boolean) {

        // defer runs the whole block at subscription time, which subscribeOn moves onto an IO
        // thread.
        Observable.defer {
            try {
                // Build the id -> resource name table from the app's R.id class
                if (viewIdMap.isEmpty()) {
                    val viewIdClass = Class.forName(LocalInfo.getInstance().application.packageName + ".R\$id")
                    for (field in viewIdClass.fields) {
                        // The loop stops at the first field whose value is not an Int, so only ids
                        // read before it are mapped.
                        val id = field.get(viewIdClass) as? Int ?: break
                        viewIdMap[id] = field.name
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Assigned here on the IO thread and again on the main thread in the subscriber with
            // the same map.
            configInfoMap = if (local) {
                YsSdkVariable.USER_ACTION_CONFIG_INFO.get()
            } else {
                getUserAction()
            }
            // If getUserAction throws, the error goes to DynamicLogInitErrorConsumer and nothing
            // is emitted.
            Observable.just(configInfoMap)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                configInfoMap = it
            }, DynamicLogInitErrorConsumer)
    }

    private fun getUserAction(): Map<String, UserActionConfigInfo> {
        val lastUpdateTime = YsSdkVariable.USER_ACTION_CONFIG_UPDATE_TIME.get()
        val userActionConfigInfoMap = YsSdkVariable.USER_ACTION_CONFIG_INFO.get()
        val now = System.currentTimeMillis()
        // Cached config is refreshed from the server once a day
        if (now - lastUpdateTime > 24 * 60 * 60 * 1000) {
            // Clearing first drops any path the server no longer sends.
            userActionConfigInfoMap.clear()
            val clientConfigList = SystemConfigRepository.getClientConfigList().remote() as List<ClientConfigInfo>
            for (it in clientConfigList) {
                val configKey = it.configKey
                // Only config entries whose key contains "actionkey" and whose value is non-empty
                // are parsed.
                if (configKey.contains("actionkey")
                    && !TextUtils.isEmpty(it.configValue)) {
                    try {
                        val resp = gson.fromJson(it.configValue, UserActionConfigResp::class.java)
                        for (item in resp.config) {
                            // Each item inherits its response's key; a later item with the same
                            // path replaces an earlier one.
                            item.key = resp.key
                            userActionConfigInfoMap[item.path] = item
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The map and the new timestamp are saved together, which starts the next 24-hour
            // window.
            YsSdkVariable.USER_ACTION_CONFIG_INFO.set(userActionConfigInfoMap)
            YsSdkVariable.USER_ACTION_CONFIG_UPDATE_TIME.set(System.currentTimeMillis())
        }
        return userActionConfigInfoMap
    }

    /**
     * Returns "" when the view has no id, when the id is missing from viewIdMap, or when the id is
     * not unique among its siblings.
     */
    fun getViewId(view: View): String {
        val viewId = view.id
        if (viewId == View.NO_ID) {
            return ""
        }
        // An id shared by several siblings does not identify the view
        if (view.parent != null && view.parent is ViewGroup) {
            val vg = view.parent as ViewGroup
            var num = 0
            for (i in 0 until vg.childCount) {
                val child = vg.getChildAt(i)
                if (child.id == viewId) {
                    num++
                }
                // Checked inside the loop so the scan stops at the second match; three siblings
                // sharing an id return "" at the second one.
                if (num > 1) {
                    return ""
                }
            }
        }
        return viewIdMap[viewId] ?: ""
    }

    fun getUserActionConfig(path: String): UserActionConfigInfo? {
        return configInfoMap?.get(path)
    }

    fun isInputMode() = inputMode

    fun isSelectMode() = selectMode

    fun isFlowMode() = flowMode

    fun isCheckMode() = checkMode

    /**
     * Each active* method clears the other three flags, so only one mode is ever on.
     */
    fun activeDynamicInputMode(token: String) {
        inputMode = true
        selectMode = false
        flowMode = false
        checkMode = false
        this.token = token
        checkDisposable?.dispose()
    }

    fun activeDynamicSelectMode(token: String) {
        inputMode = false
        selectMode = true
        flowMode = false
        checkMode = false
        this.token = token
        checkDisposable?.dispose()
        // Ticks once per second; DynamicSelectTimerMapper maps each tick, and
        // DynamicSelectConsumer receives the results on the main thread.
        checkDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .flatMap(DynamicSelectTimerMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DynamicSelectConsumer, DynamicSelectErrorConsumer)
    }

    fun activeFlowStatisticMode(token: String) {
        inputMode = false
        selectMode = false
        flowMode = true
        checkMode = false
        this.token = token
        checkDisposable?.dispose()
        checkDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .flatMap(DynamicFlowTimerMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DynamicFlowConsumer, DynamicFlowErrorConsumer)
    }

    fun activeLogCheckMode(token: String) {
        inputMode = false
        selectMode = false
        checkMode = true
        flowMode = false
        this.token = token
        checkDisposable?.dispose()
    }

    /**
     * Stops any running timer and turns every mode off.
     */
    fun exitDynamicEditMode() {
        inputMode = false
        selectMode = false
        flowMode = false
        checkMode = false
        checkDisposable?.dispose()
    }

    fun setRnTargetView(dispatcher: JSTouchDispatcher, viewGroup: ViewGroup) {
        // Weak keys let a dispatcher and its mapping disappear when the dispatcher is collected.
        dispatcherTargetMap[dispatcher] = viewGroup
    }

    fun getRnTargetView(dispatcher: JSTouchDispatcher) = dispatcherTargetMap[dispatcher]

    fun updateRnViewStatus(viewId: Int, clickable: Boolean) {
        if (clickable) {
            rnClickableViewSet.add(viewId)
        } else {
            rnClickableViewSet.remove(viewId)
        }
    }

    fun isRnViewClickable(viewId: Int) = rnClickableViewSet.contains(viewId)

    fun setViewClick(view: View) {
        viewClickTimeMap[view] = System.currentTimeMillis()
    }

    /**
     * A click counts only if no click was recorded or the last one is at least 100 ms old: a click
     * at t followed by one at t+50 is rejected, and one at t+100 is accepted.
     */
    fun isViewClickValid(view: View): Boolean {
        val clickTime = viewClickTimeMap[view]
        return clickTime == null || System.currentTimeMillis() - clickTime >= 100
    }

    fun setAdapterViewPosition(view: View, position: Int) {
        adapterViewPositionMap[view] = position
    }

    /**
     * -1 means no position was recorded for this view.
     */
    fun getAdapterViewPosition(view: View) = adapterViewPositionMap[view] ?: -1

    fun setRnTouchView(view: View) {
        // Held weakly, so getRnTouchView returns null once the view has been collected.
        currentRnTouchView = WeakReference(view)
    }

    fun getRnTouchView() = currentRnTouchView?.get()

    companion object {
        val INSTANCE = DynamicLogController()
    }
}
