package com.videogo.playbackcomponent.ui.bus

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloud.CloudLabel
import com.videogo.playbackcomponent.R2
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.JsonUtils
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class YsPlaybackBusHolder: YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {
    private val TAG = "YsPlaybackBusHolder"
    var mVideoDays: ArrayList<ItemVideoDay>? = null
    protected var playDataInfo: IPlayDataInfo
    protected var localPlayDataInfo: IPlayDataInfo? = null
    var cloudExpireDay = 0
    val cloudExpireDay2: Int
    val playerActivity: BasePlayerActivity
    protected val cloudCalendar2: Calendar
    protected val localCalendar: Calendar
    protected var cloudStatus = 0
    var cloudCalendarLatest: Calendar
    protected var presenter: YsPlaybackBusContract.presenter
    private var autoPlayback: Boolean = false
    private var cloudFirstLoad = false
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null
    var flutterFragment: FlutterFragment? = null
    var methodChannel: MethodChannel? = null
    var lastTime: Long = 0L
    var filterData: CommonFilterData? = null
    var cloudFilterData: CommonFilterData? = null
    var localFilterData: CommonFilterData? = null
    var cloudFilter: CommonFilterData? = null
    var mFilterPopupView: FilterDialog? = null
    var mCloudListLatest: ArrayList<CloudFile>? = null
    var onDeviceFilterRuleSuccess = false
    override fun cloudLoadSuccess(cloudFiles: List<CloudFile>) {
        // Only the first result is kept as the latest cloud list, together with the day it was
        // loaded for. Later loads for other days leave this snapshot and cloudCalendarLatest
        // unchanged.
        if (mCloudListLatest == null) {
            mCloudListLatest = ArrayList<CloudFile>()
            mCloudListLatest?.addAll(cloudFiles)
            cloudCalendarLatest.setTimeInMillis(cloudCalendar2.timeInMillis)
        }
        if (cloudFiles.isEmpty()) {
            clearCloudFiles()
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            if (autoPlayback) {
                // Auto playback is cleared before stopping, so an empty day shows the no-record
                // state only once and does not retrigger it on later loads.
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()

                playbackView?.onStopPlayback()
                playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            playbackCallback?.onLoadRecord()

            applyLocalFilter(cloudFilterData)
            if (!mVideosSelector.isSelected() && playDataInfo.getCloudTrialStatus()) {
                showCloudTipsPopup()
            }

            // cloudEnabled is a one-shot flag. It is cleared before playback starts, so only the
            // first non-empty load jumps to a position; later loads fall through to
            // startAutoPlayback.
            if (cloudEnabled) {
                cloudEnabled = false
                playbackCallback?.showPlaybackPlugin()

                var time = cloudCalendar2.timeInMillis
                // A pending flag makes playback start at the earliest cloud record instead of the
                // selected calendar time. It is consumed here.
                if (flagPending) {
                    flagPending = false
                    time = recordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
                }

                val near = recordData.timeNearCloudFile(PlaybackType.CLOUD_PLAYBACK,time)
                val sameCheckSum = recordData.getSameCheckSumCloud(time)
                // Both lookups must succeed. The stop time comes from the same-checksum file,
                // while cloud type and checksum come from the nearest file. If either is missing,
                // nothing plays and the no-record state is shown.
                if (near != null && sameCheckSum != null) {
                    playbackView?.onStartPlayback(time, sameCheckSum.stopTime, PlaybackType.CLOUD_PLAYBACK, near.cloudType, near.checksum)
                    cloudVideoList?.showOsdView(true)
                    YsPlaybackPlugin.getPlaybackStaticInfo().osdTime = time
                    cloudVideoList?.scrollToTime(time)
                } else {
                    playbackView?.onStopPlayback()
                    playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                startAutoPlayback()
            }
        }
        // Reset on every path, including the empty one.
        cloudFirstLoad = false
    }
    var flagPending: Boolean = false
    var playbackCallback: YsPlaybackCallback? = null
    protected var cloudEnabled: Boolean = false
    protected var recordData: YsPlaybackRecordData
    var isFilterVisible: Boolean = false
    var cloudDetailLoading: Boolean = false
    @BindView(R2.id.native_timeline_top)
    lateinit var native_timeline_top: FrameLayout
    @BindView(R2.id.mPopupLayout)
    lateinit var mPopupLayout: LinearLayout
    @BindView(R2.id.mCloudSpaceBtn)
    lateinit var mCloudSpaceBtn: ImageView
    @BindView(R2.id.mCloudRecordTitle)
    lateinit var mCloudRecordTitle: TextView
    @BindView(R2.id.mLocalTitleLayout)
    lateinit var mLocalTitleLayout: ConstraintLayout
    @BindView(R2.id.mLocalReddot)
    lateinit var mLocalReddot: View
    @BindView(R2.id.mVideosSelector)
    lateinit var mVideosSelector: ImageButton
    @BindView(R2.id.mFlutterLayout)
    lateinit var mFlutterLayout: FrameLayout
    @BindView(R2.id.mCloudTitleLayout)
    lateinit var mCloudTitleLayout: ConstraintLayout
    @BindView(R2.id.mLocalRecordTitle)
    lateinit var mLocalRecordTitle: TextView
    @BindView(R2.id.mLocalVideosInfoTextView)
    lateinit var mLocalVideosInfoTextView: TextView
    @BindView(R2.id.mMainLayout)
    lateinit var mMainLayout: YsPlaybackBusLayout
    @BindView(R2.id.mFilterBtn)
    lateinit var mFilterBtn: TextView
    @BindView(R2.id.mCloudListBtn)
    lateinit var mCloudListBtn: ImageView
    @BindView(R2.id.mSupernatantLayout)
    lateinit var mSupernatantLayout: LinearLayout
    @BindView(R2.id.mCloudReddot)
    lateinit var mCloudReddot: View
    @BindView(R2.id.mBusFragmentLayout)
    lateinit var mBusFragmentLayout: FrameLayout
    var mPopupView: View? = null
    @BindView(R2.id.mCloudVideosInfoTextView)
    lateinit var mCloudVideosInfoTextView: TextView
    @BindView(R2.id.mTipsLayout)
    lateinit var mTipsLayout: FrameLayout
    @BindView(R2.id.mLivePlayBtn)
    lateinit var mLivePlayBtn: TextView
    private var playbackView: YsPlaybackViewVHInterface? = null

    fun updateSensorOrientation() {
        if (playerActivity.isLandscape()) {
            playerActivity.enableSensorOrientation()
        } else {
            val wh = playDataInfo.playViewRatio
            // In portrait, rotation by sensor is allowed only when the first ratio component
            // exceeds the second. Landscape always keeps it enabled.
            if (wh[0] > wh[1]) {
                playerActivity.enableSensorOrientation()
            } else {
                playerActivity.disableSensorOrientation()
            }
        }
    }

    override fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {
        cloudVideoList?.displayCloudVideoDetail(cloudFiles)
        EventBus.getDefault().post(cloudFiles)
        // Details are merged into the stored records by matching key. Each stored file is compared
        // against every detail file, so the cost grows with the product of both list sizes.
        val iterator: MutableIterator<*> = recordData.getCloudFiles().iterator()
        while (iterator.hasNext()) {
            val cloudFile = iterator.next() as CloudFile
            val detailIterator: Iterator<*> = cloudFiles.iterator()
            while (detailIterator.hasNext()) {
                val detailFile = detailIterator.next() as CloudFile
                if (cloudFile.key == detailFile.key) {
                    // The stored object is updated in place, so every holder of that record sees
                    // the new fields.
                    cloudFile.copy(detailFile)
                    if (cloudFile.localFilter) {
                        // Prefer the first label's time for the cover picture
                        var startTime: Long = 0
                        if (cloudFile.labelList.isNullOrEmpty()) {
                            startTime = cloudFile.startTime
                        } else {
                            startTime = (cloudFile.labelList.get(0) as CloudLabel).labelTime
                        }
                        val coverUrl = FilterUtil.getLabelUrl(cloudFile, startTime, playDataInfo)
                        // A null URL leaves the existing cover unchanged.
                        if (coverUrl != null) {
                            cloudFile.coverPic = coverUrl
                        }
                    }
                }
            }
        }
        cloudDetailLoading = false
    }

    /**
     * The loading flag is cleared on failure as well, so it never stays set after a failed detail
     * request.
     */
    override fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>) {
        cloudDetailLoading = false
    }

    fun clearCloudFiles() {
        // Clearing is done by handing over an empty list rather than removing items.
        recordData.addCloudFiles(ArrayList())
    }

    fun clearLocalFiles() {
        recordData.addLocalFiles(ArrayList())
    }

    fun onCloudEmpty() {
        LogUtil.debugLog(
            TAG,
            "cloudEmpty, hasCalendar? $cloudEnabled, mCloudStatus $cloudStatus"
        )
        if (cloudEnabled) {
            if (!presenter.isLocalLoaded) {
                checkLocalVideos()
            }

            if (mVideoDays == null) {
                // Status 2 is handled as expired. The empty or expired view appears only when no
                // video days have been loaded.
                if (cloudStatus == 2) {
                    showCloudExpired()
                } else {
                    showCloudEmpty()
                    checkLocalReddot()
                }
            }
        } else if (cloudStatus == 2) {
            showCloudExpired()
            // For a non-shared device, when the expiry day count has reached its threshold or the
            // popup interval says it is due, only the local red dot is updated. Otherwise the
            // local videos are loaded if they have not been loaded yet.
            if (!playDataInfo.isShare() && (cloudExpireDay >= cloudExpireDay2 || PopupUtils.needShowPopup(
                    playDataInfo,
                    PlayBackVariable.PLAYBACK_LASTINTO_EXPIRECLOUD_TIME, true, CloudShareConfig.cloudBackDistance
                ))
            ) {
                checkLocalReddot()
            } else if (!presenter.isLocalLoaded) {
                checkLocalVideos()
            }
        } else {
            showCloudEmpty()
            // Shared devices load local videos directly instead of only marking the red dot.
            if (playDataInfo.isShare()) {
                checkLocalVideos()
            } else {
                checkLocalReddot()
            }
        }
    }

    override fun getCloudCalendar(): Calendar? = cloudCalendar2
    /**
     * Any type other than history uses the cloud day.
     */
    override fun getCloudDay(playbackType: PlaybackType): Calendar = when(playbackType) {
        PlaybackType.CLOUD_PLAYBACK -> {
            cloudCalendar2
        }
        PlaybackType.HISTORY_PLAYBACK -> {
            localCalendar
        }
        else -> cloudCalendar2
    }

    override fun getMainLayoutRealHeight(): Int {
        return mMainLayout.getRealHeight()
    }

    /**
     * Returns 0 when the matching list page has not been created.
     */
    override fun getVideoListTime(playbackType: PlaybackType): Long = when(playbackType) {
        PlaybackType.CLOUD_PLAYBACK -> {
            cloudVideoList?.getVideoListTime() ?: 0L
        }
        PlaybackType.HISTORY_PLAYBACK -> {
            localVideoList?.getVideoListTime() ?: 0L
        }
        else -> 0L
    }

    fun forceToLocal() {
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = if (isFilterVisible) View.VISIBLE else View.GONE
        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)
        mCloudListBtn.visibility = View.GONE
        val params = HashMap<String, Any>()
        params["playType"] = "local"
        params["animate"] = false
        invokeFlutterMethod(
            "onPageSelected",
            JsonUtils.toJson(params)
        )

        // The channel may not be ready yet, so send the page selection again later
        if (methodChannel == null) {
            // The retry runs once, 500 ms later, with the same arguments. It is scheduled only if
            // the channel was null at call time.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    val params = HashMap<String, Any>()
                    params["playType"] = "local"
                    params["animate"] = false
                    invokeFlutterMethod(
                        "onPageSelected",
                        JsonUtils.toJson(params)
                    )
                }
            }, 500L)
        }
        Log.i(TAG, "forceToLocal")
        if (!presenter.isLocalLoaded) {

            loadLocalRecords()
            // Playback starts only while cloudEnabled is still set, and it clears the flag, so
            // this happens at most once.
            if (cloudEnabled) {
                // The local play info takes precedence when present.
                if ((if (localPlayDataInfo != null) localPlayDataInfo!! else playDataInfo).supportPlaybackAsyn()) {
                    cloudEnabled = false
                    val startTime = localCalendar.timeInMillis
                    // Play until the end of the selected day
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(startTime)
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. A start of
                    // 08:30 gives an end of 23:59:59.999 on the same day.
                    calendar[11] = 23
                    calendar[12] = 59
                    calendar[13] = 59
                    calendar[14] = 999
                    val endTime = calendar.timeInMillis
                    playbackView?.onStartPlayback(startTime, endTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                }
            }
        }
    }

}
