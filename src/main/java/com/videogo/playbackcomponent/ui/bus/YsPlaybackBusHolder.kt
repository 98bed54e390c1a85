package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.os.Handler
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
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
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
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Calendar

class YsPlaybackBusHolder(
    fromPage: String, activity: BasePlayerActivity,
    playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?,
    playbackRecordData: YsPlaybackRecordData,
    cloudEnable: Boolean, localEnable: Boolean, localFirst: Boolean,
    autoPlayback: Boolean, inflater: LayoutInflater, parent: ViewGroup
) : YsBusHolderBase(),
    YsPlaybackBusContract.view, YsPlaybackBusVideoListPage.BusVideoListPageListener,
    View.OnClickListener {

    private val context = inflater.context
    private val mPlayerActivity: BasePlayerActivity = activity
    private var playDataInfo: IPlayDataInfo = playDataInfo
    private var mLocalPlayDataInfo: IPlayDataInfo? = superPlayDataInfo
    private var playbackRecordData: YsPlaybackRecordData = playbackRecordData

    private val mDeviceSerial: String = fromPage
    private val mCloudCalendar: Calendar = Calendar.getInstance()
    private val mLocalCalendar: Calendar = Calendar.getInstance()
    private var mStorageStatus: String = "0"
    private var mCloudStatus: Int = 1
    private var mCloudSpaceVisibility = View.GONE
    private var mLatestCalendar: Calendar = Calendar.getInstance()
    private var mLocalLatestCalendar: Calendar = Calendar.getInstance()
    private var mRecyclerBinStatus: Int = -2

    private var mAutoPlayback: Boolean = autoPlayback
    private var mFirstWithCloudVp: Boolean = true
    private var mIsLatestFirst: Boolean = true
    private val mCloudEnabled: Boolean = cloudEnable
    private val mLocalEnabled: Boolean = localEnable
    private val mLocalFirst: Boolean = localFirst
    private val mCloudExpireDay = -30
    private val mCloudPluginName = "YsCloudPlugin"
    private val mDevicePluginName = "YsDevicePlugin"

    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private var presenter: YsPlaybackBusContract.presenter

    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null

    private var mSelectedTab: Int = 0
    private var mSelectedCalendar: Calendar? = null
    private var mCloudLoading: Boolean = false
    private var mLocalLoading: Boolean = false
    private var mFilterShowing: Boolean = false
    private var mRecyclerBinEntry: String? = null
    private var release: Boolean = false
    private var mHandler: Handler? = null
    private var mBackupTipsRunnable: Runnable? = null
    private var flutterFragment: FlutterFragment? = null
    private var mMethodChannel: MethodChannel? = null
    private var mFlutterPageIndex: Int = 0
    private var mLastClickTime: Long = 0L
    private var mCloudFilterData: CommonFilterData? = null
    private var mLocalFilterData: CommonFilterData? = null
    private var mCloudFilterSelected: CommonFilterData? = null
    private var mLocalFilterSelected: CommonFilterData? = null
    private var mIsLocalFilter: Boolean = false
    private var mLocalFilterName: String? = null
    private var mLocalFilterC3Wi: DeviceFilterInfo? = null
    private var fecSelectFragment: FecSelectFragment? = null
    private var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null
    private var mCloudListLatest: ArrayList<CloudFile>? = null
    private var mLocalListLatest: ArrayList<CloudFile>? = null
    private var mVideoDays: ArrayList<ItemVideoDay>? = null
    private var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null
    private var mPlaybackListener: YsPlaybackCallback? = null
    private var mCloudListInitialized: Boolean = false
    private var mLocalListInitialized: Boolean = false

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

    @BindView(2131427995)
    lateinit var mFlutterLayout: FrameLayout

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

    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    @BindView(2131428452)
    lateinit var native_timeline_top: FrameLayout

    init {
        // Inflated without attaching; the parent is only used for layout params. mRootView must
        // exist before ButterKnife.bind, which looks the @BindView ids up inside it.
        mRootView = inflater.inflate(R.layout.playback_bus_view, parent, false)
        ButterKnife.bind(this, mRootView)
        // Runs after binding because it uses the lateinit views; touching them before bind throws
        // UninitializedPropertyAccessException.
        initView()
        refreshCloudStatus()

        // The presenter has no initializer, so it must be assigned here before anything reads it.
        presenter = YsPlaybackBusPresenter(
            activity, this, playDataInfo, superPlayDataInfo,
            playbackRecordData
        )

        if (mCloudEnabled) {
            cloudVideoList = YsPlaybackBusVideoListPage(
                VideosAdapter(context, playDataInfo),
                playDataInfo, PlaybackType.CLOUD_PLAYBACK, inflater, parent,
                superPlayDataInfo
            )
            cloudVideoList?.setBusVideoListListener(this)
        }

        if (mLocalEnabled) {
            localVideoList = YsPlaybackBusVideoListPage(
                VideosAdapter(context, playDataInfo),
                playDataInfo, PlaybackType.HISTORY_PLAYBACK, inflater, parent,
                superPlayDataInfo
            )
            localVideoList?.setBusVideoListListener(this)
        }

        // The cloud/local selector only makes sense when both lists exist; with one source it
        // stays hidden.
        if (!mCloudEnabled || !mLocalEnabled) {
            mVideosSelector.visibility = View.GONE
        }

        initFlutterView()
    }

    // Initialised after the init block, so initFlutterView() runs before these are set
    private val mCloudChannel = "oblatix_flutter_cloud"
    private val mCloudOnlyChannel = "oblatix_flutter_cloud_only"
    private val mLocalChannel = "oblatix_flutter_local"
    private val mLocalOnlyChannel = "oblatix_flutter_local_only"
    private val mViewPagerChannel = "oblatix_flutter_view_pager"
    private var delayTimeCallback = 100L
    private var mFirstLoad: Boolean = true

    fun invokeFlutter(method: String, arguments: String) {
        // Results are ignored; with no channel set up the call does nothing.
        mMethodChannel?.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            }

            override fun notImplemented() {
            }
        })
    }

    fun startAutoPlayback() {
        // One-shot: the flag is cleared first, so later calls only fall through to the end.
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            if (playbackRecordData.localFiles.size > 0) {
                // With mIsLatestFirst the last entry of localFiles is used, otherwise the first;
                // e.g. three files start at index 2 or 0.
                val startTime = if (mIsLatestFirst) {
                    playbackRecordData.localFiles[playbackRecordData.localFiles
                        .size - 1].startTime
                } else {
                    playbackRecordData.localFiles[0].startTime
                }
                localVideoList?.scrollToTime(startTime)
                localVideoList?.showOsdView(true)
                // Any running playback is stopped before the new start time is played.
                mPlaybackViewVHListener?.onStopPlayback()
                startPlayback(startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                return
            }
            // No local files: playback stops and a no-record state is shown instead.
            mPlaybackViewVHListener?.onStopPlayback()
            mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            return
        }
        playbackRecordData.localFiles.size
    }

    fun openBuySdcardStore() {
        HikStat.onEvent(13129)
        WebUtil.openBuySdcardStorePage1(context)
    }

    override fun checkInterceptMoveEvent(direction: Int): Boolean {
        mPlaybackListener?.let {
            return it.onScrollEvent(direction)
        }
        // With no playback listener, move events are never intercepted.
        return false
    }

    fun checkLocalReddot() {
        // Only storage states "1" and "2" flag the local tab, and only while the selector is not
        // selected.
        if (mStorageStatus == "1" || mStorageStatus == "2") {
            if (!mVideosSelector.isSelected) {
                showLocalExceptionReddot()
            }
        }
    }

    fun checkLocalVideos() {
        if (!mLocalEnabled) {
            return
        }
        // An online super device always switches to local, whatever the storage status.
        mLocalPlayDataInfo?.let {
            if (it.isOnline) {
                forceToLocal()
                return
            }
        }
        // Status "0" also switches to local; any other status shows the offline message when this
        // device and the super device (if any) are both offline, and otherwise only checks the
        // reddot.
        if (mStorageStatus != "0") {
            if (!playDataInfo.isOnline) {
                if (mLocalPlayDataInfo == null) {
                    showDeviceOffline()
                    return
                }
                val iPlayDataInfo = mLocalPlayDataInfo
                if (iPlayDataInfo != null && !iPlayDataInfo.isOnline) {
                    showDeviceOffline()
                    return
                }
            }
            checkLocalReddot()
            return
        }
        forceToLocal()
    }

    fun checkSDStatus() {
        val channel = playDataInfo.playSuperChannelNo()
        var isLocalOnline = false
        mLocalPlayDataInfo?.let {
            // The super device counts as online only if it is online, the channel is known and,
            // for a device with more than one channel, it has a camera on that channel.
            isLocalOnline = if (it.isOnline && channel != null) {
                if (it.deviceChannelNumber > 1) {
                    it.hasCamera(channel)
                } else {
                    true
                }
            } else {
                false
            }
        }
        // While the super device serves this channel, the stored status is left unchanged.
        if (isLocalOnline) {
            return
        }
        mStorageStatus = playDataInfo.deviceStorageStatus
    }

    override fun closeFecSelectView() {
        // Both the fragment and the view listener are required; otherwise nothing is hidden or
        // removed.
        if (fecSelectFragment == null) {
            return
        }
        if (mPlaybackViewVHListener == null) {
            return
        }
        mBusFragmentLayout.visibility = View.GONE
        // commitAllowingStateLoss avoids the exception thrown after onSaveInstanceState; a context
        // that is not a FragmentActivity lands in the catch.
        try {
            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .remove(fecSelectFragment!!)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when removal failed, so a later call returns early.
        fecSelectFragment = null
        mPlaybackViewVHListener?.setFecViewShow(false)
    }

    override fun cloudLoadFailed(errorCode: Int, desc: String) {
        clearCloudFiles()
        // Inflated with a null parent, so root layout params in the XML are not applied.
        val failedView = LayoutInflater.from(context).inflate(
            R.layout.playback_videolist_loadfailed_layout, null
        )
        val tipsBtn = failedView.findViewById<TextView>(
            com.videogo.back.R.id.tips_layout_btn
        )
        if (isBlueTimelineTheme()) {
            tipsBtn.setTextColor(
                context.resources.getColor(com.videogo.back.R.color.color_blue_timeline_theme)
            )
        }
        // Retry re-runs the cloud status refresh rather than only reloading the list.
        tipsBtn.setOnClickListener { refreshCloudStatus() }
        NativeFlutterLayout(
            context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial
        ).addToPlatformView(
            failedView, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial
        )
        cloudVideoList?.showTipsLayout(failedView)
        // A pending auto-playback is cancelled so it does not start after the cloud list failed.
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    companion object {
        const val TAG = "YsPlaybackBusHolder"
    }
}
