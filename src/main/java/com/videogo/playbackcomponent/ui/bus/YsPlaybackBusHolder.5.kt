package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.facebook.react.bridge.UiThreadUtil
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.R2
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.concurrent.thread

class YsPlaybackBusHolder(
        private val context: Context,
        playDataInfo: IPlayDataInfo,
        recordData: YsPlaybackRecordData,
        presenter: YsPlaybackBusContract.presenter
) : YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage.BusVideoListPageListener,
        View.OnClickListener {

    private val cloudPageName = "RNCloudPlaybackPage"
    private val devicePluginName = "RNLCOnlyDevicePluginPage"
    private var lastPlaybackTime: Long = 0

    private var playDataInfo: IPlayDataInfo = playDataInfo

    private var localPlayDataInfo: IPlayDataInfo? = null
    private var filterData: CommonFilterData? = null
    private var cloudFilterData: CommonFilterData? = null
    private var localFilterData: CommonFilterData? = null
    private var cloudFilter: CommonFilterData? = null
    private var filterShown = false
    private var filterVisible = false
    var onDeviceFilterRuleSuccess = false
    private var presenter: YsPlaybackBusContract.presenter = presenter
    private var recordData: YsPlaybackRecordData = recordData
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null
    private val cloudCalendars: Calendar = Calendar.getInstance()
    private val localCalendars: Calendar = Calendar.getInstance()
    private var storageStatus = "0"
    private var dateFormat = SimpleDateFormat("MM/dd")
    private var isReleased = false
    private var handler: Handler? = null
    private var backupTipsRunnable: Runnable? = null
    private var flutterFragment: FlutterFragment? = null
    private var playbackView: YsPlaybackViewVHInterface? = null
    private var playbackCallback: YsPlaybackCallback? = null
    private var deviceFilterInfo: DeviceFilterInfo? = null
    private var deviceSerial: String? = null
    private var cloudDetailLoading = false

    companion object {
        private val LOAD_DEVICE_INFO_TYPE = 31
    }

    @BindView(R2.id.bus_fragment_layout) lateinit
    var mBusFragmentLayout: FrameLayout

    @BindView(R2.id.flutter_layout) lateinit
    var mFlutterLayout: FrameLayout

    @BindView(R2.id.videos_selector) lateinit
    var mVideosSelector: ImageButton

    @BindView(R2.id.cloud_reddot) lateinit
    var mCloudReddot: View

    @BindView(R2.id.local_reddot) lateinit
    var mLocalReddot: View

    @BindView(R2.id.cloud_videos_info_tv) lateinit
    var mCloudVideosInfoTextView: TextView

    @BindView(R2.id.local_videos_info_tv) lateinit
    var mLocalVideosInfoTextView: TextView

    @BindView(R2.id.cloud_records) lateinit
    var mCloudListBtn: ImageView

    @BindView(R2.id.live_play_btn) lateinit
    var mLivePlayBtn: TextView

    @BindView(R2.id.filter_btn) lateinit
    var mFilterBtn: TextView

    @BindView(R2.id.cloudSpaceBtn) lateinit
    var mCloudSpaceBtn: ImageView

    @BindView(R2.id.supernatant_layout) lateinit
    var mSupernatantLayout: LinearLayout

    @BindView(R2.id.popup_layout) lateinit
    var mPopupLayout: LinearLayout

    @BindView(R2.id.cloud_title_layout) lateinit
    var mCloudTitleLayout: ConstraintLayout

    @BindView(R2.id.local_title_layout) lateinit
    var mLocalTitleLayout: ConstraintLayout

    @BindView(R2.id.cloud_record_title) lateinit
    var mCloudRecordTitle: TextView

    @BindView(R2.id.local_record_title) lateinit
    var mLocalRecordTitle: TextView

    @BindView(R2.id.playback_tips_layout) lateinit
    var mTipsLayout: FrameLayout

    @BindView(R2.id.native_timeline_top) lateinit
    var native_timeline_top: FrameLayout

    @BindView(R2.id.main_layout) lateinit
    var mMainLayout : YsPlaybackBusLayout

    var mPopupView: View? = null
    var mFilterPopupView: FilterDialog? = null
    private var mCloudFilterErrorInfo: MutableList<CloudRuleInfo.RuleErrorInfo>? = null

    override fun onScrollUp() {
        playbackCallback?.onScrollUp(true)
    }

    override fun onScrollToTime(time: Long, playbackType: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "onScrollToTime. time " + time)
        // A time at or past the last record's end has nothing after it, so the file lookup is
        // skipped.
        if (time >= recordData.getTotalEndTime(playbackType)) {
            this.playbackView?.onNoRecord(time, playbackType)
        } else {
            val recordFile = recordData.timeAfterCloudFile(playbackType, time)
            if (recordFile != null) {
                LogUtil.debugLog(
                    "YsPlaybackBusHolder",
                    "onScrollToTime. cloudFile startTime " + recordFile.startTime
                )
                // Playback starts at the later of the scrolled time and the next file's start.
                // Scrolling to 10:00:05 when the next file starts at 10:00:30 plays from 10:00:30,
                // while 10:00:40 inside that file plays from 10:00:40.
                this.startPlayback(
                    if (time < recordFile.startTime) recordFile.startTime else time,
                    playbackType,
                    recordFile.cloudType,
                    recordFile.checksum
                )
            } else {
                this.playbackView?.onNoRecord(time, playbackType)
            }
        }
        this.playbackCallback?.showPlaybackPlugin()
    }

    override fun onStart() {
        // A zero timestamp means no page visit is open, so repeated onStart calls neither reset
        // the stay timer nor log a second entry event.
        if (this.playbackCallback?.isPlaybackOn() == true && lastPlaybackTime == 0L) {
            lastPlaybackTime = System.currentTimeMillis()
            // A selected selector means the device list is active. onStop picks the name the same
            // way, so entry and exit events match only if the selector is unchanged in between.
            val pageName = if (mVideosSelector.isSelected) devicePluginName else cloudPageName
            OblatixLog.log(
                PageActionEvent(pageName, 1)
            )
        }
    }

    override fun onStop() {
        if (lastPlaybackTime > 0) {
            val stayDuration = System.currentTimeMillis() - lastPlaybackTime
            // Stays of one second or less are not logged. The timestamp is reset either way so the
            // next onStart opens a new visit.
            if (stayDuration > 1000) {
                val pageName = if (mVideosSelector.isSelected) devicePluginName else cloudPageName
                OblatixLog.log(
                    PageActionEvent(pageName, 2, stayDuration)
                )
            }
            lastPlaybackTime = 0
        }
        presenter.onStop()
    }

    override fun onSwiperRefreshed(playbackType: PlaybackType) {
        // Live play is offered only while the live button is visible and the refreshed list's day
        // is today.
        if (mLivePlayBtn.visibility != View.VISIBLE) return
        val now = Calendar.getInstance()
        val calendar = if (playbackType == PlaybackType.CLOUD_PLAYBACK) this.cloudCalendars else this.localCalendars
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
            this.playbackCallback?.showLivePlayPlugin()
        }
    }

    override fun onTimelineGuide(playbackType: PlaybackType) {
        playbackCallback?.onTimelineGuide(playbackType)
    }

    override fun onGetDetailInfo(cloudFile: CloudFile) {
        // Only one detail request runs at a time. The flag is cleared here only when there is
        // nothing to load; after a request is sent it stays set until something else clears it, so
        // further taps are ignored until then.
        if (cloudDetailLoading) {
            return
        }
        cloudDetailLoading = true
        val list = recordData.getDetailCloudFiles(cloudFile)
        if (list.size == 0) {
            cloudDetailLoading = false
            return
        }
        presenter.loadCloudVideoDetail(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, list)
    }

    override fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int) {
        // Both lists get the drag state, whichever one is showing.
        cloudVideoList?.onPlayWindowVerticalDragStatusChange(flag, playWindowType)
        localVideoList?.onPlayWindowVerticalDragStatusChange(flag, playWindowType)
    }

    /**
     * Shows the battery, offline or sleep tip when the device can't play and no
     * online local device is available; returns whether playback may go on.
     */
    fun checkDeviceStatus(): Boolean {
        // Checks run in a fixed order: battery, then offline, then sleep, and the first one that
        // fails shows its tip. Each check is passed over when a local device is known and online.
        if (this.playDataInfo.deviceStatus == 5 && this.playDataInfo.deviceBatteryStatus != 3) {
            if (localPlayDataInfo == null) {
                showDeviceBatteryMode()
                return false
            } else if (localPlayDataInfo!!.isOnline) {

            } else {
                showDeviceBatteryMode()
                return false
            }
        }
        if (!this.playDataInfo.isOnline) {
            if (localPlayDataInfo == null) {
                showDeviceOffline()
                return false
            } else if (localPlayDataInfo!!.isOnline) {

            } else {
                showDeviceOffline()
                return false
            }
        }
        if (this.playDataInfo.isOnSleepMode) {
            if (localPlayDataInfo == null) {
                showDeviceSleepMode()
                return false
            } else if (localPlayDataInfo!!.isOnline) {

            } else {
                showDeviceSleepMode()
                return false
            }
        }
        return true
    }

    fun loadLocalCheckSleep() {
        // A zero or negative configured delay turns the wait off.
        if (GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig <= 0) {
            this.loadLocalVideos()
            return
        }
        if (localPlayDataInfo != null && localPlayDataInfo!!.isOnline) {
            this.loadLocalVideos()
            return
        }
        if (this.playbackCallback?.isPlaybackOn() == true) {
            this.loadLocalVideos()
            return
        }
        // Wait the configured time before loading local videos, unless they were loaded meanwhile
        thread {
            Thread.sleep(GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig.toLong())
            if (!this.isReleased) {
                UiThreadUtil.runOnUiThread(Runnable {
                    if (!presenter.isLocalLoaded()) {
                        this.loadLocalVideos()
                    }
                })
            }
        }
    }

    override fun setBusLayoutHeight(height: Int) {
        cloudVideoList?.setBusLayoutHeight(height)
        localVideoList?.setBusLayoutHeight(height)
    }

    override fun quickPlayback() {
        val startTime = recordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
        // A start time of zero or less means there are no cloud records, so nothing is scrolled or
        // played.
        if (startTime > 0) {
            this.scrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
            onScrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
        }
    }

    fun showSDCardStatus() {
        when (storageStatus) {
            "1" -> showSDCardError()
            "2" -> showSDCardFormat()
            "9" -> showNoSDCard()
            else -> return this.showEmpty(PlaybackType.HISTORY_PLAYBACK)
        }
    }

    override fun release() {
        // Set first so a pending delayed load sees the release and does nothing.
        isReleased = true
        // Callbacks are removed only when both handler and runnable are set.
        if (handler != null && backupTipsRunnable != null) {
            this.handler!!.removeCallbacks(backupTipsRunnable!!)
            handler = null
            backupTipsRunnable = null
        }
    }

    fun startCloudService() {
        RNUtils.startCloudService(context, LOAD_DEVICE_INFO_TYPE, 2039, playDataInfo)
    }

    override fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                this.cloudVideoList?.scrollToTime(time, false, withScroll)
                this.cloudVideoList?.showOsdView(true)
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                this.localVideoList?.scrollToTime(time, false, withScroll)
                this.localVideoList?.showOsdView(true)
            }
            else -> {
            }
        }
    }

    override fun onCloudFilterRule(rule: CommonFilterData, errorInfo :MutableList<CloudRuleInfo.RuleErrorInfo>?) {
        filterShown = true
        mCloudFilterErrorInfo = errorInfo

        this.cloudFilter = rule
        // A new cloud rule clears the previous cloud selection. The popup and button are updated
        // only while the cloud list is active.
        this.cloudFilterData = null
        if (!mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
            // Error info is passed before the rule so the rule update can use it.
            mFilterPopupView?.updateFilterRule(mCloudFilterErrorInfo)
            mFilterPopupView?.updateFilterRule(cloudFilter!!)

        }
    }

    override fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?) {
        if (error == null) {
            onDeviceFilterRuleSuccess = true
            filterVisible = true
            this.filterData = rule
            // On success the local selection and device serial are cleared. On failure only the
            // success flag changes and the earlier rule is kept.
            this.localFilterData = null
            deviceSerial = null
            if (mVideosSelector.isSelected) {
                mFilterBtn.visibility = View.VISIBLE
            }
        } else {
            onDeviceFilterRuleSuccess = false
        }
    }


}
