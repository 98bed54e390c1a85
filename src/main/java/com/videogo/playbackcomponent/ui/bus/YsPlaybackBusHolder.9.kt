package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.CLOUD_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.HISTORY_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class YsPlaybackBusHolder : YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {

    lateinit var playerActivity: BasePlayerActivity
    lateinit var context: Context
    lateinit var playbackCallback: YsPlaybackCallback

    /**
     * 录播数据引用
     */
    lateinit var recordData: YsPlaybackRecordData
    /**
     * 直播数据
     */
    lateinit var playDataInfo: IPlayDataInfo

    /**
     * 当前回放时云服务套餐到期天数
     */
    var cloudExpireDay = 0
    /**
     * 当前回放时云服务状态
     */
    var cloudStatus: Int = 0

    /**
     * flutter
     */
    var flutterFragment: FlutterFragment? = null
    /**
     * 云存视频页面引用
     */
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    /*
    * 本地录像页面引用
    * */
    var localVideoList: YsPlaybackBusVideoListPage? = null

    lateinit var playbackView: YsPlaybackViewVHInterface
    /**
     * 云存储回放是否支持筛选
     */
    var cloudFilterSupported: Boolean = false
    /**
     * 本地录像回放是否支持筛选
     */
    var localFilterSupported: Boolean = false
    var filterActive = false
    var lastPlaybackTime: Long = 0L
    var cloudEnabled: Boolean = false
    var cloudPageName: String = ""

    lateinit var devicePluginName: String

    lateinit var deviceSerial2: String
    var deviceSerial: String? = null

    lateinit var deviceFilterInfo: DeviceFilterInfo
    lateinit var cloudCalendar2: Calendar
    lateinit var cloudCalendarLatest: Calendar
    lateinit var localCalendar: Calendar
    lateinit var localCalendarLatest: Calendar

    var cloudFilterData: CommonFilterData? = null
    var localFilterData: CommonFilterData? = null

    /**
     * osd视频列表选择框
     */
    @BindView(R2.id.videos_selector)
    lateinit var mVideosSelector: ImageButton

    /**
     * 云存视频消息按钮
     */
    @BindView(R2.id.cloudlist_tips_btn)
    lateinit var mCloudListBtn: ImageView

    /**
     * osd视频列表页 覆盖OSD上，使其无法点击
     */
    @BindView(R2.id.video_list_supernatant_layout)
    lateinit var mSupernatantLayout: LinearLayout

    /**
     * 天更新的最新数据
     */
    var mCloudListLatest: ArrayList<CloudFile>? = null
    /**
     * 天更新的最新数据
     */
    var mLocalListLatest: ArrayList<CloudFile>? = null

    /**
     * 是否是自动化回放
     */
    var autoPlayback: Boolean = false

    /**
     * 缓存当前日期 是否有视频信息
     */
    var mVideoDays: ArrayList<ItemVideoDay>? = null

    /**
     * 云存储首次进入回放
     */
    var cloudFirstLoad = false
    /**
     * 本地录像首次进入回放
     */
    var isLatestFirst = false

    lateinit var presenter: YsPlaybackBusContract.presenter

    /**
     * 显示时间拾取器
     *
     * @param playbackType 时间拾取器的回放类别
     * @param strOsd 对应的osd时间
     */
    @Override
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, ParseException::class)
    override fun showTimePicker(
        playbackType: PlaybackType,
        strOsd: String
    ) {
        val mPlayWindow = Calendar.getInstance()
        // Any other playback type leaves mPlayWindow at the current time before the OSD time is
        // applied.
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                mPlayWindow.timeInMillis = cloudCalendar2.timeInMillis
            }
            HISTORY_PLAYBACK -> {
                mPlayWindow.timeInMillis = localCalendar.timeInMillis
            }
            else -> {
            }
        }
        val currentOsd = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        // This throws ParseException if strOsd is not in HH:mm:ss form, and the method declares
        // it.
        currentOsd.time = simpleDateFormat.parse(strOsd)
        // Only the time of day is taken from the OSD text. The date stays that of the current
        // cloud or local search day, and the date part of the parsed value is ignored. For
        // example, OSD "08:05:30" on the searched day gives that day at 08:05:30.
        mPlayWindow[Calendar.HOUR_OF_DAY] = currentOsd[Calendar.HOUR_OF_DAY]
        mPlayWindow[Calendar.MINUTE] = currentOsd[Calendar.MINUTE]
        mPlayWindow[Calendar.SECOND] = currentOsd[Calendar.SECOND]

        // 弹出拾取器背景半透明
        val lp: WindowManager.LayoutParams = playerActivity.window.attributes
        // The dim and alpha set here are undone in the dismiss listener, so every path that closes
        // the popup restores the window.
        lp.alpha = 0.7f
        playerActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        playerActivity.window.attributes = lp
        val popupView: View = LayoutInflater.from(playerActivity)
            .inflate(R.layout.osd_timepicker_layout, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtils.dip2px(playerActivity, 350f))
        popupWindow.setOutsideTouchable(true)
        val hourPicker: NumberPicker = popupView.findViewById(R.id.hour_picker)
        val minPicker: NumberPicker = popupView.findViewById(R.id.min_picker)
        val secPicker: NumberPicker = popupView.findViewById(R.id.sec_picker)
        val cancel: TextView = popupView.findViewById(R.id.osd_picker_cancel)
        val ok: TextView = popupView.findViewById(R.id.osd_picker_ok)
        // These ranges match Calendar fields: hours 0–23, minutes and seconds 0–59.
        hourPicker.setMaxValue(23)
        hourPicker.setMinValue(0)
        minPicker.setMaxValue(59)
        minPicker.setMinValue(0)
        secPicker.setMaxValue(59)
        secPicker.setMinValue(0)
        hourPicker.setValue(mPlayWindow[Calendar.HOUR_OF_DAY])
        minPicker.setValue(mPlayWindow[Calendar.MINUTE])
        secPicker.setValue(mPlayWindow[Calendar.SECOND])

        // 隐藏拾取器的分割线
        val pf = NumberPicker::class.java.getDeclaredField("mSelectionDivider") //NoSuchFieldException
        if (pf != null) {
            pf.setAccessible(true)
            // A fully transparent ColorDrawable replaces the divider on all three pickers.
            pf[hourPicker] = ColorDrawable(0)
            pf[minPicker] = ColorDrawable(0)
            pf[secPicker] = ColorDrawable(0)
        }
        cancel.setOnClickListener { popupWindow.dismiss() }
        ok.setOnClickListener {
            mPlayWindow[Calendar.HOUR_OF_DAY] = hourPicker.value
            mPlayWindow[Calendar.MINUTE] = minPicker.value
            mPlayWindow[Calendar.SECOND] = secPicker.value
            popupWindow.dismiss()
            // Only OK reloads the list, using the picked time on the same day. Cancel or an
            // outside touch just dismisses.
            loadVideoList(mPlayWindow, false)
        }
        // This pads to two digits, so 5 shows as "05".
        val formatListener = NumberPicker.Formatter { i -> String.format("%02d", i) }
        hourPicker.setFormatter(formatListener)
        minPicker.setFormatter(formatListener)
        secPicker.setFormatter(formatListener)
        // This is paired with onOrientationChanged(true) in the dismiss listener. Orientation
        // handling stays off only while the picker is shown.
        onOrientationChanged(false)
        popupWindow.setAnimationStyle(R.style.pop_bottom)
        popupWindow.showAtLocation(
            playerActivity.findViewById(R.id.main_layout),
            Gravity.BOTTOM,
            0,
            0
        )
        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            // 弹窗取消时，恢复背景显示原样
            val lp1: WindowManager.LayoutParams = playerActivity.getWindow().getAttributes()
            lp1.alpha = 1f
            playerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            playerActivity.getWindow().setAttributes(lp1)
            onOrientationChanged(true)
        })
    }

    /**
     * 当前回放类型是否支持筛选
     */
    @Override
    override fun supportFilter(playbackType: PlaybackType): Boolean {
        // Types other than cloud and history never support filtering.
        return when (playbackType) {
            CLOUD_PLAYBACK -> cloudFilterSupported
            HISTORY_PLAYBACK -> localFilterSupported
            else -> false
        }
    }

    /**
     * 切换回直播
     */
    @Override
    override fun switchToLivePlay() {
        mSupernatantLayout.visibility = View.INVISIBLE
        cloudVideoList?.apply {
            showOsdView(false)
        }
        localVideoList?.apply {
            showOsdView(false)
        }
        // Filters are cleared only for playback types that had filter data. The data itself is
        // nulled at the end, because the list restore below still checks it.
        if (cloudFilterData != null) {
            YsPlaybackPlugin.getPlaybackStaticInfo().cloudFilter = false
            recordData.clearCloudFilter()
        }
        if (localFilterData != null) {
            YsPlaybackPlugin.getPlaybackStaticInfo().localFilter = false
            recordData.clearLocalFilter()
        }
        autoPlayback = false
        cloudEnabled = false
        /*
         * 云存储视频列表为空就对应的回放模式刷新界面，什么都不做
         * */if (mCloudListLatest != null) {
            //判断是否为初始状态
            if (!mCloudListLatest!!.isEmpty()) {
                cloudVideoList?.clearVideoLoadedFlag()
                //判断两个日历是否来自一天
                if (cloudCalendarLatest.get(Calendar.DAY_OF_YEAR)
                    == cloudCalendar2.get(Calendar.DAY_OF_YEAR)
                ) {
                    //查询条件不为空的情况下
                    if (cloudFilterData != null) {
                        cloudVideoList?.apply {
                            addVideoFiles(recordData.cloudFiles, cloudCalendarLatest)
                            showVideoList()
                        }
                    }
                } else {
                    // When a different day was being viewed, the latest day's files are put back
                    // into recordData and the list.
                    recordData.addCloudFiles(mCloudListLatest!!)
                    cloudVideoList?.apply {
                        addVideoFiles(mCloudListLatest!!, cloudCalendarLatest)
                        showVideoList()
                    }
                }
                // This scans backwards and scrolls to the stopTime of the last file whose
                // videoType is 1 or 2. If none matches, no scroll happens.
                var i: Int = recordData.cloudFiles.size - 1
                while (i >= 0) {
                    val cloudFile: CloudFile = recordData.cloudFiles[i]
                    if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                        cloudVideoList?.apply {
                            scrollToTime(cloudFile.stopTime, true)
                        }
                        break
                    }
                    i--
                }
            } else {
                //只添加空数据
                recordData.addCloudFiles(mCloudListLatest!!)
                showEmpty(CLOUD_PLAYBACK)
            }
            updateLabelInfo(CLOUD_PLAYBACK)
            // The search day is reset to the latest day after the list is restored.
            cloudCalendar2.timeInMillis = cloudCalendarLatest.timeInMillis
            showSearchDate(cloudCalendar2, CLOUD_PLAYBACK)
        }
        /*
         * 本地录像视频列表为空就对应的回放模式刷新界面，什么都不做
         * */if (mLocalListLatest != null) {
            if (!mLocalListLatest!!.isEmpty()) {
                localVideoList?.clearVideoLoadedFlag()
                if (localCalendarLatest.get(Calendar.DAY_OF_YEAR)
                    == localCalendar.get(Calendar.DAY_OF_YEAR)
                ) {
                    if (localFilterData != null) {
                        localVideoList?.apply {
                            addVideoFiles(recordData.localFiles, localCalendarLatest)
                            showVideoList()
                        }
                    }
                } else {
                    recordData.addLocalFiles(mLocalListLatest!!)
                    localVideoList?.apply {
                        addVideoFiles(mLocalListLatest!!, localCalendarLatest)
                        showVideoList()
                    }
                }
                var i: Int = recordData.localFiles.size - 1
                while (i >= 0) {
                    val cloudFile: CloudFile = recordData.localFiles[i]
                    if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                        localVideoList?.scrollToTime(cloudFile.stopTime, true)
                        break
                    }
                    i--
                }
            } else {
                recordData.addLocalFiles(mLocalListLatest!!)
                showLocalEmpty()
            }
            updateLabelInfo(HISTORY_PLAYBACK)
            localCalendar.timeInMillis = localCalendarLatest.timeInMillis
            showSearchDate(localCalendar, HISTORY_PLAYBACK)
        }
        // The stay time is logged only when playback had started and lasted over 1000 ms. For
        // example, 800 ms is dropped. Resetting to 0 lets switchToPlayback start a new timing.
        if (lastPlaybackTime > 0) {
            val duration: Long = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                val pageName: String =
                    if (mVideosSelector.isSelected()) devicePluginName else cloudPageName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlaybackTime = 0
        }
        // This must run after the restore above, which branches on the filter data.
        cloudFilterData = null
        localFilterData = null
        filterActive = false
        deviceSerial = null
        onPlayWindowVerticalDragStatusChange(-1, 1)
    }

    /**
     * 切换回回放
     */
    @Override
    override fun switchToPlayback() {
        mSupernatantLayout.visibility = View.VISIBLE
        if (!mVideosSelector.isSelected()) {
            // The cloud list button is shown when day info is cached or cloudStatus is 1. It is
            // only touched when the selector is not selected.
            mCloudListBtn.visibility =
                if (mVideoDays != null || cloudStatus == 1) View.VISIBLE else View.GONE
            if (mCloudListBtn.getVisibility() == View.VISIBLE) {
                // The stat event fires only when the button ends up visible.
                HikStat.onEvent(13431)
            }
        }
        // Timing starts only if none is running, so repeated calls keep the first start time.
        if (lastPlaybackTime == 0.toLong()) {
            lastPlaybackTime = System.currentTimeMillis()
            val pageName: String =
                if (mVideosSelector.isSelected()) devicePluginName else cloudPageName
            OblatixLog.log(PageActionEvent(pageName, 1))
        }
        onPlayWindowVerticalDragStatusChange(-1, 2)
    }

    fun showLocalLoadFailed() {
        val tipsView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_loadfailed_layout, null)
        val btnView: TextView = tipsView.findViewById(R.id.tips_layout_btn)
        // Retry reloads the local list for the current local search day.
        btnView.setOnClickListener { loadVideoList(localCalendar, false) }
        // The tips view is attached to the Flutter platform view for local playback of
        // deviceSerial2 before it is shown.
        NativeFlutterLayout(context, HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(
            tipsView, HISTORY_PLAYBACK, deviceSerial2
        )
        localVideoList?.apply {
            showTipsLayout(tipsView)
        }
    }

    /**
     * 获取当前播放窗口时间轴信息回调
     */
    @Override
    override fun triggerGetCurrentTimeLineInfo(
        playbackType: PlaybackType?,
        listener: YsPlaybackBusVideoListPage.GetCurrentTimeLineInfoListener
    ) {
        // A null or other playback type leaves the listener uncalled.
        when (playbackType) {
            HISTORY_PLAYBACK -> {
                localVideoList?.apply {
                    triggerGetCurrentTimeLineInfo(playbackType, listener)
                }
            }
            CLOUD_PLAYBACK -> {
                cloudVideoList?.apply {
                    triggerGetCurrentTimeLineInfo(playbackType, listener)
                }
            }
        }
    }

    fun showCloudEmpty() {
        // Shared devices get the share empty view instead of the cloud layout.
        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
            return
        }
        showNoCloudVideoRNLayout()
    }

    @Override
    override fun updateCloudFilterRule() {
        // The cloud filter rule is never requested for shared devices.
        if (!playDataInfo.isShare) {
            presenter.getCloudFilterRule()
        }
    }

    /**
     * 更新回放的时候的云存储状态
     *
     * @param status        回放视频时的云存储状态
     * @param validDay 套餐剩余天数
     */
    @Override
    override fun updateCloudStatus(status: Int, validDay: Int) {
        LogUtil.debugLog("YsPlaybackBusHolder", "updateCloudStatus. status " + status);
        // The list is reloaded only when status or remaining days changed. Repeated identical
        // updates do nothing.
        if (cloudStatus != status || cloudExpireDay != validDay) {
            cloudStatus = status
            cloudExpireDay = validDay
            loadVideoList(null, false)
        }
    }

    /**
     * 更新是否需要重新查询列表
     */
    @Override
    override fun updateFirstLoad(playbackType: PlaybackType) {
        // Setting the first-load flag and clearing the loaded flag makes the next load query that
        // list again.
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                cloudFirstLoad = true
                cloudVideoList?.apply {
                    clearVideoLoadedFlag()
                }
            }
            HISTORY_PLAYBACK -> {
                isLatestFirst = true
                localVideoList?.apply {
                    clearVideoLoadedFlag()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 更新回放页面里面底部列表的高度适配
     */
    @Override
    override fun updateFooterSize() {
        cloudVideoList?.apply {
            updateFooterSize()
        }
        localVideoList?.apply {
            updateFooterSize()
        }
    }
}
