package com.videogo.playbackcomponent.ui.bus

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LogUtil
import java.util.Calendar

class YsPlaybackBusHolder_old : YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener,
    ViewPager.OnPageChangeListener {

    private lateinit var presenter: YsPlaybackBusPresenter
    private lateinit var recordData: YsPlaybackRecordData
    private var playbackCallback: YsPlaybackCallback? = null

    private var playbackViewVH: YsPlaybackViewVHInterface? = null
    private lateinit var playerActivity: BasePlayerActivity

    private lateinit var playDataInfo: IPlayDataInfo

    private var backupPlayDataInfo: IPlayDataInfo? = null

    private var playTime = 0L

    private var allFilterData: CommonFilterData? = null
    private var lastFilterData: CommonFilterData? = null
    private var cloudFilter: CommonFilterData? = null
    private var pendingFilterData: CommonFilterData? = null

    private var mVideoDays: ArrayList<ItemVideoDay>? = null

    private var autoPlayback = false

    val pagerList: ArrayList<View> = ArrayList()

    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    var mFilterPopupView: FilterDialog? = null
    var mPopupView: View? = null

    @BindView(2131428590)
    lateinit var mBusFragmentLayout: FrameLayout

    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView

    @BindView(2131427633)
    lateinit var mCloudRecordTitle: TextView

    @BindView(2131427634)
    lateinit var mCloudReddot: View

    @BindView(2131428595)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(2131427638)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(2131427643)
    lateinit var mCloudVideosInfoTextView: TextView

    @BindView(2131428600)
    lateinit var mFilterBtn: TextView

    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView

    @BindView(2131428291)
    lateinit var mLocalRecordTitle: TextView

    @BindView(2131428292)
    lateinit var mLocalReddot: View

    @BindView(2131428293)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(2131428294)
    lateinit var mLocalVideosInfoTextView: TextView

    @BindView(2131428314)
    lateinit var mMainLayout: YsPlaybackBusLayout

    @BindView(2131428635)
    lateinit var mPopupLayout: LinearLayout

    @BindView(2131428591)
    lateinit var mSupernatantLayout: LinearLayout

    @BindView(2131427565)
    lateinit var mTipsLayout: FrameLayout

    @BindView(2131429091)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    override fun cloudLoadSuccess(cloudFiles: List<CloudFile>) {
        // Snapshot only the first cloud list and the day it was loaded for. Later loads for other
        // days leave this copy and cloudCalendarLatest untouched.
        if (mCloudListLatest == null) {
            mCloudListLatest = arrayListOf()
            mCloudListLatest?.addAll(cloudFiles)
            cloudCalendarLatest.timeInMillis = cloudCalendar.timeInMillis
        }

        // An empty result still clears recordData, so files from a previously loaded day are not
        // kept.
        if (cloudFiles.isEmpty()) {
            // 不存在云录像
            clearCloudFiles()
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            // autoPlayback is consumed here, so the no-record state is pushed to the player only
            // once.
            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackViewVH?.onStopPlayback()
                playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            playbackCallback?.onLoadRecord()

            // 根据最新的filter数据进行筛选
            applyCloudFilter(cloudFilter)

            // 云录像试用：列表栏位没展开时提示
            if (!mVideosSelector.isSelected && playDataInfo.cloudTrialStatus) {
                showCloudTipsPopup()
            }

            // cloudLoaded is a one-shot request to start playback after this load. It is cleared
            // first, so a later reload falls through to startPendingCloudPlayback instead.
            if (cloudLoaded) {
                cloudLoaded = false
                playbackCallback?.showPlaybackPlugin()

                var timeInMillis = cloudCalendar.timeInMillis
                // In day play mode, playback starts at the earliest cloud record of the day rather
                // than the calendar time. The flag is reset so it applies to one load only.
                if (dayPlayMode) {
                    dayPlayMode = false
                    timeInMillis = recordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
                }
                val file: CloudFile? = recordData.timeNearCloudFile(PlaybackType.CLOUD_PLAYBACK, timeInMillis)
                val sameCheckSumCloud: CloudFile? = recordData.getSameCheckSumCloud(timeInMillis)

                // Both lookups must succeed. The start time comes from the requested time, but the
                // stop time and checksum come from the matched files.
                if (file != null && sameCheckSumCloud != null) {
                    playbackViewVH?.onStartPlayback(timeInMillis, sameCheckSumCloud.stopTime, PlaybackType.CLOUD_PLAYBACK, file.cloudType, file.checksum)
                    cloudVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = timeInMillis
                    cloudVideoList?.scrollToTime(timeInMillis)
                } else {
                    playbackViewVH?.onStopPlayback()
                    playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                startPendingCloudPlayback()
            }
        }
        // Cleared after every load result, empty or not.
        isFirstLoad = false

    }

    fun updateSensorOrientation() {
        if (playerActivity.isLandscape()) {
            playerActivity.enableSensorOrientation()
        } else {
            // playViewRatio is read as width at index 0 and height at index 1, so it must hold at
            // least two values. A portrait or square picture, for example 9:16 or 1:1, keeps the
            // screen fixed in portrait. A wider one, such as 16:9, lets the sensor rotate it.
            if (playDataInfo.playViewRatio.let { it[0] <= it[1] }) {
                playerActivity.disableSensorOrientation()
            } else {
                playerActivity.enableSensorOrientation()
            }
        }
    }


    override fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {
        // Each cloud file is compared with every detail file by key, and matching details are
        // copied into the existing objects in place.
        recordData.cloudFiles.forEach { originFile ->
            cloudFiles.forEach { detailFile ->
                run {
                    if (originFile.key.equals(detailFile.key)) {
                        originFile.copy(detailFile)
                        if (originFile.localFilter) {
                            var labelTime = originFile.startTime
                            // The cover for locally filtered files uses the first label's time,
                            // falling back to the file's start time when it has no labels.
                            if (originFile.labelList.isNotEmpty()) {
                                labelTime = originFile.labelList[0].labelTime
                            }
                            originFile.coverPic = FilterUtil.getLabelUrl(originFile, labelTime, playDataInfo)
                        }
                    }
                }
            }
        }
        detailLoading = false
    }

    /**
     * The loading flag is released on failure too, so a later detail request is not blocked.
     */
    override fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>) {
        detailLoading = false
    }


    private var isFirstLoad = false

    private var cloudLoaded: Boolean = false
    private var mCloudListLatest: ArrayList<CloudFile>? = null
    private var detailLoading = false

    private lateinit var cloudCalendar: Calendar
    private lateinit var cloudCalendarLatest: Calendar

    /**
     * An empty list replaces the data rather than null, so callers still see a list.
     */
    fun clearCloudFiles() {
        recordData.addCloudFiles(arrayListOf())
    }

    fun clearLocalFiles() {
        recordData.addLocalFiles(arrayListOf())
    }

    private var cloudExpireDay = 0

    private var expireThreshold = 0
    fun onCloudEmpty() {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "cloudEmpty, hasCalendar? $cloudLoaded, mCloudStatus $cloudStates")

        // When a playback request is pending, local videos are loaded if needed. The empty or
        // expired state is shown only when no video days are known.
        if (cloudLoaded) {
            if (!presenter.isLocalLoaded()) {
                checkLocalVideos()
            }
            if (mVideoDays == null) {
                if (cloudStates == 2) {
                    showCloudExpired()
                } else {
                    showCloudEmpty()
                    checkLocalReddot()
                }
            }
        } else {
            if (cloudStates == 2) {
                showCloudExpired()
                // For the owner's own device, expired cloud only marks local with a red dot when
                // the expiry day count has reached the threshold or the popup interval has
                // elapsed. Otherwise local videos are loaded.
                if (!playDataInfo.isShare()) {
                    if (cloudExpireDay >= expireThreshold || needShowPopup(PlayBackVariable.PLAYBACK_LASTINTO_EXPIRECLOUD_TIME, true, CloudShareConfig.cloudBackDistance)) {
                        checkLocalReddot()
                    } else if (!presenter.isLocalLoaded()) {
                        checkLocalVideos()
                    }
                } else {
                    if (!presenter.isLocalLoaded()) {
                        checkLocalVideos()
                    }
                }
            } else {
                showCloudEmpty()
                // Shared devices go straight to local videos instead of a red dot.
                if (playDataInfo.isShare()) {
                    checkLocalVideos()
                } else {
                    checkLocalReddot()
                }
            }
        }
    }


    /**
     * cloudCalendar is lateinit; calling this before it is assigned throws.
     */
    override fun getCloudCalendar(): Calendar? {
        return cloudCalendar
    }

    /**
     * Any type other than history falls back to the cloud day.
     */
    override fun getCloudDay(playbackType: PlaybackType): Calendar {
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> cloudCalendar
            PlaybackType.HISTORY_PLAYBACK -> endCalendar
            else -> cloudCalendar
        }
    }

    /**
     * Returns 0 when the matching list page has not been created.
     */
    override fun getVideoListTime(playbackType: PlaybackType): Long {
        return when(playbackType){
            PlaybackType.CLOUD_PLAYBACK -> cloudVideoList?.getVideoListTime() ?: 0L
            PlaybackType.HISTORY_PLAYBACK -> localVideoList?.getVideoListTime() ?: 0L
            else -> 0L
        }
    }


    private lateinit var endCalendar: Calendar

    fun showLastPageAndPlayHistory() {
        // The history page is the last page, so this needs at least two pages and does nothing
        // otherwise.
        if (pagerList.size > 1) {
            mVideoListViewPager.setCurrentItem(pagerList.size - 1, false)
            if (!presenter.isLocalLoaded()) {
                loadLocalVideosWithSleepCheck()
                if (cloudLoaded) {
                    (backupPlayDataInfo ?: playDataInfo).supportPlaybackAsyn().let { aSync ->
                        if (aSync) {
                            cloudLoaded = false
                            val startTime = endCalendar.timeInMillis
                            // play until the last millisecond of the selected day
                            val stopCalendar = Calendar.getInstance()
                            stopCalendar.timeInMillis = startTime
                            // Only the time of day changes, not the date. For a start at 08:00 the
                            // range covers 15 h 59 min 59.999 s.
                            stopCalendar.set(Calendar.HOUR_OF_DAY, 23)
                            stopCalendar.set(Calendar.MINUTE, 59)
                            stopCalendar.set(Calendar.SECOND, 59)
                            stopCalendar.set(Calendar.MILLISECOND, 999)
                            val endTime = stopCalendar.timeInMillis
                            playbackViewVH?.onStartPlayback(startTime, endTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                        }
                    }
                }
            }
        }
    }


    /**
     * When set, the next successful cloud load plays from the day's first record and then clears
     * it.
     */
    private var dayPlayMode = false

    // cloud service status, 2 means expired
    private var cloudStates = 0
}
