/*
 * Hosts multi-channel playback. onCreate hands a closure to a device-info interceptor, and
 * handleOnCreate then inflates and binds the layout, records the window's UI flags and builds the
 * data holder, view holder, controller and presenter from intent extras. Lifecycle, back and
 * configuration events are then forwarded to the controller, and rotation toggles fullscreen
 * relative to the recorded flags. With logging and livePlayerGrayConfig on, the first start adds
 * an FPS/CPU/memory overlay refreshed from profiler callbacks.
 */
package com.videogo.multiplay.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper

import butterknife.BindView
import butterknife.ButterKnife

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ScreenOrientationHelper
import com.videogo.constant.Config
import com.videogo.log.scene.BaseScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.main.RootActivity
import com.videogo.multiplay.operation.MultiPlayOperationDataHolder
import com.videogo.multiplay.operation.MultiPlayOperationPresenter
import com.videogo.multiplay.operation.MultiPlayOperationViewController
import com.videogo.multiplay.operation.MultiPlayOperationViewHolder
import com.videogo.mutilplay.R
import com.videogo.mutilplay.R2
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.play.component.base.profiler.PlayerPerformanceProfiler
import com.videogo.profiler.PerformanceProfiler
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

@Route(path = "/multiplay/MultiPlayActivity", extras = 5)
class MultiPlayActivity : RootActivity(), PerformanceProfiler.PlayerProfilerCallBack {

  @BindView(R2.id.operation_view)

  lateinit var operationView: View
  private var dataHolder: MultiPlayOperationDataHolder? = null
  /**
   * Set at the end of initFromIntent; until then the ?. forwards are skipped and back falls
   * through to orientation or default handling.
   */
  private var operationViewController: MultiPlayOperationViewController? = null
  var mFromLive = false
  private var fpsView: TextView? = null
  /**
   * Time of the last overlay refresh in milliseconds, used with fps to throttle text updates.
   */
  private var lastFpsUpdateTime: Long = 0
  private var fps = 0
  /**
   * False until the first onStart, so pageStart runs once, later starts use pageRestart, and the
   * overlay is never added twice.
   */
  private var started = false
  var deviceSerial: String? = null
  var channelNo = 0
  /**
   * Decor view UI flags captured in onCreate; fullscreen toggling and onDestroy rebuild from this
   * value instead of the current flags.
   */
  private var savedSystemUiVisibility = 0
  private var groupId = -1
  private var screenOrientationHelper: ScreenOrientationHelper? = null

