/*
 * Acts as the live-play plugin of a player activity: it inflates five layouts, wires a data
 * holder, view holder, view controller and presenter together in onCreate, and then passes
 * lifecycle, orientation, drag and plugin on/off events to the controller or presenter. The view
 * fields are lateinit, so every create*View method must run before onCreate or any getter is used.
 * onStart and onStop do nothing while the plugin is off, and setPluginOn starts or stops the page
 * itself. On destroy, the stream client's P2P selection info is saved into a global cache keyed by
 * the login account on an IO thread. Page start and stop events are logged, and events less than
 * one second apart are skipped.
 */
package com.videogo.liveplay.ui

import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.message.OnMoveCheckCallback
import com.videogo.baseplay.message.RNBannerCheck
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.data.user.UserRepository
import com.videogo.liveplay.R
import com.videogo.liveplay.listener.OnRecordReadyListener
import com.videogo.liveplay.operation.YsLiveOperationDataHolder
import com.videogo.liveplay.operation.YsLiveOperationPresenter
import com.videogo.liveplay.operation.YsLiveOperationViewController
import com.videogo.liveplay.operation.YsLiveOperationViewHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.player.StreamClientManager
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

/**
 * playview相关操作
 */
class YsLivePlayPlugin(activity: BasePlayerActivity, deviceSerial: String, channelNo: Int, callBack: YsLivePlayCallBack?) : PlayVideoPlugin(activity), OnRecordReadyListener, OnMoveCheckCallback, RNBannerCheck {
    private lateinit var controlView: View
    private lateinit var landscapeView: View
    private lateinit var playView: View
    private lateinit var otherView: View
    private lateinit var busView: View
    /**
     * Identifies the device and channel that the presenter checks in onCreate and that the data
     * holder is built for.
     */
    val deviceSerial: String = deviceSerial
    val channelNo: Int = channelNo

