/*
 * Base activity for player screens, giving subclasses screen-orientation control, a debug
 * performance overlay and many no-op hooks to override. onCreate creates the
 * ScreenOrientationHelper that the orientation methods forward to. onStart starts the
 * PerformanceProfiler when monitoring is enabled and, on the first start only, may add an
 * FPS/CPU/MEM text overlay that registers for profiler callbacks. onStop writes a lifecycle-stop
 * scene log and stops the profiler. showHighRiskTips from the high-risk view contract is passed on
 * to the overridable onShowRighRiskTips.
 */
package com.videogo.baseplay

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper

import com.videogo.baseplay.message.LivePlayCallback
import com.videogo.baseplay.plugin.IPlayVideoPlugin
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.common.ScreenOrientationHelper
import com.videogo.constant.Config
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.playbackcomponent.ui.highrisk.HighRiskContract
import com.videogo.profiler.PerformanceProfiler
import com.videogo.util.LocalInfo

/**
 * 播放基类
 */
abstract class BasePlayerActivity :
    RootActivity(),
    PerformanceProfiler.PlayerProfilerCallBack,
    HighRiskContract.View {

    /**
     * Stays null unless the overlay was created in onStart; onPerformanceMonitorCallBack does
     * nothing while it is null.
     */
    private var fpsTextView: TextView? = null
    /**
     * Last shown fps and the time it was shown, used to limit how often the overlay text is
     * rewritten.
     */
    private var lastFps = 0
    private var lastFpsUpdateTime: Long = 0
    /**
     * Set after the first onStart so the overlay decision runs once per instance; without it each
     * stop/start cycle would add another overlay view and register the callback again.
     */
    private var overlayChecked = false

    val mLivePlayCallbacks = SparseArray<LivePlayCallback>()

    /**
     * 是否可以自动切换横竖屏
     * true：可以自动切换横竖屏
     * false：不可以自动切换横竖屏
     */
    private var sensorOrientationEnabled = true

    /**
     * Null until onCreate, so the orientation methods do nothing if called earlier.
     */
    private var orientationHelper: ScreenOrientationHelper? = null

    override fun showHighRiskTips(deviceSerial: String) {
        onShowRighRiskTips(deviceSerial)
    }

    abstract fun getMainLayout(): View
    open fun updateRadio() {}

    open fun switchPlayBusView(liveplay: Boolean) {}

    /**
     * 禁用根据系统设置（重力感应）请求转向
     */
    fun disableSensorOrientation() {
        orientationHelper?.disableSensorOrientation()
    }

    /**
     * 启用根据系统设置（重力感应）请求转向
     */
    fun enableSensorOrientation() {
        // Enabling is gated by the flag set in setEnableSensorOrientation, while disabling always
        // goes through.
        if (sensorOrientationEnabled) {
            orientationHelper?.enableSensorOrientation()
        }
    }

    val isLandscape: Boolean
        /**
         * 是否横屏
         *
         * @return true = 横屏；false = 竖屏
         */
        get() {
            val mOrientation = resources.configuration.orientation
            return mOrientation == Configuration.ORIENTATION_LANDSCAPE
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationHelper = ScreenOrientationHelper(this)
    }

    @CallSuper
    override fun onStart() {
        // The profiler is started before super.onStart and stopped in onStop, so it runs only
        // while the activity is started.
        if (isPerformanceMonitorEnable()) {
            PerformanceProfiler.start()
        }
        super.onStart()
        if (!overlayChecked) {
            // The overlay needs the logging build flag, monitoring enabled and the live-player
            // gray config all true; otherwise fpsTextView stays null.
            if (Config.LOGGING && isPerformanceMonitorEnable() && LocalInfo.getInstance().livePlayerGrayConfig) {
                val textView = TextView(this)
                textView.textSize = 15f
                textView.text = ""
                textView.gravity = Gravity.END
                textView.setTextColor(Color.GREEN)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM or Gravity.END

                // addContentView puts the text view above the existing content, anchored
                // bottom-end by the layout params.
                addContentView(textView, params)
                PerformanceProfiler.addPlayerFrameCallBack(this)
                fpsTextView = textView
            }
            overlayChecked = true
        }
    }

    override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
        // The text is refreshed when fps changes or more than 1000 ms have passed; for example,
        // fps steady at 30 with the last update 800 ms ago is skipped, but at 1200 ms it is
        // rewritten with the new CPU and memory values.
        if (fpsTextView != null && (lastFps != fps || System.currentTimeMillis() - lastFpsUpdateTime > 1000)) {
            lastFpsUpdateTime = System.currentTimeMillis()
            lastFps = fps
            fpsTextView?.text = "FPS:${fps}\nCPU:${cpuInfo}\nMEM:$memoryInfo"
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        EzvizSceneLog.with(this)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(BaseScene.LIFE_CYCLE)
                    .operationStatus(SceneOperate.STOP)
                    .build()
            )
        if (isPerformanceMonitorEnable()) {
            PerformanceProfiler.stop()
        }
    }

    /**
     * 是否开启FPS检测
     *
     * @return true开启，false不开启
     */
    open fun isPerformanceMonitorEnable(): Boolean {
        // Subclasses returning false skip both the profiler start and stop and the overlay.
        return true
    }

    open fun startAnimation(isUp: Boolean) {}

    open fun onScrollUp(withAnimation: Boolean) {}

    open fun onScrollDown(withAnimation: Boolean) {}

    open fun onCtrlViewShow() {}

    open fun onCtrlViewHide() {}

    /**
     * 切换到回放界面
     */
    open fun switchToPlayback(playbackPlugin: PlayVideoPlugin) {}

    /**
     * 切换回实况界面
     */
    open fun switchToLivePlay() {}

    /**
     * 获取底部上升的距离
     */
    open fun onGetViewUpDistance(): Int {
        return 0
    }

    /**
     * 获取播放视图能占用的最大高度（屏幕高度）
     */
    open fun playViewMaxHeight(): Int {
        // Reads the full display height in pixels from the default display metrics.
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metric)
        return metric.heightPixels
    }

    open fun registerLivePlayCallback(plugin: IPlayVideoPlugin, livePlayCallback: LivePlayCallback) {

    }

    open fun unregisterLivePlayCallback(plugin: IPlayVideoPlugin) {

    }

    fun screenOrientationLandscape() {
        orientationHelper?.landscape()
    }

    fun screenOrientationPortrait() {
        orientationHelper?.portrait()
    }

    /**
     * Only affects later enableSensorOrientation calls; it does not disable the sensor if it is
     * already enabled.
     */
    fun setEnableSensorOrientation(enable: Boolean) {
        sensorOrientationEnabled = enable
    }

    open fun onShowRighRiskTips(deviceSerial: String) {}

    /** Whether the page's playback (not the live view) is on. */
    open fun isPlaybackOn(): Boolean = false

    open fun videoViewOutScreen(in_screen: Boolean) {}

    open fun onPlayWindowVerticalDragStatusChange(scrollState: Int, playWindowType: Int) {}

    open fun setVideoPadding(left: Int, right: Int) {}

    open fun hasFullScreen(fullscreen: Boolean) {}

    open fun updateVideoLayout(playWidth: Int, playHeight: Int, wh: IntArray) {}

}