  companion object {

    private lateinit var onCreateStaticPart: JoinPoint.StaticPart

    init {
      preClinit()
    }

    /**
     * Builds the static part for onCreate's execution join point once, from the companion
     * initializer, before any onCreate needs it.
     */
    @JvmStatic
    fun preClinit() {
      val factory = Factory("MultiPlayActivity.kt", MultiPlayActivity::class.java)
      onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4",
          "onCreate", "com.videogo.multiplay.ui.MultiPlayActivity", "android.os.Bundle",
          "savedInstanceState", "", "void"), 71)
    }

    /**
     * Order matters here: the layout must be set and ButterKnife bound before initFromIntent reads
     * the lateinit operationView, and the orientation helper must exist before
     * enableSensorOrientation, which would otherwise do nothing.
     */
    @JvmStatic
    fun handleOnCreate(thisObj: MultiPlayActivity,
        savedInstanceState: Bundle?, joinPoint: JoinPoint) {
      thisObj.superOnCreate(savedInstanceState)
      thisObj.screenOrientationHelper = ScreenOrientationHelper(thisObj)
      thisObj.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      thisObj.setContentView(R.layout.activity_multi_play)
      ButterKnife.bind(thisObj)
      // Captured after setContentView and before any fullscreen change, so later restores return
      // to the launch-time flags.
      thisObj.savedSystemUiVisibility = thisObj.window.decorView.systemUiVisibility
      thisObj.initFromIntent()
      thisObj.enableSensorOrientation()
    }
  }

  /**
   * 禁用设备旋转序列
   */
  fun disableSensorOrientation() {
    screenOrientationHelper?.disableSensorOrientation()
  }

  /**
   * 启用设备旋转序列
   */
  fun enableSensorOrientation() {
    screenOrientationHelper?.enableSensorOrientation()
  }

  /**
   * 当前是否为横屏
   *
   * @return true 横屏；false 竖屏
   */
  val isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  override fun onBackPressed() {

    if (operationViewController != null) {
      // While a controller exists it owns back handling entirely; a missing serial is passed as an
      // empty string.
      operationViewController!!.onBackPress(mFromLive, deviceSerial ?: "", channelNo)
    } else if (isLandscape) {
      screenOrientationPortrait()
    } else {
      super.onBackPressed()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    LogUtil.debugLog("MultiPlayActivity", "screenOrientation = " + newConfig.orientation)
    updateFullscreenForOrientation(newConfig.orientation)
    operationViewController?.pageScreenChanged(newConfig.orientation)
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    // Only packs this call into MultiPlayOnCreateClosure for the interceptor; superOnCreate and
    // all setup run inside handleOnCreate when the closure is run.
    val joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
    YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(
        MultiPlayOnCreateClosure(arrayOf(this, savedInstanceState, joinPoint)).linkClosureAndJoinPoint(
            69648))
  }

  override fun onDestroy() {
    super.onDestroy()
    window.decorView.systemUiVisibility = savedSystemUiVisibility
  }

  @CallSuper
  override fun onLowMemory() {
    super.onLowMemory()
    LogUtil.debugLog("PlayerActivity", "onLowMemory ")
    if (isPerformanceMonitorEnable()) {
      PlayerPerformanceProfiler.stop()
    }
  }

  override fun onPerformanceMonitorCallBack(fps: Int, cpuInfo: String, memoryInfo: String) {
    // fpsView exists only after onStart has created the overlay, so earlier callbacks are dropped.
    if (fpsView == null) {
      return
    }
    // Refreshes on a changed fps or after more than 1000 ms. For example, with the last refresh at
    // 10,000 ms showing 30, a repeat of 30 is dropped at 10,600 but shown at 11,001 (1,001 >
    // 1,000), while 25 is shown at once.
    if (this.fps != fps
        || System.currentTimeMillis() - lastFpsUpdateTime > 1000) {
      lastFpsUpdateTime = System.currentTimeMillis()
      this.fps = fps
      fpsView?.setText(
          "FPS:$fps" + "\nCPU:" + cpuInfo + "\nMEM:" + memoryInfo)
    }
  }

  override fun onResume() {
    super.onResume()
    operationViewController?.onPageResume()
  }

  @CallSuper
  override fun onStart() {
    // The profiler is started on every start, before super.onStart, and stopped in onStop and
    // onLowMemory.
    if (isPerformanceMonitorEnable()) {
      PerformanceProfiler.start()
    }
    super.onStart()
    if (!started) {
      started = true
      // isPerformanceMonitorEnable always returns true, so the overlay depends only on
      // Config.LOGGING and livePlayerGrayConfig.
      if (Config.LOGGING && isPerformanceMonitorEnable()) {
        val localInfo = LocalInfo.getInstance()
        if (localInfo.livePlayerGrayConfig) {
          val fpsView = TextView(this)
          fpsView.textSize = 15F
          fpsView.text = ""
          fpsView.gravity = Gravity.END
          fpsView.setTextColor(Color.GREEN)
          val layoutParams =
              FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                  FrameLayout.LayoutParams.WRAP_CONTENT)
          layoutParams.gravity = Gravity.END or Gravity.BOTTOM
          addContentView(fpsView, layoutParams)
          PerformanceProfiler.addPlayerFrameCallBack(this)
          this.fpsView = fpsView
        }
      }
      operationViewController?.pageStart()
    } else {
      // Every start after the first, which follows an onStop, calls pageRestart instead.
      operationViewController?.pageRestart()
    }
  }

  @CallSuper
  override fun onStop() {
    super.onStop()

    EzvizSceneLog.with(this).sceneLog(
        SceneOperationLogInfo.builder().sceneInfo(BaseScene.LIFE_CYCLE)
            .operationStatus(SceneOperate.STOP).build())
    if (isPerformanceMonitorEnable()) {
      PerformanceProfiler.stop()
    }
    operationViewController?.pageStop()
  }

  fun screenOrientationLandscape() {
    screenOrientationHelper?.landscape()
  }

  fun screenOrientationPortrait() {
    screenOrientationHelper?.portrait()
  }

  fun initFromIntent() {
    // Missing extras fall back to a null serial, -1 for channel and group, and false for every
    // flag.
    deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
    channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1)
    groupId = intent.getIntExtra("com.videogo.EXTRA_GROUP_ID", -1)
    mFromLive = intent.getBooleanExtra("com.videogoEXTRA_FROM_LIVE", false)
    val collect = intent.getBooleanExtra("com.videogo.EXTRA_FLAG", false)
    val nvrCollect = intent.getBooleanExtra("com.videogo.EXTRA_NVR_COLLECT", false)
    // The holder is fixed to PlayerMode.CLOUD_ONLY with the plugin on, and starts vertical only
    // when the current orientation is portrait.
    dataHolder = MultiPlayOperationDataHolder(groupId, deviceSerial, channelNo, collect,
        nvrCollect, PlayerMode.CLOUD_ONLY).apply {
      setPluginOn(true)
      isVertical = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
    // Gets the camera count from the data holder; the last argument is true only for collect
    // without nvrCollect.
    val viewHolder = MultiPlayOperationViewHolder(this, operationView, dataHolder!!.allCameraInfo.size, groupId, collect && !nvrCollect)
    val controller = MultiPlayOperationViewController(this, viewHolder)
    // The presenter is built with the controller and then set back on it before the controller is
    // published to the activity.
    val presenter = MultiPlayOperationPresenter(dataHolder!!, controller)
    controller.operationPresenter = presenter
    operationViewController = controller
    // A launch already in landscape is pushed to the controller here, because no configuration
    // change reports the starting orientation.
    if (isLandscape) {
      controller.pageScreenChanged(resources.configuration.orientation)
    }

    // Scrolls to the requested channel only when a serial was given and neither collect flag is
    // set.
    deviceSerial?.let {
      if (!collect && !nvrCollect) {
        presenter.scrollToItem(it, channelNo)
      }
    }
  }

  fun updateFullscreenForOrientation(orientation: Int) {
    // Both branches start from savedSystemUiVisibility, so repeated rotations never pile up UI
    // flag bits.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN)
      window.decorView.systemUiVisibility =
          savedSystemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
      val attrs = window.attributes
      attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
      window.attributes = attrs
      window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
      window.decorView.systemUiVisibility = savedSystemUiVisibility
    }
  }

  fun isPerformanceMonitorEnable(): Boolean {
    return true
  }

  // Lets the static onCreate handler reach the superclass implementation.
  private fun superOnCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }
}
