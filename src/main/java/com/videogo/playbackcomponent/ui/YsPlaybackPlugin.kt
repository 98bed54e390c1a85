/*
 * Connects playback to a player activity by building four view holders: the video area, the
 * control bar, the record list and timeline (the "bus" view), and a cloud ad strip. It wires the
 * holders to each other and to itself as listeners. Lifecycle, configuration changes and EventBus
 * events come in through this plugin and go out to those holders, and a few calls go on to an
 * optional external PlaybackInterface. The holders share state through the companion statics and a
 * single YsPlaybackRecordData. createPlayView must run before createBusView and createControlView,
 * which hand playbackViewHolder to their holders. onCreate registers with EventBus and release
 * unregisters it.
 */
package com.videogo.playbackcomponent.ui

import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.message.OnMoveCheckCallback
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.eventbus.NetworkChangeEvent
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent
import com.videogo.eventbus.jsbridge.FaceServiceInfoEvent
import com.videogo.eventbus.mixedevent.AlarmValueAddedInfoEvent
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent
import com.videogo.eventbus.mixedevent.HideCloudDiskTryStatusModalEvent
import com.videogo.eventbus.mixedevent.HideCloudDiskTryUseModalEvent
import com.videogo.eventbus.playevent.SavePasswordEvent
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackCalendarStaticInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStaticInfo
import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.cloudAd.YsPlaybackCloudAdHolder
import com.videogo.playbackcomponent.ui.device.DeviceBackupLoader
import com.videogo.playbackcomponent.ui.holder.YsPlaybackControlHolder
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewHolder
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHCallback
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.valueadd.popup.ValueAddPopupComponent
import com.videogo.widget.WaitDialog
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * playTime is in milliseconds, and a value above 0 picks the day to open on. singlePlayback hides
 * the live-play button in the view and bus holders. cloudEnable, localEnable, localFirst and
 * autoPlayback go only to the bus holder. quickPlayback goes to the view holder and is also the
 * dayPlay flag of the first list load in onCreate.
 */
