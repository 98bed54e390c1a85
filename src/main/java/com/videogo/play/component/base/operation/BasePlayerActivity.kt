/*
 * Base activity for player screens that forwards each lifecycle step, back press and orientation
 * change to the operation view from getOperationView, and writes start and stop scene logs. When
 * performance monitoring is enabled, PlayerPerformanceProfiler is started in onStart and stopped
 * in onStop or onLowMemory. In logging builds with the gray config set, a green overlay TextView
 * is added once and filled by onPerformanceMonitorCallBack. startFlag makes the first onStart call
 * pageStart and every later one call pageRestart.
 */
package com.videogo.play.component.base.operation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper

import com.videogo.constant.Config
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.profiler.PlayerPerformanceProfiler
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

/**
 * APP侧Activity需要继承此基类
 */
abstract class BasePlayerActivity : RootActivity(),
    PlayerPerformanceProfiler.PlayerProfilerCallBack {

    /**
     * False until the first onStart finishes; later onStart calls see true and take the restart
     * path instead of building the overlay again.
     */
    private var startFlag = false
    /**
     * Null unless the overlay was added; the profiler callback returns early while it is null.
     */
    private var frameInfoText: TextView? = null
    /**
     * Time in milliseconds and fps of the last overlay update, used together to throttle redraws.
     */
    private var lastRefresh = 0L
    private var fps = 0

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EzvizSceneLog.with(this)
            .init("realplay")
    }

    @CallSuper
    override fun onStart() {
        // Started on every onStart, restarts included, because onStop and onLowMemory stop it.
        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.start()
        }
        super.onStart()
        EzvizSceneLog.with(this)
            .sceneLog(SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE).operationStatus(SceneOperate.START)
                .extra(BasePlayerActivity::class.java.simpleName)
                .build())
        // Checked before startFlag is set below, so the first start calls only pageStart and never
        // pageRestart.
        if (startFlag) {
            getOperationView()?.pageRestart()
        }
        if (!startFlag) {
            if(Config.LOGGING && isPerformanceMonitorEnable()) {
                //动态调试参数
                val localInfo: LocalInfo = LocalInfo.getInstance()
                if (localInfo.livePlayerGrayConfig) {
                    val frameView = TextView(this)
                    frameView.textSize = 15f
                    frameView.text = ""
                    frameView.gravity = Gravity.END
                    frameView.setTextColor(Color.GREEN)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.BOTTOM or Gravity.END
                    // Anchored bottom-right above the existing content; registering the activity
                    // as frame callback lets the profiler push readings into it.
                    addContentView(frameView, layoutParams)
                    PlayerPerformanceProfiler.addPlayerFrameCallBack(this)
                    frameInfoText = frameView
                }
            }

            getOperationView()?.pageStart()
            startFlag = true
        }
    }

    @CallSuper
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.debugLog(
            TAG, "onLowMemory "
        )
        // Stopped here as well; the next onStart starts it again.
        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.stop()
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        EzvizSceneLog.with(this)
            .sceneLog(SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE).operationStatus(SceneOperate.STOP).build())
        getOperationView()?.pageStop()
        if (isPerformanceMonitorEnable()) {
            PlayerPerformanceProfiler.stop()
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        getOperationView()?.pageDestroy()
        EzvizSceneLog.sceneComplete(this)
    }

    @CallSuper
    override fun onBackPressed() {
        //如果OperationView处理返回键事件
        if (getOperationView()?.backPress() != true) {
            super.onBackPressed()
        }
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getOperationView()?.pageScreenChanged(newConfig.orientation)
    }

    /**
     * 返回Activity持有的OperationView
     */
    abstract fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?

    /**
     * 是否开启性能监测
     */
    open fun isPerformanceMonitorEnable(): Boolean {
        return true
    }

    override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
        if (frameInfoText == null) return
        // Skips the redraw when fps is unchanged and no more than 1000 ms have passed: after a
        // refresh with fps 30 at t=0, fps 30 at t=500 is skipped, while fps 29 at t=500 or fps 30
        // at t=1200 redraws.
        if (this.fps == fps && System.currentTimeMillis() - lastRefresh <= 1000) {
            return
        }
        lastRefresh = System.currentTimeMillis()
        this.fps = fps
        frameInfoText?.text =
            "Kotlin\n" + "FPS:" + fps + "\n" + "CPU:" + cpuInfo + "\n" + "MEM:" + memoryInfo
    }

    companion object {
        private const val TAG = "PlayerActivity"
    }
}
