package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.cache.PlayBackCacheData
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.WebUtil
import java.text.SimpleDateFormat
import java.util.Calendar

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsPlaybackBusHolder_old(
    activity: BasePlayerActivity,
    playDataInfo: IPlayDataInfo,
    private var superPlayDataInfo: IPlayDataInfo?,
    private val playbackRecordData: YsPlaybackRecordData,
    private val cloudEnable: Boolean,
    private val localEnable: Boolean,
    private val localFirst: Boolean,
    autoPlayback: Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup
): YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old,
    View.OnClickListener, ViewPager.OnPageChangeListener {

    companion object {
        const val TAG = "Playback_YsPlaybackBusHolder"

        var onClickJoinPoint: JoinPoint.StaticPart? = null

        /**
         * The static join point for `onClick` is built once, when the class loads.
         */
        init {
            initJoinPoints()
        }

        fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", YsPlaybackBusHolder_old::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old", "android.view.View", "v", "", "void"), 2695)
        }
    }

    private var mRelease = false
    private var mLastTime = 0L
    private var mCloudFilterData: CommonFilterData? = null
    private var mLocalFilterData: CommonFilterData? = null
    private var mCloudFilterSelected: CommonFilterData? = null
    private var mLocalFilterSelected: CommonFilterData? = null
    private var mIsLocalFilter = false
    private var mSelectedDate: String? = null
    private var mFecSelectFragment: FecSelectFragment? = null

    @BindView(2131428590)
    lateinit var mBusFragmentLayout: FrameLayout

    var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView

    var mCloudListLatest: ArrayList<CloudFile>? = null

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

    var mFilterPopupView: FilterDialog? = null

    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView

    var mLocalListLatest: ArrayList<CloudFile>? = null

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

    var mPopupView: View? = null

    @BindView(2131428591)
    lateinit var mSupernatantLayout: LinearLayout

    @BindView(2131427565)
    lateinit var mTipsLayout: FrameLayout

    private var mVideoDays: ArrayList<ItemVideoDay>? = null

    @BindView(2131429091)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    private var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null
    private var mPlaybackListener: YsPlaybackCallback? = null
    private var mCloudReady = false
    private var mLocalReady = false
    private var mCloudChecked = false
    private var mLocalChecked = false

    private val startDayOffset = -30
    private val cloudPluginTag = "YsCloudPlugin"
    private val devicePluginTag = "YsDevicePlugin"
    val pagerList = ArrayList<View>()
    private val context = inflater.context
    private val activity: BasePlayerActivity = activity
    private var playDataInfo: IPlayDataInfo = playDataInfo
    private val mCloudCalendar: Calendar = Calendar.getInstance()
    private val mLocalCalendar: Calendar = Calendar.getInstance()
    // storage status of the device: "0" means normal
    private var mStorageStatus = "0"
    /**
     * 8 is View.GONE.
     */
    private var mPopupVisibility = 8
    private var mFilterChanged = false
    private var mSelectedStartCalendar = Calendar.getInstance()
    private var mSelectedEndCalendar = Calendar.getInstance()
    private var mCurrentPage = 1
    /**
     * 0 is ViewPager.SCROLL_STATE_IDLE.
     */
    private var mScrollState = 0
    private var mAutoPlayback: Boolean = autoPlayback
    private var mFirstLoad = true
    // plays the latest local file when true, otherwise the earliest one
    private var mPlayLastLocalFile = true
    /**
     * A single SimpleDateFormat instance, which is not thread-safe, so use it from one thread
     * only.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var presenter: YsPlaybackBusPresenter
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    init {
        // Views must be bound before `initView()` and before any `@BindView` field is touched.
        mRootView = inflater.inflate(R.layout.playback_bus_view_old, parent, false)
        ButterKnife.bind(this, mRootView)
        initView()
        refreshCloudStatus()
        presenter = YsPlaybackBusPresenter(activity, this, playDataInfo, superPlayDataInfo, playbackRecordData)
        // Pages are added cloud first, then local, so a page index depends on which sources are
        // enabled.
        if (cloudEnable) {
            val adapter = VideosAdapter(context, playDataInfo)
            cloudVideoList = YsPlaybackBusVideoListPage_old(adapter, playDataInfo, PlaybackType.CLOUD_PLAYBACK, inflater, parent)
            cloudVideoList?.setBusVideoListListener(this)
            pagerList.add(cloudVideoList!!.mRootView)
        }
        if (localEnable) {
            val adapter = VideosAdapter(context, playDataInfo)
            localVideoList = YsPlaybackBusVideoListPage_old(adapter, playDataInfo, PlaybackType.HISTORY_PLAYBACK, inflater, parent)
            localVideoList?.setBusVideoListListener(this)
            pagerList.add(localVideoList!!.mRootView)
        }
        // The selector only makes sense with two pages, so it is hidden when either source is off.
        if (!cloudEnable || !localEnable) {
            mVideosSelector.visibility = View.GONE
        }
        mVideoListViewPager.addOnPageChangeListener(this)
        mVideoListViewPager.adapter = videoListPagerAdapter()
    }

    // returns true when the popup has not been shown for this device within the last `distance` days
    private fun needShowPopup(showType: PlayBackCacheData<Long>, needUpdate: Boolean, distance: Int): Boolean {
        // Shared devices never get the popup, and a non-positive `distance` disables it, before
        // any cache read or write.
        if (playDataInfo.isShare()) {
            return false
        }
        if (distance <= 0) {
            return false
        }
        val lastShowTime: Long = showType.get(playDataInfo.getPlayDeviceSerial())
        val currentTimeMillis = System.currentTimeMillis()
        // A zero stored time means "never shown": the result is true, and the time is recorded
        // only when `needUpdate` is set, so a check-only call leaves the cache untouched.
        if (lastShowTime == 0L) {
            if (needUpdate) {
                showType.set(playDataInfo.getPlayDeviceSerial(), currentTimeMillis)
            }
        } else {
            // The gap is measured from 23:59:59 today, not from now. With distance 1 and a last
            // show at 10:00 today, 23:59:59 minus 10:00 is about 14h, under 24h, so the result is
            // false. A show at 10:00 yesterday gives about 38h, so the result is true.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            // The time is refreshed only after the interval has passed, so repeated checks within
            // the window do not extend it.
            if (calendar.timeInMillis - lastShowTime < distance * 86400000) {
                return false
            }
            if (needUpdate) {
                showType.set(playDataInfo.getPlayDeviceSerial(), currentTimeMillis)
            }
        }
        return true
    }

    fun startPlayback(startTime: Long, type: PlaybackType, position: Int, source: String?) {
        when (type) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // Without a cloud filter, the stop time comes from the record matching `startTime`
                // by checksum. If there is no match, nothing is played.
                if (mCloudFilterSelected == null) {
                    val sameCheckSumCloud = playbackRecordData.getSameCheckSumCloud(startTime)
                    if (sameCheckSumCloud != null) {
                        mPlaybackViewVHListener?.onStartPlayback(startTime, sameCheckSumCloud.getStopTime(), type, position, source)
                    }
                } else {
                    // With a filter active, the filtered file list is handed over as a whole. An
                    // empty or null list starts nothing.
                    val listPlayCloudFiles = playbackRecordData.getListPlayCloudFiles(startTime)
                    if (listPlayCloudFiles != null && listPlayCloudFiles.size > 0) {
                        mPlaybackViewVHListener?.onStartPlayback(listPlayCloudFiles, startTime, type, position, source)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                if (!mIsLocalFilter) {
                    // `last()` throws on an empty list, so local files must exist whenever this
                    // path runs unfiltered.
                    mPlaybackViewVHListener?.onStartPlayback(startTime, playbackRecordData.getLocalFiles().last().getStopTime(),
                        PlaybackType.HISTORY_PLAYBACK, 0, null)
                } else {
                    val listPlayLocalFiles = playbackRecordData.getListPlayLocalFiles(startTime)
                    if (listPlayLocalFiles != null && listPlayLocalFiles.size > 0) {
                        mPlaybackViewVHListener?.onStartPlayback(listPlayLocalFiles, startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    }
                }
            }
            else -> {
            }
        }
    }

    fun startAutoLocalPlayback() {
        if (mAutoPlayback) {
            // The flag is cleared before anything else, so auto playback runs at most once until
            // the flag is set again.
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            if (playbackRecordData.getLocalFiles().size > 0) {
                // `mPlayLastLocalFile` picks between the newest and the oldest file's start time.
                val startTime = (if (mPlayLastLocalFile) playbackRecordData.getLocalFiles().last()
                    else playbackRecordData.getLocalFiles().first()).getStartTime()
                localVideoList?.scrollToTime(startTime)
                localVideoList?.showOsdView(true)
                // The running stream is stopped before the local one starts, and also before the
                // no-record state is shown.
                mPlaybackViewVHListener?.onStopPlayback()
                startPlayback(startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
            } else {
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
        } else {
            playbackRecordData.getLocalFiles().size
        }
    }

    fun openBuySdcardPage() {
        HikStat.onEvent(13129)
        WebUtil.openBuySdcardStorePage1(context)
    }

    fun checkLocalReddot() {
        if (mStorageStatus == "1" || mStorageStatus == "2") {
            // The local red dot is shown only while the video selector is not selected.
            if (!mVideosSelector.isSelected) {
                showLocalExceptionReddot()
            }
        }
    }

    fun checkLocalVideos() {
        if (!localEnable) {
            return
        }
        // An online parent device skips the storage status check entirely.
        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline()) {
            showLastPageAndPlayHistory()
            return
        }
        when (mStorageStatus) {
            "0" -> showLastPageAndPlayHistory()
            else -> {
                // The device counts as offline only if it and any parent are both offline. In that
                // case the offline view replaces the red dot check.
                if (!playDataInfo.isOnline()) {
                    if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline()) {
                        showDeviceOffline()
                        return
                    }
                }
                checkLocalReddot()
            }
        }
    }

    fun checkSDStatus() {
        val channelNo = playDataInfo.playSuperChannelNo()
        val superInfo = superPlayDataInfo
        // A parent with a single channel is treated as having the camera. A null channel number or
        // an offline parent falls through to the device's own status.
        val superHasCamera = if (superInfo != null && superInfo.isOnline() && channelNo != null) {
            if (superInfo.getDeviceChannelNumber() > 1) superInfo.hasCamera(channelNo) else true
        } else {
            false
        }
        // When the parent serves this camera, `mStorageStatus` keeps its previous value.
        if (superHasCamera) {
            return
        }
        mStorageStatus = playDataInfo.getDeviceStorageStatus()
    }

    override fun closeFecSelectView() {
        // Both the fragment and the listener are required. Without either, the layout stays
        // visible and the fragment reference is kept.
        if (mFecSelectFragment == null) {
            return
        }
        if (mPlaybackViewVHListener == null) {
            return
        }
        mBusFragmentLayout.visibility = View.GONE
        try {
            // The cast throws if the context is not a FragmentActivity. The exception is caught,
            // and the state below is reset anyway.
            val fragmentManager: FragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.remove(mFecSelectFragment!!)
            // Allowing state loss lets the removal go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mFecSelectFragment = null
        mPlaybackViewVHListener?.setFecViewShow(false)
    }

    override fun cloudLoadFailed(errorCode: Int, desc: String) {
        // Stale cloud files are cleared before the failure tips are shown.
        clearCloudFiles()
        val view = LayoutInflater.from(context).inflate(R.layout.playback_videolist_loadfailed_layout, null)
        // The retry button reruns the cloud status refresh.
        view.findViewById<TextView>(R.id.tips_layout_btn).setOnClickListener { refreshCloudStatus() }
        cloudVideoList?.showTipsLayout(view)
        // A pending auto playback is cancelled here, because no cloud file can start it.
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

}