    private var operationController: YsLiveOperationViewController? = null
    private var operationPresenter: YsLiveOperationPresenter? = null
    val callBack: YsLivePlayCallBack? = callBack
    /**
     * Tells the first onStart, which calls pageStart, apart from later ones, which call
     * pageRestart; it is never reset.
     */
    private var started = false
    override fun createControlView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        this.controlView = layoutInflater.inflate(R.layout.ys_liveplay_control_view, parentView, false)
        return this.controlView
    }

    override fun createLandscapeView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        this.landscapeView = layoutInflater.inflate(R.layout.ys_liveplay_landscape_view, parentView, false)
        return this.landscapeView
    }

    override fun createPlayView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        this.playView = layoutInflater.inflate(R.layout.ys_liveplay_window_view, parentView, false)
        return this.playView
    }

    override fun createOtherView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        this.otherView = layoutInflater.inflate(R.layout.ys_liveplay_other_view, parentView, false)
        return this.otherView
    }

    override fun createBusView(layoutInflater: LayoutInflater, parentView: ViewGroup, fromPage: String): View {
        this.busView = layoutInflater.inflate(R.layout.ys_liveplay_bus_view, parentView, false)
        return this.busView
    }

    override fun getBusView(): View {
        return busView
    }

    override fun getControlView(): View {
        return controlView
    }

    override fun getLandscapeView(): View {
        return landscapeView
    }

    override fun getOtherView(): View {
        return otherView
    }

    override fun getPlayView(): View {
        return playView
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // orientation is read only when newConfig is non-null, so a null configuration forwards
        // nothing to the controller.
        val pageScreenChanged = newConfig?.orientation
        if (pageScreenChanged != null) {
            operationController?.pageScreenChanged(pageScreenChanged)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The data holder is built for CLOUD_ONLY mode and receives the current pluginOn value
        // before any view exists.
        val itemDataSource: YsLiveOperationDataHolder = YsLiveOperationDataHolder(deviceSerial, channelNo, PlayerMode.CLOUD_ONLY)
        itemDataSource.setPluginOn(pluginOn)
        // This reads all five lateinit views, so it throws UninitializedPropertyAccessException if
        // any create*View call has not happened yet.
        val viewHolder: YsLiveOperationViewHolder = YsLiveOperationViewHolder(activity, playView, controlView, landscapeView, busView, otherView)
        val operationView = YsLiveOperationViewController(activity, viewHolder)
        val presenter = YsLiveOperationPresenter(itemDataSource, operationView, callBack)
        // The presenter is attached to the controller before checkItem runs, so whatever checkItem
        // triggers can already reach the controller.
        operationView.setOperationPresenter(presenter)
        this.operationController = operationView
        this.operationPresenter = presenter
        presenter.checkItem(deviceSerial, channelNo)
    }

    override fun onDestroy() {
        super.onDestroy()
        operationController?.pageDestroy()
        // The save runs on Schedulers.io(), off the main thread, and the subscription is not kept,
        // so nothing waits for it or cancels it.
        Observable.create(object : ObservableOnSubscribe<Any> {
            override fun subscribe(emitter: ObservableEmitter<Any>) {
                val streamClientManager = StreamClientManager.getInstance()
                val p2pSelectInfo = streamClientManager.p2pSelectInfo
                var cacheJsonString: HashMap<String, String?> = GlobalVariable.P2P_SELECT_INFO_CACHE.get() as HashMap<String, String?>
                // The cache map is keyed by account, so each account keeps only its most recent
                // selection info.
                cacheJsonString[getLoginAccount()] = p2pSelectInfo
                GlobalVariable.P2P_SELECT_INFO_CACHE.set(cacheJsonString)
                LogUtil.debugLog("selectInfo", "save selectInfo = $p2pSelectInfo")
            }
        }).subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onDrapDown() {
        // A drag down clears the up-and-down flag and a drag up sets it.
        operationController?.changeUpAndDownFlag(false)
    }

    override fun onDrapUp() {
        operationController?.changeUpAndDownFlag(true)
    }

    override fun hasFullScreen(isFullscreen: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        operationController?.onPageResume()
    }

    override fun setVideoPadding(left: Int, right: Int) {}

    override fun updateVideoLayout(playPortraitMaxHeight: Int, playLandscapeMaxHeight: Int, playViewRatio: IntArray?) {}

    override fun onRecordReady(deviceSerial: String, channelNo: Int) {
        operationPresenter?.onRecordReady(deviceSerial, channelNo)
    }

    override fun onStart() {
        super.onStart()
        if (!pluginOn) {
            return
        }
        // While the plugin is off, started stays false, so the first onStart after the plugin is
        // turned on still counts as the first start.
        if (!started) {
            started = true
            operationController?.pageStart()
        } else {
            operationController?.pageRestart()
        }
        reportPageAction(true)
    }

    override fun onStop() {
        super.onStop()
        if (!pluginOn) {
            return
        }
        operationController?.pageStop()
        reportPageAction(false)
    }

    /**
     * 检查 RN Banner 是否可展示
     */
    override fun check(): Boolean {
        // Before onCreate sets the presenter, the banner counts as showable.
        return operationPresenter?.checkRNBannerShow() ?: true
    }

    /**
     * Starts at 0, so the first start report always logs. Only start reports update it, so each
     * stop measures the time since the last start.
     */
    private var lastReportTime: Long = 0

    /**
     * Example: a start at 10000 ms logs event 1 and sets lastReportTime to 10000. A stop at 10500
     * gives 500 ms, which is not over 1000, so nothing is logged. A stop at 15000 logs event 2
     * with a duration of 5000.
     */
    fun reportPageAction(isStart: Boolean) {
        var currentTime = System.currentTimeMillis()
        var frontTime = currentTime - lastReportTime
        if (isStart) {
            if (frontTime > 1000) {
                OblatixLog.log(PageActionEvent("YsLivePlayPlugin", 1))
            }
            // This is updated even when the start log was skipped, so quick repeated starts keep
            // moving the reference time forward.
            lastReportTime = System.currentTimeMillis()
        } else {
            if (frontTime > 1000) {
                OblatixLog.log(PageActionEvent("YsLivePlayPlugin", 2, currentTime - lastReportTime))
            }
        }
    }

    /**
     * 窗口移动拦截校验
     */
    override fun checkInterceptMoveEvent(moveType: Int): Boolean {
        // A moveType of 0 is passed as true and any other value as false. With no presenter, the
        // move is not intercepted.
        return operationPresenter?.checkWindowSizeChange(moveType == 0) ?: false
    }

    override fun setPluginOn(isOn: Boolean) {
        // pluginOn still holds the old value here, because super.setPluginOn runs later. These
        // checks therefore compare the old state with isOn: turning the plugin on after a start
        // refreshes the view ratio, and a real change notifies the presenter and logs.
        if (!pluginOn && isOn && started) {
            this.operationPresenter?.updatePlayViewRatio()
        }
        if (isOn != pluginOn) {
            this.operationPresenter?.pluginStatusChange(isOn)
            reportPageAction(isOn)
        }
        super.setPluginOn(isOn)
        // pageStart or pageStop runs on every call, even when the on/off state has not changed.
        if (isOn) {
            operationController?.pageStart()
        } else {
            operationController?.pageStop()
        }
    }

    fun getLoginAccount(): String {
        val userInfo = UserRepository.getUserInfo().local()
        // A non-empty phone number is preferred over the user id. With no local user, the global
        // USER_ID value is cast to String.
        return if (userInfo != null) {
            when {
                !TextUtils.isEmpty(userInfo.phone) -> {
                    userInfo.phone
                }
                else -> {
                    userInfo.userId
                }
            }
        } else {
            GlobalVariable.USER_ID.get() as String
        }
    }

    companion object {
    }
}
