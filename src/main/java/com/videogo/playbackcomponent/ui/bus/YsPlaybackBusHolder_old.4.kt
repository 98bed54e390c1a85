package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.facebook.react.bridge.UiThreadUtil
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.R2
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import java.util.Calendar
import kotlin.concurrent.thread

class YsPlaybackBusHolder_old : YsBusHolderBase,
    YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old,
    View.OnClickListener, ViewPager.OnPageChangeListener {

    @JvmField
    val holderType: Int

    @JvmField
    val mContext: Context

    @JvmField
    val playerActivity: BasePlayerActivity

    @JvmField
    var playDataInfo: IPlayDataInfo

    @JvmField
    var backupPlayDataInfo: IPlayDataInfo? = null

    @JvmField
    var recordData: YsPlaybackRecordData

    @JvmField
    var playbackViewVH: YsPlaybackViewVHInterface? = null

    @JvmField
    var presenter: YsPlaybackBusPresenter

    @JvmField
    val cloudCalendar: Calendar

    @JvmField
    val endCalendar: Calendar

    @JvmField
    var sdCardStatus: String

    @JvmField
    var cloudStates: Int = 0

    @JvmField
    val cloudEnabled: Boolean

    @JvmField
    val localFirst: Boolean

    @JvmField
    var fecSelectFragment: FecSelectFragment? = null

    @JvmField
    var lastPlayTime: Long = 0

    // Page names reported to OblatixLog for the local and the cloud list
    @JvmField
    val busTag: String

    @JvmField
    val cloudPageName: String

    @JvmField
    var mCloudListLatest: ArrayList<CloudFile>? = null

    @JvmField
    var mLocalListLatest: ArrayList<CloudFile>? = null

    @JvmField
    var localCalendarLatest = Calendar.getInstance()

    @JvmField
    var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    @JvmField
    var isReleased = false

    @JvmField
    var cloudLoaded = false

    @JvmField
    var dayPlayMode = false

    @JvmField
    var cloudLoading = false

    @JvmField
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    @JvmField
    var playbackCallback: YsPlaybackCallback? = null

    @JvmField
    var cloudFilterActive = false

    @JvmField
    var detailLoading = false

    @JvmField
    var filterVisible = false

    @BindView(R2.id.playback_bus_filter_bt)
    lateinit var mFilterBtn:TextView
    @BindView(R2.id.playback_bus_videos_sl_ib)
    lateinit var mVideosSelector:ImageButton
    @BindView(R2.id.playback_bus_video_list_vp)
    lateinit var mVideoListViewPager: ViewPager

    @JvmField
    var cloudFilterData: CommonFilterData? = null

    @JvmField
    var mFilterPopupView: FilterDialog? = null

    @JvmField
    var localFilterData: CommonFilterData? = null

    @JvmField
    var selectedLocalFilter: CommonFilterData? = null

    @JvmField
    var allFilterData: CommonFilterData? = null

    override fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        if (calendar != null) {
            cloudLoaded = true
            dayPlayMode = dayPlay
            // The same instant seeds both calendars. The cloud and local lists are then measured
            // from the chosen day.
            cloudCalendar.timeInMillis = calendar.timeInMillis
            endCalendar.timeInMillis = calendar.timeInMillis
        }
        // Dropping the snapshots lets the next localLoadSuccess take a fresh copy for this
        // request.
        mCloudListLatest?.clear()
        mCloudListLatest = null
        mLocalListLatest?.clear()
        mLocalListLatest = null
        checkSDStatus()
        if (!cloudEnabled) {
            loadLocalVideos()
        } else if (localFirst) {
            hideCloudPanel()
        } else {
            refreshVideoListState()
        }
    }

    @JvmField
    var channelKey: String? = null
    override fun localFilterLoadSuccess(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isEmpty()) {
            showFilterEmpty(PlaybackType.HISTORY_PLAYBACK)
            showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
            localVideoList?.showOsdView(false)
            // An empty filter result cancels auto playback but still records that a local filter
            // is active.
            autoPlayback = false
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(true)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(false)
        } else {
            localVideoList?.addVideoFiles(cloudFiles, endCalendar)
            localVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(true)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(true)
            // The OSD time is seeded from the last local file only if no time was set yet (0).
            if (YsPlaybackPlugin.playbackStaticInfo.getOsdTime() == 0L && recordData.getLocalFiles().isNotEmpty())
                YsPlaybackPlugin.playbackStaticInfo.setOsdTime(recordData.getLocalFiles().last().startTime)
            autoPlayback = true
            startAutoPlayback()
        }
    }

    override fun localLoadEmpty() {
        showEmptyBySdStatus()
    }

    override fun localLoadFailed(
        errorCode: Int,
        desc: String,
        isFilter: Boolean
    ) {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "localLocadFailed. errorCode $errorCode, desc $desc")
        if (!isFilter)
            clearLocalFiles()
        // With an online backup device the SD card state is not checked, so any failure shows the
        // generic message.
        if (backupPlayDataInfo != null && backupPlayDataInfo!!.isOnline) {
            showLocalFailed()
        } else {
            when (sdCardStatus) {
                "1" -> showSDCardError()
                "2" -> showSDCardFormat()
                "9" -> showNoSDCard()
                else -> showLocalFailed()
            }
        }
        // A failed load ends a pending auto playback, so the player is not left waiting.
        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()
            playbackViewVH?.onStopPlayback()
        }
    }

    override fun localLoadSuccess(cloudFiles: List<CloudFile>) {
        // Only the first success after loadVideoList is kept, along with the end time it was
        // loaded for. Later results in the same cycle leave the snapshot alone.
        if (mLocalListLatest == null) {
            mLocalListLatest = ArrayList()
            mLocalListLatest!!.addAll(cloudFiles)
            localCalendarLatest.timeInMillis = endCalendar.timeInMillis
        }

        if (cloudFiles.isEmpty()) {
            clearLocalFiles()
            showEmptyBySdStatus()

            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackViewVH?.onStopPlayback()
                playbackViewVH?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
        } else {
            playbackCallback?.onLoadRecord()
            recordData.clearCloudFilter()
            // The list shows every local file from recordData, not only the files passed in. The
            // cloud filter is cleared first.
            localVideoList?.addVideoFiles(recordData.getLocalFilesAll(), endCalendar)
            localVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(false)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(recordData.getLocalFilesAll().isNotEmpty())
            if (YsPlaybackPlugin.playbackStaticInfo.getOsdTime() == 0L && recordData.getLocalFiles().isNotEmpty())
                YsPlaybackPlugin.playbackStaticInfo.setOsdTime(recordData.getLocalFiles().last().startTime)
            // cloudLoaded is set by loadVideoList with a calendar and is used once. Only the first
            // success after that picks the start time; the others fall back to auto playback.
            if (cloudLoaded) {
                cloudLoaded = false
                playbackCallback?.showPlaybackPlugin()
                // By default playback starts at the chosen instant. In day mode it starts at the
                // first recorded time of the day instead.
                var startTime: Long = endCalendar.timeInMillis
                if (dayPlayMode) {
                    dayPlayMode = false
                    startTime = recordData.getTotalStartTime(PlaybackType.HISTORY_PLAYBACK)
                }
                // If no file lies near the start time, playback stops and "no record" is shown,
                // not an empty player.
                if (recordData.timeNearCloudFile(PlaybackType.HISTORY_PLAYBACK, startTime) != null) {
                    playbackViewVH?.onStartPlayback(startTime, recordData.getLocalFiles().last().stopTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    localVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.setOsdTime(startTime)
                    localVideoList?.scrollToTime(startTime)
                } else {
                    playbackViewVH?.onStopPlayback()
                    playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                startAutoPlayback()
            }
        }
        cloudLoading = false
        // The cloud-expire red dot needs all three: cloudStates 2, no cloud files and sdCardStatus
        // "0".
        if (cloudStates == 2 && recordData.getCloudFiles().size == 0 && (sdCardStatus == "0"))
            showCloudExpireReddot()
    }

    /**
     * Each check below passes anyway when a backup device is online. Offline, battery mode and
     * sleep mode are rejected only when no backup can stand in.
     */
    fun checkDeviceAvailable(): Boolean {
        // Status 5 with any battery status other than 3 counts as battery mode.
        if ((playDataInfo.deviceStatus == 5)) {
            if (playDataInfo.deviceBatteryStatus != 3) {
                if (backupPlayDataInfo == null || !backupPlayDataInfo!!.isOnline) {
                    showDeviceBatteryMode()
                    return false
                }
            }
        }

        if (!playDataInfo.isOnline) {
            if (backupPlayDataInfo == null || !backupPlayDataInfo!!.isOnline) {
                showDeviceOffline()
                return false
            }
        }

        if (playDataInfo.isOnSleepMode()) {
            if (backupPlayDataInfo == null || !backupPlayDataInfo!!.isOnline) {
                showDeviceSleepMode()
                return false
            }
        }
        return true
    }

    fun loadLocalVideosWithSleepCheck() {
        val sleepTime = GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig
        // A configured delay of 0 or less means the wait is skipped entirely.
        if (sleepTime <= 0) {
            loadLocalVideos()
            return
        }

        if (backupPlayDataInfo != null && backupPlayDataInfo!!.isOnline) {
            loadLocalVideos()
            return
        }

        // The wait is also skipped when a backup device is online or playback is already on.
        if (playbackCallback != null && playbackCallback!!.isPlaybackOn) {
            loadLocalVideos()
            return
        }

        // Wait the configured time on a worker thread, then load on the UI thread unless released
        thread {
            Thread.sleep(GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig.toLong())
            // After waking, the holder may have been released; in that case nothing is loaded.
            if (!isReleased) {
                UiThreadUtil.runOnUiThread {
                    loadLocalVideos()
                }
            }
        }
    }

    fun showEmptyBySdStatus() {
        when (sdCardStatus) {
            "1" -> showSDCardError()
            "2" -> showSDCardFormat()
            "9" -> showNoSDCard()
            else -> showEmpty(PlaybackType.HISTORY_PLAYBACK)
        }
    }

    /**
     * Returns false after closing an open filter popup, true when no popup was open.
     */
    override fun onBackPressed(): Boolean {
        if (mFilterPopupView != null) {
            mFilterPopupView!!.release()
            mFilterPopupView = null
        } else {
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        if (v == mVideosSelector) {
            mVideosSelector.isSelected = !mVideosSelector.isSelected
            switchCloudList()
        } else if (v == mFilterBtn) {
            var defaultIndex = 0
            // In the selected state the dialog opens on tab 1 with the cloud rule. allFilterData
            // must already be set by onCloudFilterRule, or the !! throws.
            if (mVideosSelector.isSelected) {
                defaultIndex = 1
                mFilterPopupView = FilterDialog(mContext, FilterDialog.Companion.SRC_FILTER_P)
                mFilterPopupView?.updateFilterType(FilterDialog.Companion.TYPE_CLOUD, FilterDialog.Companion.TYPE_LOCAL, FilterDialog.Companion.TYPE_ALL)
                mFilterPopupView?.updateFilterRule(mCloudFilterErrorInfo)
                mFilterPopupView?.updateFilterRule(allFilterData!!)
            } else {
                mFilterPopupView = FilterDialog(mContext, FilterDialog.Companion.SRC_FILTER_L)
                mFilterPopupView?.updateFilterType(FilterDialog.Companion.TYPE_CLOUD, FilterDialog.Companion.TYPE_LOCAL, FilterDialog.Companion.TYPE_ALL)
                mFilterPopupView?.updateFilterRule(cloudFilterData!!)
            }
            mFilterPopupView?.showPopupWindow(mFilterBtn, defaultIndex)
        }
    }

    override fun onCloudFilterRule(rule: CommonFilterData, errorInfo: List<CloudRuleInfo.RuleErrorInfo>?) {
        cloudFilterActive = true
        mCloudFilterErrorInfo = errorInfo
        allFilterData = rule
        cloudFilterData = null
        // An open popup is refreshed only when the selector is not selected.
        if (!mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
            if (mFilterPopupView != null) {
                mFilterPopupView?.updateFilterRule(mCloudFilterErrorInfo)
                mFilterPopupView?.updateFilterRule(allFilterData!!)
            }
        }
    }

    override fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?) {
        // A failed device rule request is ignored, and the previous local rule stays in place.
        if (error != null)
            return
        filterVisible = true
        localFilterData = rule
        selectedLocalFilter = null
        channelKey = null
        if (mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
        }
    }

    override fun onGetDetailInfo(cloudFile: CloudFile) {
        // Only one detail request runs at a time.
        if (detailLoading) {
            return
        }
        detailLoading = true
        val files = recordData.getDetailCloudFiles(cloudFile)
        // detailLoading is cleared here only when there is nothing to request. Once a request is
        // sent it stays set.
        if (files.size == 0) {
            detailLoading = false
            return
        }
        presenter.loadCloudVideoDetail(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, files)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                // The local list loads lazily, once the pager settles on page 1 and the presenter
                // has not loaded it yet.
                if (mVideoListViewPager.currentItem == 1 && !presenter.isLocalLoaded)
                    loadLocalVideos()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "onPageSelected. item ${mVideoListViewPager.currentItem}")
        HikStat.onEvent(13316)
        // Page 0 is cloud playback and page 1 is local; other positions do nothing.
        when (mVideoListViewPager.currentItem) {
            0 -> switchToCloudPlayback()
            1 -> switchToLocalPlayback()
        }
    }

    @JvmField
    var autoPlayback = false
    override fun onScrollToTime(time: Long, playbackType: PlaybackType) {
        // A time at or past the end of the records never starts playback. The plugin is shown in
        // every case.
        if (time >= recordData.getTotalEndTime(playbackType)) {
            playbackViewVH?.onNoRecord(time, playbackType)
        } else {
            val cloudFile = recordData.timeNearCloudFile(playbackType, time)
            if (cloudFile != null) {
                startPlaybackByType(time, playbackType, cloudFile.cloudType, cloudFile.checksum)
            } else {
                playbackViewVH?.onNoRecord(time, playbackType)
            }
        }
        playbackCallback?.showPlaybackPlugin()
    }

    override fun onScrollUp() {
        playbackCallback?.onScrollUp(true)
    }

    override fun onStart() {
        // lastPlayTime 0 means no session is being timed, so a repeated onStart does not restart
        // the clock.
        if (playbackCallback?.isPlaybackOn == true && lastPlayTime == 0L) {
            lastPlayTime = System.currentTimeMillis()
            val tag = if(mVideosSelector.isSelected) cloudPageName else busTag
            OblatixLog.log(PageActionEvent(tag, 1))
        }
    }

    override fun onStop() {
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            // Sessions of 1000 ms or less are not logged. For example, start 10,000 and stop
            // 10,800 gives 800, which is dropped, but the clock is still reset.
            if (duration > 1000){
                val tag = if(mVideosSelector.isSelected) cloudPageName else busTag
                OblatixLog.log(PageActionEvent(tag, 2, duration))
            }
            lastPlayTime = 0
        }
        presenter.onStop()
    }

}