class YsPlaybackPlugin(
    activity: BasePlayerActivity,
    deviceSerial: String,
    channelNo: Int,
    playTime: Long,
    singlePlayback: Boolean,
    cloudEnable: Boolean, localEnable: Boolean,
    localFirst: Boolean, quickPlayback: Boolean, autoPlayback: Boolean
) : PlayVideoPlugin(activity), YsPlaybackContract.View, YsPlaybackViewVHCallback,
    YsPlaybackCallback, OnMoveCheckCallback {

    val logTag = "Playback_Plugin"

    inner class PluginHandler(playbackPlugin: YsPlaybackPlugin) : Handler() {
        val plugin = WeakReference(playbackPlugin)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

            }
        }
    }

    /**
     * Every call to this listener goes through the nullable externalListener. Before setListener,
     * calls are skipped, and isTimeAxisDialogShow and onScrollEvent answer false.
     */
    interface PlaybackInterface {
        fun showTimeAxisDialog(playbackType: PlaybackType?, osdTime: Long?)
        fun onTimelineGuide(playbackType: PlaybackType?)
        fun updateAxisOsdTime(time: Long)
        fun isTimeAxisDialogShow(): Boolean
        fun onLoadRecord(deviceSerial: String, channelNo: Int)
        fun onScrollEvent(direction: Int): Boolean
    }

    /**
     * Each constructor assigns both statics again, so they hold the values of the most recently
     * built plugin. Reading them before any plugin exists throws
     * UninitializedPropertyAccessException. onStart reads playbackCalendarStaticInfo to decide
     * where playback resumes.
     */
    companion object {
        lateinit var playbackStaticInfo: PlaybackStaticInfo
        lateinit var playbackCalendarStaticInfo: PlaybackCalendarStaticInfo
    }

    /**
     * These four are assigned only in the create*View factories. Any forwarding method called
     * before its holder's factory has run throws UninitializedPropertyAccessException.
     */
    private lateinit var playbackViewHolder: YsPlaybackViewHolder
    private lateinit var playbackControlHolder: YsPlaybackControlHolder
    private lateinit var playbackBusHolder: YsBusHolderBase
    private lateinit var playbackCloudAdHolder: YsPlaybackCloudAdHolder

    /**
     * -1 means no start time was given. Only a positive value produces playCalendar.
     */
    private var playTime: Long = -1
    /**
     * Stays null when no start time was given, so loadVideoList gets a null calendar.
     */
    private var playCalendar: Calendar? = null
    private val singlePlayback: Boolean
    /**
     * Readable from outside but replaced only by updateInfo. The !! at both assignment points
     * throws if PlayDeviceManger has no entry for the serial and channel.
     */
    var playDataInfo: IPlayDataInfo
        private set
    /**
     * The related ("super") device, or null when there is none or when loadSuperPlayInfo rejects
     * it. It is captured by the view and bus holders when they are created and handed to them
     * again in updateInfo.
     */
    private var superPlayDataInfo: IPlayDataInfo? = null
    /**
     * One instance is passed to the view and bus holders. updateInfo clears it in place and passes
     * the same object back to them.
     */
    private var playRecordData: YsPlaybackRecordData =
        YsPlaybackRecordData()
    private var cloudEnable = false
    private var localEnable = false
    private var localFirst = false
    private var quickPlayback: Boolean = false
    private var autoPlayback: Boolean = false


    private lateinit var presenter: YsPlaybackPresenter

    private var externalListener: PlaybackInterface? = null

    /**
     * Set in onShowCloudSpaceTry and closed either there or in onHideCloudTryUseEvent.
     */
    private var backupLoader: DeviceBackupLoader? = null
    /**
     * Records whether the last cloud-space trial prompt asked for a backup. onHideCloudTryUseEvent
     * reads it to decide whether to run devBackup.
     */
    private var backupNeeded = false

    private var waitDialog: WaitDialog? = null
    /**
     * Starts at 0.0, is set to 1.0 at the end of init, and after that changes only through
     * onTimelineScaleChanged.
     */
    var timelineScale = 0.0
    /**
     * Initialised in init and checked in onPlaybackSuccess, only for cloud playback.
     */
    private val valueAddPopup: ValueAddPopupComponent =
        ValueAddPopupComponent(activity, 3)

    init {
        this.playTime = playTime
        this.singlePlayback = singlePlayback
        this.cloudEnable = cloudEnable
        this.localEnable = localEnable
        this.localFirst = localFirst
        this.quickPlayback = quickPlayback
        this.autoPlayback = autoPlayback

        // The !! throws a NullPointerException during construction if the manager has no data for
        // this device and channel.
        this.playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(
            deviceSerial, channelNo
        )!!

        if (this.playTime > 0) {
            this.playCalendar = Calendar.getInstance()
            this.playCalendar!!.timeInMillis = this.playTime
        }

        //获取ticket
        thread { this.playDataInfo.ticket }
        // Runs before the presenter and the views exist, so superPlayDataInfo is already decided
        // when createPlayView and createBusView capture it.
        loadSuperPlayInfo()
        presenter = YsPlaybackPresenter(this, this.playDataInfo)

        PluginHandler(this)
        // Replaces the shared static instance. The next line sets playDataInfo on it again.
        playbackStaticInfo = PlaybackStaticInfo(this.playDataInfo)
        playbackStaticInfo.playDataInfo = this.playDataInfo
        playbackCalendarStaticInfo = PlaybackCalendarStaticInfo()

        valueAddPopup.initValueAddPopup()

        // The activity check runs only when AppBus.isYX() is false and the device is not a shared
        // one. activityCheckEnable, the View callback, is what sets the backup flags on
        // playbackStaticInfo.
        if (
            !AppBus.isYX() &&
            !this.playDataInfo.isShare()
        ) {
            presenter.activityCheck()
        }
        timelineScale = 1.0
    }


    /**
     * Reads the global map, removes the key built as "TF_ID_" plus the serial, and writes the map
     * back. For serial ABC the key is TF_ID_ABC. deviceInfo!! throws if deviceInfo is null. It is
     * called after a storage-format event for this device.
     */
    fun clearSdCardIncompatible() {
        val sdCardIncompatible: HashMap<String, String> =
            GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
        sdCardIncompatible.remove("TF_ID_" + playDataInfo.deviceInfo!!.deviceSerial)
        GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.set(sdCardIncompatible)
    }

    fun activeBackUp() {
        playbackViewHolder.activeBackUp()
    }

    /**
     * supportBackup is set to true whatever the value of activated. The link is stored for
     * onShowCloudSpaceTry, whose !! reads fail until it is set. This method needs
     * playbackBusHolder to exist already.
     */
    override fun activityCheckEnable(activated: Boolean, linkto: ActivityLinkInfo?) {
        playbackStaticInfo.supportBackup = true
        playbackStaticInfo.activatedBackup = activated
        playbackStaticInfo.activatedLinkto = linkto
        playbackBusHolder.showCloudSpaceEntry()
    }

    //关联设备离线、为屏幕设备或分享权限不足时不使用
    fun loadSuperPlayInfo() {
        // The lookup only happens when both the serial and the channel are non-null. If the
        // manager returns null, superPlayDataInfo stays null.
        val superDeviceSerial = playDataInfo.playSuperDeviceSerial()
        val superChannelNo = playDataInfo.playSuperChannelNo()
        if (superDeviceSerial != null && superChannelNo != null) {
            superPlayDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(superDeviceSerial, superChannelNo)
            val superInfo = superPlayDataInfo
            if (superInfo != null) {
                if (!superInfo.isOnline()) {
                    superPlayDataInfo = null
                } else if (superInfo.isScreenDevice()) {
                    superPlayDataInfo = null
                } else if (playDataInfo.isShare() && superInfo.isShare() &&
                    superInfo.getSupportChannelNum() > 0 && superInfo.getCameraInfo() == null
                ) {
                    superPlayDataInfo = null
                }
            }
        }
    }

    /**
     * A direction of 0 scrolls the activity up, and any other value scrolls it down, both
     * animated. The method always returns false.
     */
    override fun checkInterceptMoveEvent(direction: Int): Boolean {
        LogUtil.debugLog("move event", "direction " + direction)
        if (direction == 0) {
            onScrollUp(true)
        } else {
            onScrollDown(true)
        }
        return false
    }

    override fun closeFecSelectView() {
        playbackBusHolder.closeFecSelectView()
    }

    /**
     * Works on a clone so the bus holder's own calendar is not moved. days may be negative: day 10
     * with days = -1 gives day 9. That day is then loaded with dayPlay true.
     */
    override fun onChangeDay(playbackType: PlaybackType, days: Int) {
        val day = playbackBusHolder.getCloudDay(playbackType).clone() as Calendar
        day.add(Calendar.DATE, days)
        loadVideoList(day, true)
    }

    /**
     * The call below to setPlaybackVHListener(playbackViewHolder) needs createPlayView to have run
     * first. Otherwise the lateinit field throws.
     */
    override fun createBusView(inflater: LayoutInflater, parent: ViewGroup, fromPage: String): View? {
        playbackBusHolder = YsPlaybackBusHolder(
            fromPage,
            activity,
            playDataInfo,
            superPlayDataInfo,
            playRecordData,
            cloudEnable,
            localEnable,
            localFirst,
            autoPlayback,
            inflater,
            parent
        )
        playbackBusHolder.setPlaybackListener(this)
        playbackBusHolder.setPlaybackVHListener(playbackViewHolder)
        if (singlePlayback) {
            //单独回放时不显示直播按钮
            playbackBusHolder.updateLivePlayBtnNeeded(false)
        }
        return playbackBusHolder.mRootView
    }

    override fun createCloudAdView(inflater: LayoutInflater, parent: ViewGroup): View {
        playbackCloudAdHolder = YsPlaybackCloudAdHolder(this.activity, playDataInfo, inflater, parent)
        return playbackCloudAdHolder.mRootView
    }

    /**
     * Depends on playbackViewHolder in the same way as createBusView, so createPlayView must come
     * first.
     */
    override fun createControlView(inflater: LayoutInflater, parent: ViewGroup): View? {
        playbackControlHolder = YsPlaybackControlHolder(playDataInfo, inflater, parent)
        playbackControlHolder.setPlaybackVHListener(playbackViewHolder)
        playbackControlHolder.setPlaybackListener(this)
        return playbackControlHolder.mRootView
    }

    override fun createLandscapeView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return null
    }

    /**
     * Receives the shared static info and the current superPlayDataInfo and playRecordData.
     * quickPlayback is passed only here and is not passed later.
     */
    override fun createPlayView(inflater: LayoutInflater, parent: ViewGroup): View? {
        playbackViewHolder = YsPlaybackViewHolder(
            activity,
            playbackStaticInfo,
            superPlayDataInfo,
            playRecordData,
            quickPlayback,
            inflater,
            parent
        )
        playbackViewHolder.setPlaybackViewVHCallback(this)
        playbackViewHolder.setPlaybackListener(this)
        if (singlePlayback) {
            //单独回放时不显示直播按钮
            playbackViewHolder.updateLivePlayBtnNeeded(false)
        }
        return playbackViewHolder.mRootView
    }


    /**
     * When the activity is finishing, dismiss is skipped, but the reference is cleared in every
     * case.
     */
    override fun dismissWaitingDialog() {
        if (waitDialog != null) {
            if (!activity.isFinishing) {
                waitDialog?.dismiss()
            }
        }
        waitDialog = null
    }

    override fun getBusView(): View? {
        return playbackBusHolder.mRootView
    }

    override fun getCloudAdView(): View? {
        return playbackCloudAdHolder.mRootView
    }

    fun getCloudDay(playbackType: PlaybackType): Calendar {
        return playbackBusHolder.getCloudDay(playbackType)
    }

    override fun getControlView(): View? {
        return playbackControlHolder.mRootView
    }

    /**
     * PlaybackType.CLOUD_PLAYBACK reads the cloud filter flag. Every other type reads the local
     * filter flag.
     */
    fun getFilterStatus(playbackType: PlaybackType): Boolean {
        return if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            playbackStaticInfo.isCloudFilter
        } else {
            playbackStaticInfo.isLocalFilter
        }
    }

    override fun getLandscapeView(): View? {
        return super.getLandscapeView()
    }

    override fun getOtherView(): View? {
        return null
    }

    fun getPlayRecordInfo(): YsPlaybackRecordData {
        return playRecordData
    }

    override fun getPlayView(): View? {
        return playbackViewHolder.mRootView
    }

    override fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo) {
    }

    override fun hasFullScreen(fullScreen: Boolean) {
        playbackStaticInfo.hasFullScreen = fullScreen
    }

    override fun isPlaybackOn(): Boolean {
        return pluginOn
    }

    override fun isTimeAxisDialogShow(): Boolean {
        return externalListener?.isTimeAxisDialogShow() ?: false
    }

    fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        playbackBusHolder.loadVideoList(calendar, dayPlay)
    }


    /**
     * Returns exactly what the bus holder returns.
     */
    override fun onBackPressed(): Boolean {
        if (!playbackBusHolder.onBackPressed()) {
            return false
        }
        return true
    }

    /**
     * Dragging is allowed only while the activity reports a positive view-up distance.
     */
    override fun onCanDrag(): Boolean {
        return activity.onGetViewUpDistance() > 0
    }

    /**
     * The three holders are updated first, in the order bus, control, view. In portrait the bus
     * height is then recomputed, and super is called last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtil.d(logTag, "onConfigurationChanged:" + newConfig.orientation)
        playbackBusHolder.onConfigurationChanged(newConfig)
        playbackControlHolder.onConfigurationChanged(newConfig)
        playbackViewHolder.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateBusLayoutHeight()
        }
        super.onConfigurationChanged(newConfig)
    }


    /**
     * initView runs before any list load. The record list loads only when the device grants
     * playback permission, using playCalendar and quickPlayback as dayPlay. Registering with
     * EventBus twice throws, so this must pair with one release call.
     */
    override fun onCreate() {
        super.onCreate()
        playbackViewHolder.initView()
        if (playDataInfo.hasPlaybackPermission()) {
            loadVideoList(playCalendar, quickPlayback)
        }
        if (!activity.isLandscape) {
            updateBusLayoutHeight()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Static info is cleared first. release then tears down the holders and unregisters from
     * EventBus, and releaseListener detaches the holder callbacks afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        playbackStaticInfo.clear()
        release()
        releaseListener()
    }

    override fun onDrapDown() {
        playbackViewHolder.onDrapDown()
    }

    override fun onDrapUp() {
        playbackViewHolder.onDrapUp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceCloudInfoChangedEvent: DeviceCloudInfoChangedEvent) {
        // The event applies only when both serial and channel match. Device data is refreshed
        // before the bus holder gets the new cloud status and valid days.
        LogUtil.debugLog(logTag, "onEventMainThread DeviceCloudInfoChangedEvent. deviceSerial " +
                deviceCloudInfoChangedEvent.getDeviceSerial() + ", channel " + deviceCloudInfoChangedEvent.getChannelNo() +
                ", status " + deviceCloudInfoChangedEvent.getStatus() + ", validDay " + deviceCloudInfoChangedEvent.getValidDay())
        //如果是当前设备 更新订购情况
        if (playDataInfo.getPlayDeviceSerial().equals(deviceCloudInfoChangedEvent.getDeviceSerial())
            && playDataInfo.getPlayChannelNo() == deviceCloudInfoChangedEvent.getChannelNo()
        ) {
            playDataInfo.updateData()
            playbackBusHolder.updateCloudStatus(
                deviceCloudInfoChangedEvent.getStatus(),
                deviceCloudInfoChangedEvent.getValidDay()
            )
        }
    }

    fun onGetDetailInfo(cloudFile: CloudFile) {
        playbackBusHolder.onGetDetailInfo(cloudFile)
    }

    override fun onHasCloudVideo() {
        playbackCloudAdHolder.showExpireByHasCloud()
    }

    //======== EVENT BUS ==============================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideCloudSpaceStatusEvent(event: HideCloudDiskTryStatusModalEvent) {
        LogUtil.debugLog(logTag, "EventBus onHideCloudSpaceStatusEvent")
        playbackViewHolder.dismissDevBackupNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideCloudTryUseEvent(event: HideCloudDiskTryUseModalEvent) {
        // Any open backup loader view is closed. When the trial was activated, activatedBackup is
        // set, and a backup runs only if the last onShowCloudSpaceTry asked for one.
        LogUtil.debugLog(logTag, "EventBus onHideCloudTryUseEvent. " + event.activated)
        if (backupLoader != null) {
            backupLoader!!.closeLoadView()
        }
        if (event.activated) {
            playbackStaticInfo.activatedBackup = true
            if (backupNeeded) {
                playbackViewHolder.devBackup()
            }
        }
    }

    override fun onLoadRecord() {
        externalListener?.onLoadRecord(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangedEvent(event: NetworkChangeEvent) {
        LogUtil.debugLog(logTag, "EventBus NetworkChangeEvent $event")
        playbackViewHolder.showNetTips()
    }

    /**
     * The view holder is always told that there is no record. The timeline scrolls only when a
     * time is given.
     */
    fun onNoRecord(time: Long?, playbackType: PlaybackType) {
        playbackViewHolder.onNoRecord(time, playbackType)
        if (time != null) {
            playbackBusHolder.scrollToTime(time, playbackType)
        }
    }

    override fun onPasswordError() {
        playbackControlHolder.onPasswordError()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordSaved(event: SavePasswordEvent) {
        // Acts only when both serial and channel match this plugin's device.
        LogUtil.debugLog(logTag, "EventBus onPasswordSaved " + event.deviceSerial + ", " +
                event.channelNo)
        //验证是否是本界面设备
        if (playDataInfo.getPlayDeviceSerial().equals(event.deviceSerial) &&
            playDataInfo.getPlayChannelNo() == event.channelNo
        ) {
            playbackViewHolder.onPasswordSaved()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPlayFast() {
        playbackControlHolder.onPlayFast()
    }

    fun onPlayWindowVerticalDragStatusChange(
        flag: Int, playWindowType: Int
    ) {
        playbackBusHolder.onPlayWindowVerticalDragStatusChange(flag, playWindowType)
    }

    override fun onPlaybackFinish() {
        playbackControlHolder.onPlaybackFinish()
    }

    override fun onPlaybackPause() {
        playbackControlHolder.onPlaybackPause()
    }

    override fun onPlaybackStart() {
        playbackControlHolder.onPlaybackStart()
    }

    override fun onPlaybackStop() {
        playbackControlHolder.onPlaybackStop()
    }

    /**
     * The value-added popup check runs only after successful cloud playback. Local playback
     * success does nothing here.
     */
    override fun onPlaybackSuccess() {
        if (playbackViewHolder.getPlayBackType() === PlaybackType.CLOUD_PLAYBACK) {
            valueAddPopup.checkValueAddPopup(
                false, playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo()
            )
        }
    }

    override fun onRecordStop() {
        playbackControlHolder.onRecordStop()
    }

    override fun onRestart() {
        super.onRestart()
        playbackViewHolder.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the SD-card incompatibility notice is re-evaluated each time.
        playbackBusHolder.showSdCardIncompatible()
    }

    override fun onScrollDown(withAnimation: Boolean) {
        activity.onScrollDown(withAnimation)
    }

    override fun onScrollEvent(direction: Int): Boolean {
        return if (externalListener != null) {
            externalListener!!.onScrollEvent(direction)
        } else false
    }

    override fun onScrollUp(withAnimation: Boolean) {
        activity.onScrollUp(withAnimation)
    }

    /**
     * Any earlier loader view is closed, playback is paused, and a new loader is built. Every
     * activatedLinkto!! throws until activityCheckEnable has stored a link. A null getParam()
     * becomes an empty string, and any other value becomes Gson JSON.
     */
    override fun onShowCloudSpaceTry(needBackup: Boolean) {
        if (backupLoader != null) {
            backupLoader!!.closeLoadView()
        }
        playbackViewHolder.pause()
        backupNeeded = needBackup
        backupLoader = DeviceBackupLoader(activity, playDataInfo)
        val param =
            if (playbackStaticInfo.activatedLinkto!!
                    .getParam() != null
            ) Gson().toJson(
                playbackStaticInfo.activatedLinkto!!.getParam()
            ) else ""
        backupLoader!!.loadBackupView(
            param, playbackStaticInfo.activatedLinkto!!.getType(),
            playbackStaticInfo.activatedLinkto!!.getBiz(), playbackStaticInfo.activatedLinkto!!
                .getEntry(),
            playbackStaticInfo.activatedLinkto!!.getCf(), playbackStaticInfo.activatedLinkto!!
                .getFromKey(),
            playbackStaticInfo.activatedLinkto!!.getDclogKey()
        )
    }

    /**
     * When a start time is set and quick play is requested, quick playback starts and the flag is
     * reset. With a start time but no quick play, the speed goes back to PLAY_RATE_0.
     * setQuickPlay(false) runs before the later getQuickPlay() reads in this method.
     */
    override fun onStart() {
        super.onStart()
        //判断开始时间
        if (playbackCalendarStaticInfo.getPlayTime() > 0L) {
            if (playbackCalendarStaticInfo.getQuickPlay()) {
                playbackViewHolder.quickPlayback()
                playbackCalendarStaticInfo.setQuickPlay(false)
            } else {
                playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            }
        }
        //判断是否已删除
        if (playbackCalendarStaticInfo.getDeletedFiles()) {
            if (playbackCalendarStaticInfo.getPlayTime() > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = playbackCalendarStaticInfo.getPlayTime()
                playbackBusHolder.loadVideoList(calendar, playbackCalendarStaticInfo.getQuickPlay())
            } else {
                if (!pluginOn) {
                    playbackBusHolder.updateFirstLoad(PlaybackType.CLOUD_PLAYBACK)
                }
                playbackBusHolder.loadVideoList(null, false)
            }
        } else {
            // Without deletions, a start time is compared with the bus holder's cloud calendar by
            // year and day of year only. Times of 08:00 and 21:00 on the same day count as equal
            // and skip the reload. When there is no cloud calendar or the day differs, that day is
            // loaded.
            if (playbackCalendarStaticInfo.getPlayTime() > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = playbackCalendarStaticInfo.getPlayTime()
                val cloudDay =
                    playbackBusHolder.getCloudCalendar()
                if (cloudDay == null ||
                    calendar[Calendar.YEAR] != cloudDay[Calendar.YEAR] ||
                    calendar[Calendar.DAY_OF_YEAR] != cloudDay[Calendar.DAY_OF_YEAR]
                ) {
                    playbackBusHolder.loadVideoList(
                        calendar,
                        playbackCalendarStaticInfo.getQuickPlay()
                    )
                } else {
                    // On the same day, quick play starts directly. Otherwise the timeline scrolls
                    // to the time, and onScrollToTime is sent for cloud playback.
                    if (playbackCalendarStaticInfo.getQuickPlay()) {
                        playbackBusHolder.quickPlayback()
                    } else {
                        playbackBusHolder.scrollToTime(
                            playbackCalendarStaticInfo.getPlayTime(),
                            PlaybackType.CLOUD_PLAYBACK
                        )
                        playbackBusHolder.onScrollToTime(
                            playbackCalendarStaticInfo.getPlayTime(), PlaybackType.CLOUD_PLAYBACK
                        )
                    }
                }
            } else {
                // With no start time, the view holder handles its own start.
                playbackViewHolder.onStart()
            }
        }

        // Runs after every branch above, so the bus holder always starts last.
        playbackBusHolder.onStart()
    }

    override fun onStartRecordSuccess() {
        playbackControlHolder.onRecordSuccess()
    }

    /**
     * The view holder stops before the bus holder.
     */
    override fun onStop() {
        super.onStop()
        playbackViewHolder.stop()
        playbackBusHolder.onStop()
    }

    fun onTimeAxisLandDismiss() {
        playbackViewHolder.onTimeAxisLandDismiss()
    }

    override fun onTimelineGuide(playbackType: PlaybackType) {
        externalListener?.onTimelineGuide(playbackType)
    }

    /**
     * The stored scale is pushed straight into the vertical timeline of the given type.
     */
    fun onTimelineScaleChanged(playbackType: PlaybackType, scale: Double) {
        timelineScale = scale
        playbackBusHolder.updateVerticalTimelineData(playbackType, timelineScale)
    }

    /**
     * The timeline follows the on-screen time with the third argument set to true. Any external
     * time-axis dialog receives the same time.
     */
    override fun onUpdateOsdTime(osdTime: Long, playbackType: PlaybackType) {
        playbackBusHolder.scrollToTime(osdTime, playbackType, true)
        if (externalListener != null) {
            externalListener!!.updateAxisOsdTime(osdTime)
        }
    }

    override fun onUpdateRadio() {
        activity.updateRadio()
    }


    /**
     * Unregisters from EventBus without first checking whether the plugin is registered.
     */
    fun release() {
        playbackViewHolder.onDestroy()
        playbackBusHolder.release()
        playbackControlHolder.onRelease()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears the cross-references between the holders and this plugin that the create*View
     * factories set up.
     */
    fun releaseListener() {
        playbackViewHolder.setPlaybackViewVHCallback(null)
        playbackControlHolder.setPlaybackVHListener(null)
        playbackBusHolder.setPlaybackVHListener(null)
        playbackBusHolder.setPlaybackListener(null)
    }

    /**
     * The OSD view for that type is shown after the scroll.
     */
    fun scrollToTime(time: Long, playbackType: PlaybackType) {
        playbackBusHolder.scrollToTime(time, playbackType)
        playbackBusHolder.showOsdView(playbackType)
    }

    override fun setFecMode(correctMode: Int) {
        playbackControlHolder.setFecMode(correctMode)
    }

    override fun setFecViewShow(show: Boolean) {
        playbackControlHolder.setFecViewShow(show)
    }


    fun setListener(listener: PlaybackInterface) {
        externalListener = listener
    }

    /**
     * super.setPluginOn runs first. Turning the plugin on switches only the bus holder. Turning it
     * off switches both the view and bus holders to live play.
     */
    override fun setPluginOn(on: Boolean) {
        super.setPluginOn(on)
        if (on) {
            playbackBusHolder.switchToPlayback()
        } else {
            playbackViewHolder.switchToLivePlay()
            playbackBusHolder.switchToLivePlay()
        }
    }


    override fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        playbackControlHolder.setQualityButton(qualityEnum)
    }

    override fun setVideoPadding(left: Int, right: Int) {
        playbackViewHolder.setVideoPadding(left, right)
    }

    override fun showCloudSpacePopup() {
        playbackBusHolder.showCloudSpacePopup()
    }

    override fun showFecSelectView() {
        playbackBusHolder.showFecSelectView()
    }

    override fun showLandTimeAxis(playbackType: PlaybackType) {
        if (externalListener != null) {
            externalListener!!.showTimeAxisDialog(
                playbackType,
                playbackBusHolder.getVideoListTime(playbackType)
            )
        }
    }

    /**
     * The activity switches first and then both holders. pluginOn is not changed here.
     */
    override fun showLivePlayPlugin() {
        activity.switchToLivePlay()
        playbackViewHolder.switchToLivePlay()
        playbackBusHolder.switchToLivePlay()
    }

    /**
     * The pluginOn guard makes repeated calls do nothing. pluginOn is set before the bus holder
     * switches.
     */
    override fun showPlaybackPlugin() {
        if (!pluginOn) {
            activity.switchToPlayback(this)
            pluginOn = true
            playbackBusHolder.switchToPlayback()
        }
    }

    /**
     * Builds a new non-cancelable translucent dialog with the given text and stores it.
     * dismissWaitingDialog closes it.
     */
    override fun showWaitingDialog(msg: String?) {
        waitDialog = WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        waitDialog?.setCancelable(false)
        waitDialog?.setWaitText(msg)
        waitDialog?.show()
    }

    /**
     * Plays the time range from startTime to stopTime. The overload below plays a given list of
     * cloud files.
     */
    fun startPlayback(
        startTime: Long, stopTime: Long, playbackType: PlaybackType, cloudType: Int,
        checkSum: String?
    ) {
        playbackViewHolder.onStartPlayback(
            startTime,
            stopTime,
            playbackType,
            cloudType,
            checkSum
        )
    }

    fun triggerGetCurrentTimeLineInfo(
        playbackType: PlaybackType,
        listener: YsPlaybackBusVideoListPage.GetCurrentTimeLineInfoListener
    ) {
        playbackBusHolder.triggerGetCurrentTimeLineInfo(playbackType, listener)
    }

    /**
     * The height is read in a posted Runnable, after the current layout pass.
     */
    fun updateBusLayoutHeight() {
        //横竖屏切换时可能延迟 视频区域高度更新延迟 所以增加延时
        playbackBusHolder.mRootView.post(Runnable {
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            val videoH: Int = playbackBusHolder.getMainLayoutRealHeight()
            LogUtil.debugLog(logTag, "busLayoutHeight $videoH")
            // The bus height is the main layout's real height plus the activity's view-up
            // distance. For example, 600 plus 200 gives 800.
            val luckHeight: Int = videoH + activity.onGetViewUpDistance()
            LogUtil.debugLog(logTag, "post busLayoutHeight $luckHeight")
            playbackBusHolder.setBusLayoutHeight(luckHeight)
        })
    }

    fun updateFooterSize() {
        playbackBusHolder.updateFooterSize()
    }

    /**
     * Switches to another device and channel. The steps are: look up new data (the !! throws if it
     * is missing), recheck the super device, clear the shared records, update the statics, build a
     * new presenter, and update the control holder. The view and bus holders then receive the new
     * data.
     */
    fun updateInfo(deviceSerial: String, channelNo: Int) {
        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)!!
        loadSuperPlayInfo()
        playRecordData.clear()
        playbackStaticInfo.playDataInfo = playDataInfo
        presenter = YsPlaybackPresenter(this, playDataInfo)
        playbackControlHolder.playDataInfo = playDataInfo

        playbackViewHolder.updateInfo(playDataInfo, superPlayDataInfo, playRecordData)
        playbackViewHolder.updateView()
        playbackBusHolder.updateInfo(playDataInfo, superPlayDataInfo, playRecordData)
        // The list reloads on the original playCalendar, always with dayPlay false.
        playbackBusHolder.loadVideoList(playCalendar, false)

    }


    override fun updateVideoLayout(width: Int, height: Int, radio: IntArray) {
        playbackViewHolder.updateVideoLayout(width, height, radio)
    }

    override fun videoViewOutScreen(out: Boolean) {
        playbackViewHolder.videoViewOutScreen(out)
    }

    /**
     * Same as the time-range overload above, but it passes an explicit cloud file list.
     */
    fun startPlayback(
        cloudFiles: List<CloudFile>, startTime: Long, playbackType: PlaybackType, cloudType: Int,
        checkSum: String?
    ) {
        playbackViewHolder.onStartPlayback(
            cloudFiles,
            startTime,
            playbackType,
            cloudType,
            checkSum
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(alarmValueAddedInfoEvent: AlarmValueAddedInfoEvent) {
        // Filter rules update only when both serial and channel match.
        LogUtil.debugLog(logTag, "onEventMainThread AlarmValueAddedInfoEvent. deviceSerial " +
                alarmValueAddedInfoEvent.getAlarmValueAddedInfo().getDeviceSerial() + ", channel " +
                alarmValueAddedInfoEvent.getAlarmValueAddedInfo().getChannelNo() + ", status " +
                alarmValueAddedInfoEvent.getAlarmValueAddedInfo().getStatus())

        //如果是当前设备 更新云存储筛选规则
        if (playDataInfo.getPlayDeviceSerial()
                .equals(alarmValueAddedInfoEvent.getAlarmValueAddedInfo().getDeviceSerial()) &&
            playDataInfo.getPlayChannelNo() ==
            alarmValueAddedInfoEvent.getAlarmValueAddedInfo().getChannelNo()
        ) {
            playbackBusHolder.updateCloudFilterRule()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(faceServiceInfoEvent: FaceServiceInfoEvent) {
        LogUtil.debugLog(logTag, "onEventMainThread FaceServiceInfoEvent. ")
        // There is no device check, so every FaceServiceInfoEvent refreshes the cloud filter
        // rules.
        playbackBusHolder.updateCloudFilterRule()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceStorageFormatEvent: DeviceStorageFormatEvent) {
        // Only the serial is compared, so a format on any channel of this device triggers the
        // update. Device data is refreshed before the storage status, and then the incompatibility
        // flag is cleared.
        LogUtil.debugLog(logTag, "onEventMainThread DeviceStorageFormatEvent. deviceSerial " +
                deviceStorageFormatEvent.deviceSerial)
        //当前设备格式化后 更新存储状态
        if (playDataInfo.getPlayDeviceSerial().equals(deviceStorageFormatEvent.deviceSerial)
        ) {
            playDataInfo.updateData()
            playbackBusHolder.updateStorageStatus()
            clearSdCardIncompatible()
        }
    }

    override fun onCaptureSuccess(filePath: String?) {
    }


}
