/*
 * Base activity for player screens that passes its lifecycle events to the operation view a
 * subclass supplies from getOperationView: first start, restart, stop, destroy, back press and
 * orientation change. It also logs lifecycle scenes and drives PlayerPerformanceProfiler. The
 * profiler starts in onStart and stops in onStop and onLowMemory. startFlag separates the first
 * onStart, which calls pageStart and may add the FPS overlay, from later ones, which call
 * pageRestart. Once the overlay exists, the profiler calls onPerformanceMonitorCallBack to refresh
 * it.
 */
package com.videogo.live.base.operation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.videogo.constant.Config
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.profiler.PlayerPerformanceProfiler
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

abstract class BasePlayerActivity : RootActivity(), PlayerPerformanceProfiler.PlayerProfilerCallBack {

    /**
     * Becomes true after the first onStart and is never reset here, so each later onStart goes to
     * pageRestart instead of pageStart.
     */
    private var startFlag: Boolean = false
    private var frameInfoText: TextView? = null
    /**
     * Time and fps of the last overlay redraw, kept to throttle updates in
     * onPerformanceMonitorCallBack.
     */
    private var lastRefresh: Long = 0
    private var fps: Int = 0

    /**
     * 获取view
     *
     * @return View
     */
    abstract fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?


    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EzvizSceneLog.with(this).init("realplay")
    }


    @CallSuper
    override fun onBackPressed() {
        // Back is consumed only when backPress returns true; false, or a null view, falls through
        // to the default behaviour.
        if (getOperationView() != null) {
            if (getOperationView()?.backPress() != true) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenOrientation = newConfig.orientation
        getOperationView()?.pageScreenChanged(screenOrientation)

    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        getOperationView()?.run {
            pageDestroy()
        }
        EzvizSceneLog.sceneComplete(this)
    }

    @CallSuper
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog("PlayerActivity", "onLowMemory ")

        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.stop()
        }
    }

    /**
     * Subclasses can return false to skip profiler start and stop and the overlay.
     */
    open fun isPerformanceMonitorEnable(): Boolean {
        return true
    }

    override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
        // Redraws only when fps changes or more than 1000 ms have passed. For example, fps stays
        // at 30: a callback 500 ms after the last redraw is skipped, and one at 1200 ms redraws.
        // The text stays null until onStart adds the overlay.
        if (frameInfoText != null && (this.fps != fps
                        || System.currentTimeMillis() - lastRefresh > 1000)
        ) {
            lastRefresh = System.currentTimeMillis()
            this.fps = fps
            frameInfoText?.text = "Kotlin\nFPS:${fps}\nCPU:$cpuInfo\nMEM:$memoryInfo"
        }
    }

    @CallSuper
    override fun onStart() {
        // The profiler starts on every onStart, matching the stop in onStop.
        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.start()
        }
        super.onStart()
        EzvizSceneLog.with(this)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(BaseScene.LIFE_CYCLE)
                    .operationStatus(SceneOperate.START)
                    .extra(javaClass.getSimpleName())
                    .build()
            )
        if (startFlag) {
            getOperationView()?.pageRestart()
        }
        if (!startFlag) {
            // Because of the startFlag check, the overlay is added at most once per activity
            // instance, and only when logging, monitoring and the gray config are all enabled.
            if (Config.LOGGING && isPerformanceMonitorEnable() && LocalInfo.getInstance().getLivePlayerGrayConfig()) {
                val textView = TextView(this)
                textView.setTextSize(15f)
                textView.setText("")
                textView.gravity = Gravity.END
                textView.setTextColor(Color.GREEN)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Pins the overlay to the bottom end corner above the content.
                params.gravity = Gravity.BOTTOM or Gravity.END
                addContentView(textView, params)
                PlayerPerformanceProfiler.addPlayerFrameCallBack(this)
                frameInfoText = textView
            }

            getOperationView()?.pageStart()
            startFlag = true
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        EzvizSceneLog.with(this)
            .sceneLog(
                SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE)
                    .operationStatus(SceneOperate.STOP).build()
            )
        getOperationView()?.pageStop()


        // Stopping here lets the next onStart restart the profiler cleanly.
        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.stop()
        }

    }

}
