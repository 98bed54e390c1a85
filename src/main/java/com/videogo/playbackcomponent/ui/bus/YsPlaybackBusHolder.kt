/*
 * Drives the playback list area under the player: a header with cloud and card (local) tabs, date
 * titles, filter and calendar buttons, and two timeline list pages hosted in a Flutter view pager.
 * Requests go out through YsPlaybackBusPresenter. Results come back through the contract callbacks
 * (hasVideoDaysSuccess, cloudLoadSuccess, localLoadSuccess and their failure forms), which fill
 * the shared YsPlaybackRecordData and push files to the list pages. When mAutoPlayback or
 * cloudEnabled is set, those callbacks also tell the playback view holder to start or stop. Shared
 * state is mostly the two day calendars, the storage and cloud status values, the filter copies
 * and the static YsPlaybackPlugin.playbackStaticInfo flags. When a list can't be shown, a tip
 * layout or React Native card takes its place. The usual call order is construction,
 * setPlaybackListener and setPlaybackVHListener, then loadVideoList.
 */
package com.videogo.playbackcomponent.ui.bus
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.request.RequestOptions
import com.facebook.react.bridge.UiThreadUtil
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.glide.GlideApp
import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloud.CloudLabel
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx
import com.videogo.playbackcomponent.ui.detect.DetectAllActivity
import com.videogo.playbackcomponent.ui.detect.DetectData
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.fec.FecSelectOperationListener
import com.videogo.playbackcomponent.ui.filter.DeviceFilterPopupView
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.CLOUD_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.PlaybackType.HISTORY_PLAYBACK
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow
import com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.data.PlayImageInfoMgr
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.WebUtil
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.plugin.common.MethodChannel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * cloudEnable and localEnable decide whether each list page exists at all; localFirst picks which
 * page loadVideoList shows first; autoPlayback makes the first successful list start playing.
 * superPlayDataInfo is optional: while it is online, the battery, offline and sleep checks let
 * local loading go ahead, and checkLocalVideos switches straight to the local page.
 */
class YsPlaybackBusHolder(
    fromPage: String, activity: BasePlayerActivity,
    playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?,
    playbackRecordData: YsPlaybackRecordData,
    cloudEnable: Boolean, localEnable: Boolean, localFirst: Boolean,
    autoPlayback: Boolean, inflater: LayoutInflater, parent: ViewGroup
) : YsBusHolderBase(),
    YsPlaybackBusContract.view, YsPlaybackBusVideoListPage.BusVideoListPageListener,
    View.OnClickListener {

    /**
     * This context is cast to FragmentActivity in initFlutterView and the FEC fragment methods,
     * and to Activity for the calendars and the device filter popup. The inflater must therefore
     * come from such an activity, or those casts throw ClassCastException.
     */
    val context = inflater.context
    private val mPlayerActivity: BasePlayerActivity = activity
    var playDataInfo: IPlayDataInfo = playDataInfo
    private var mLocalPlayDataInfo: IPlayDataInfo? = superPlayDataInfo
    private var playbackRecordData: YsPlaybackRecordData = playbackRecordData

    /**
     * Holds the fromPage argument as given. It is only passed on as the identifier of every
     * NativeFlutterLayout built for a tip view.
     */
    private val mDeviceSerial: String = fromPage
    val mCloudCalendar: Calendar = Calendar.getInstance()
    val mLocalCalendar: Calendar = Calendar.getInstance()
    /**
     * Card state kept as a string. With "0", checkLocalVideos switches to the local page; "1", "2"
     * and "9" select the error, format and no-card tips in showLocalEmpty, showSDCardStatus and
     * localLoadFailed. checkSDStatus and updateStorageStatus refresh it from
     * playDataInfo.deviceStorageStatus.
     */
    private var mStorageStatus: String = "0"
    /**
     * Cloud state from playDataInfo.cloudStatus. In this class, -2 removes the cloud page: no
     * cloud channel, local layout only. -1 replaces the cloud list with the advert or status card,
     * and 2 shows the expired card. refreshCloudStatus forces shared devices to 1 unless the value
     * is -2.
     */
    private var mCloudStatus: Int = 1
    /**
     * Visibility the cloud space button takes when the local header shows. It starts GONE and only
     * showCloudSpaceEntry raises it to VISIBLE.
     */
    private var mCloudSpaceVisibility = View.GONE
    /**
     * Day of the first cloud list received after loadVideoList emptied the caches.
     * switchToLivePlay moves mCloudCalendar back to this day.
     */
    private var mLatestCalendar: Calendar = Calendar.getInstance()
    /**
     * Local counterpart of mLatestCalendar, set by the first localLoadSuccess after a reset and
     * restored into mLocalCalendar by switchToLivePlay.
     */
    private var mLocalLatestCalendar: Calendar = Calendar.getInstance()
    /**
     * Stays -2 until refreshCloudStatus reads it, and refreshCloudStatus skips the read when
     * AppBus.isYX() is true. hasVideoDaysSuccess fetches recycler bin info for any value other
     * than 1 and -2. updateRecyclerBinStatus reloads the lists when it changes.
     */
    private var mRecyclerBinStatus: Int = -2

    /**
     * One-shot request to start playing once the next list arrives. It is set by the constructor,
     * by loadVideoList when playback is already on, and by day picks. Each load callback that
     * reaches a result clears it before it starts playback or reports no record.
     */
    var mAutoPlayback: Boolean = autoPlayback
    private var mFirstWithCloudVp: Boolean = true
    /**
     * Chooses which local file startAutoPlayback plays: the last one while true, the first one
     * once a localLoadSuccess has cleared it. updateFirstLoad(HISTORY_PLAYBACK) sets it again.
     */
    private var mIsLatestFirst: Boolean = true
    private val mCloudEnabled: Boolean = cloudEnable
    private val mLocalEnabled: Boolean = localEnable
    private val mLocalFirst: Boolean = localFirst
    /**
     * Threshold compared with mCloudExpireDay. onCloudEmpty prefers the local red dot when the
     * expiry count is at or above it. showCloudExpireReddot counts its tip window downwards from
     * it.
     */
    private val mCloudExpireDay2 = -30
    private var mCloudExpireDay = 0
    /**
     * Page names for the OblatixLog page-stay events. The device name is used while the selector
     * marks the local page, the cloud name otherwise.
     */
    private val mCloudPluginName = "YsCloudPlugin"
    private val mDevicePluginName = "YsDevicePlugin"

    /**
     * Formats mCloudCalendar so loadCloudVideos can match ItemVideoDay.day strings.
     * hasVideoDaysSuccess parses those strings with its own instances of the same yyyy-MM-dd
     * pattern.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Assigned in init and replaced in updateInfo. Its isLocalLoaded and isCloudLoaded flags
     * decide, in several places, whether a page reloads.
     */
    private var presenter: YsPlaybackBusContract.presenter

    /**
     * Each list page is created only when its source is enabled. Every use goes through ?., so
     * calls for a disabled source are skipped without error.
     */
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null

    private var mSelectedTab: Int = 0
    /**
     * Set by hasVideoDaysSuccess to the last day with cloud records. showEmpty shows the purchase
     * offer when the shown cloud day lies before it.
     */
    private var mSelectedCalendar: Calendar? = null
    private var mCloudLoading: Boolean = false
    private var mLocalLoading: Boolean = false
    /**
     * Set once a cloud filter rule arrives. From then on, showCloudLayout keeps the filter button
     * visible on the cloud page.
     */
    private var mFilterShowing: Boolean = false
    private var mRecyclerBinEntry: String? = null
    /**
     * Set by release(). The delayed local load in loadLocalCheckSleep reads it after its wait and
     * skips the load once the holder is released.
     */
    private var release: Boolean = false
    /**
     * mHandler and mBackupTipsRunnable are both non-null only while the cloud space tip is waiting
     * to appear. The runnable nulls both when it runs, and release() cancels it.
     */
    private var mHandler: Handler? = null
    private var mBackupTipsRunnable: Runnable? = null
    private var flutterFragment: FlutterFragment? = null
    /**
     * View pager channel created inside initFlutterView's posted block. Until then invokeFlutter
     * sends nothing, which is why forceToLocal sends its page selection a second time.
     */
    private var mMethodChannel: MethodChannel? = null
    private var mFlutterPageIndex: Int = 0
    private var mLastClickTime: Long = 0L
    /**
     * Working copy of the cloud filter that the dialog edits and applyCloudFilter applies. Null
     * means no cloud filter is in force, and startPlayback then plays a single record.
     */
    private var mCloudFilterData: CommonFilterData? = null
    /**
     * Working copy of the local filter. onDeviceFilterRule and switchToLivePlay reset it to null,
     * so the next dialog starts from a fresh copy of filterData.
     */
    var mLocalFilterData: CommonFilterData? = null
    /**
     * Cloud rule as last received from onCloudFilterRule. The cloud dialog is given the result of
     * its copy() in mCloudFilterData rather than this object.
     */
    private var mCloudFilterSelected: CommonFilterData? = null
    private var mLocalFilterSelected: CommonFilterData? = null
    private var mIsLocalFilter: Boolean = false
    private var mLocalFilterName: String? = null
    /**
     * Last choice confirmed in DeviceFilterPopupView. It is handed back to that popup the next
     * time it opens.
     */
    private var mLocalFilterC3Wi: DeviceFilterInfo? = null
    /**
     * Non-null while the FEC selection fragment is attached. showFecSelectView closes it when
     * called again.
     */
    private var fecSelectFragment: FecSelectFragment? = null
    /**
     * Rule errors from the last cloud rule reply. They are handed to the cloud filter dialog on
     * open and again when a new rule arrives.
     */
    private var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null
    /**
     * First cloud list received since loadVideoList last cleared this cache. switchToLivePlay
     * rebuilds the cloud list from it.
     */
    private var mCloudListLatest: ArrayList<CloudFile>? = null
    /**
     * First local list received since the last reset. switchToLivePlay restores the local list
     * from it.
     */
    private var mLocalListLatest: ArrayList<CloudFile>? = null
    /**
     * Days reported by hasVideoDaysSuccess. Null means no reply yet or an empty reply;
     * loadCloudVideos then shows the empty card without querying, and showCloudLayout may hide the
     * calendar button.
     */
    private var mVideoDays: ArrayList<ItemVideoDay>? = null
    private var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null
    var mPlaybackListener: YsPlaybackCallback? = null
    private var mCloudListInitialized: Boolean = false
    private var mLocalListInitialized: Boolean = false

    var mFilterPopupView: FilterDialog? = null
    var mPopupView: View? = null

    /**
     * Whether the local page shows the filter button. refreshCloudStatus recomputes it, and a
     * successful onDeviceFilterRule sets it.
     */
    var filterVisible: Boolean = false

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
        mRootView = inflater.inflate(R.layout.playback_bus_view, parent, false)
        // Binding must come before initView and every later use of the @BindView fields; until
        // bind runs, those lateinit properties are unset.
        ButterKnife.bind(this, mRootView)
        initView()
        // Reads cloud status, expiry days and recycler status before the presenter is built and
        // before initFlutterView uses mCloudStatus to choose channels.
        refreshCloudStatus()

        presenter = YsPlaybackBusPresenter(
            activity, this, playDataInfo, superPlayDataInfo,
            playbackRecordData
        )

        // Both list pages get their own VideosAdapter on the same playDataInfo, and this holder as
        // their listener for scroll, refresh and detail events.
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

        // With only one source there is nothing to switch to, so the cloud/local selector is
        // hidden.
        if (!mCloudEnabled || !mLocalEnabled) {
            mVideosSelector.visibility = View.GONE
        }

        // The fragment is attached now, but channel setup is posted to the main looper. When built
        // on the main thread, that setup runs only after this constructor returns and the
        // channel-name properties below hold their values.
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

    /**
     * Sends a JSON string over the view pager channel. Success, error and not-implemented replies
     * are all ignored, and nothing is sent while mMethodChannel is still null.
     */
    fun invokeFlutter(method: String, arguments: String) {
        mMethodChannel?.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            }

            override fun notImplemented() {
            }
        })
    }

    /**
     * Uses up mAutoPlayback once for the local list. With files, it scrolls to and plays from the
     * last file's start while mIsLatestFirst holds, otherwise from the first file's start. With
     * none, it stops playback and reports no record. For example, files starting at 08:00 and
     * 14:00 with mIsLatestFirst true play from 14:00.
     */
    fun startAutoPlayback() {
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            if (playbackRecordData.localFiles.size > 0) {
                val startTime = if (mIsLatestFirst) {
                    playbackRecordData.localFiles[playbackRecordData.localFiles
                        .size - 1].startTime
                } else {
                    playbackRecordData.localFiles[0].startTime
                }
                localVideoList?.scrollToTime(startTime)
                localVideoList?.showOsdView(true)
                mPlaybackViewVHListener?.onStopPlayback()
                startPlayback(startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                return
            }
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

    /**
     * The playback listener decides whether a move in this direction is intercepted. Without a
     * listener, nothing is intercepted.
     */
    override fun checkInterceptMoveEvent(direction: Int): Boolean {
        mPlaybackListener?.let {
            return it.onScrollEvent(direction)
        }
        return false
    }

    /**
     * Marks the local tab with a red dot when the card state is "1" or "2" and the local page
     * isn't showing. showLocalExceptionReddot still limits how often the dot appears.
     */
    fun checkLocalReddot() {
        if (mStorageStatus == "1" || mStorageStatus == "2") {
            if (!mVideosSelector.isSelected) {
                showLocalExceptionReddot()
            }
        }
    }

    /**
     * Decides whether to jump to the local page. An online super device or card state "0" switches
     * at once. Any other card state stays on the current page and either shows the offline tip,
     * when playDataInfo and any super device are offline, or only the local red dot.
     */
    fun checkLocalVideos() {
        if (!mLocalEnabled) {
            return
        }
        mLocalPlayDataInfo?.let {
            if (it.isOnline) {
                forceToLocal()
                return
            }
        }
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

    /**
     * Leaves mStorageStatus alone while the super device is online and covers this channel. A
     * multi-channel super device covers it only if hasCamera is true for playSuperChannelNo(); a
     * single-channel one always does. A null channel never counts as covered, so the status is
     * then re-read from playDataInfo.
     */
    fun checkSDStatus() {
        val channel = playDataInfo.playSuperChannelNo()
        var isLocalOnline = false
        mLocalPlayDataInfo?.let {
            isLocalOnline = if (it.isOnline && channel != null) {
                if (it.supportChannelNum > 1) {
                    it.hasCamera(channel)
                } else {
                    true
                }
            } else {
                false
            }
        }
        if (isLocalOnline) {
            return
        }
        mStorageStatus = playDataInfo.deviceStorageStatus.toString()
    }

    /**
     * Does nothing unless the fragment exists and a view holder listener is set.
     * commitAllowingStateLoss lets the removal go through after the activity has saved its state.
     * Failures are only printed, so fecSelectFragment is cleared and the holder told in every
     * case.
     */
    override fun closeFecSelectView() {
        if (fecSelectFragment == null) {
            return
        }
        if (mPlaybackViewVHListener == null) {
            return
        }
        mBusFragmentLayout.visibility = View.GONE
        try {
            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .remove(fecSelectFragment!!)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fecSelectFragment = null
        mPlaybackViewVHListener?.setFecViewShow(false)
    }

    /**
     * Empties the cloud files in the record data and shows a retry tip in the cloud list. A
     * pending auto playback is dropped and playback stopped, without a no-record report.
     */
    override fun cloudLoadFailed(errorCode: Int, desc: String) {
        clearCloudFiles()
        val failedView = LayoutInflater.from(context).inflate(
            R.layout.playback_videolist_loadfailed_layout, null
        )
        val tipsBtn = failedView.findViewById<TextView>(
            com.videogo.back.R.id.tips_layout_btn
        )
        // Only the retry button's text colour follows the blue timeline theme.
        if (isBlueTimelineTheme()) {
            tipsBtn.setTextColor(
                context.resources.getColor(com.videogo.back.R.color.color_blue_timeline_theme)
            )
        }
        // Retry re-runs the cloud status refresh and then reloads the list.
        tipsBtn.setOnClickListener {
            refreshCloudStatus()
            loadCloudVideos()
        }
        // Every tip view is passed through NativeFlutterLayout.addToPlatformView with its playback
        // type and mDeviceSerial before the list page shows it. The tip methods below repeat this
        // pair.
        NativeFlutterLayout(
            context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial
        ).addToPlatformView(
            failedView, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial
        )
        cloudVideoList?.showTipsLayout(failedView)
        // Unlike the empty-list paths, a failure stops playback without calling onNoRecord.
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /**
     * Set by updateFirstLoad for the cloud list and cleared at the end of every cloudLoadSuccess.
     * While set, startCloudAutoPlayback plays the last cloud file instead of the first.
     */
    private var cloudFirstLoad = false

    /**
     * Local filter rule from onDeviceFilterRule. The local dialog edits a copy kept in
     * mLocalFilterData, and its presence keeps filterVisible true in refreshCloudStatus.
     */
    var filterData: CommonFilterData? = null

    var onDeviceFilterRuleSuccess = false

    /**
     * Handles a cloud list for mCloudCalendar. The first list after a reset is cached with its
     * day. An empty list shows the empty card and ends auto playback with onNoRecord. Otherwise
     * the list is filtered and shown, and playback starts either at the time a loadVideoList call
     * asked for or through startCloudAutoPlayback.
     */
    override fun cloudLoadSuccess(cloudFiles: List<CloudFile>) {
        // Only the first list since loadVideoList cleared the cache is kept. Later day changes
        // therefore don't overwrite the state that switchToLivePlay returns to.
        if (mCloudListLatest == null) {
            mCloudListLatest = ArrayList<CloudFile>()
            mCloudListLatest?.addAll(cloudFiles)
            mLatestCalendar.setTimeInMillis(mCloudCalendar.timeInMillis)
        }
        if (cloudFiles.isEmpty()) {
            clearCloudFiles()
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()

                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            mPlaybackListener?.onLoadRecord()

            // Re-applying the current working filter makes an active cloud filter also cover the
            // new day's files; null shows every file.
            applyCloudFilter(mCloudFilterData)
            // The trial tip is offered only while the cloud page is current and the device reports
            // a cloud trial.
            if (!mVideosSelector.isSelected() && playDataInfo.getCloudTrialStatus()) {
                showCloudTipsPopup()
            }

            // A calendar given to loadVideoList is used up here once. Playback starts from its
            // exact time, or, with flagPending, from the day's first record through
            // getTotalStartTime. This path takes priority over mAutoPlayback.
            if (cloudEnabled) {
                cloudEnabled = false
                mPlaybackListener?.showPlaybackPlugin()

                var time = mCloudCalendar.timeInMillis
                if (flagPending) {
                    flagPending = false
                    time = playbackRecordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
                }

                // Playback starts only when timeNearCloudFile finds a file near the time and
                // getSameCheckSumCloud also returns one. Playback then runs to that record's
                // stopTime, with the near file's cloudType as a number (0 when absent or not
                // numeric) and its checksum.
                val near = playbackRecordData.timeNearCloudFile(PlaybackType.CLOUD_PLAYBACK,time)
                val sameCheckSum = playbackRecordData.getSameCheckSumCloud(time)
                if (near != null && sameCheckSum != null) {
                    mPlaybackViewVHListener?.onStartPlayback(time, sameCheckSum.stopTime, PlaybackType.CLOUD_PLAYBACK, near.cloudType?.toIntOrNull() ?: 0, near.checksum)
                    cloudVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = time
                    cloudVideoList?.scrollToTime(time)
                } else {
                    mPlaybackViewVHListener?.onStopPlayback()
                    mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                startCloudAutoPlayback()
            }
        }
        cloudFirstLoad = false
    }

    /**
     * The dayPlay flag from loadVideoList: the pending jump then starts at the first record of the
     * day instead of the calendar's own time.
     */
    var flagPending: Boolean = false

    /**
     * Set only by loadVideoList when given a calendar, meaning a jump to that time is pending. The
     * next successful cloud or local list, forceToLocal's immediate start or switchToLivePlay
     * clears it. onCloudEmpty and hasVideoDaysSuccess read it to follow the chosen day instead of
     * searching for one.
     */
    protected var cloudEnabled: Boolean = false

    /**
     * Guards onGetDetailInfo so only one detail request runs at a time. Both detail callbacks
     * clear it, and so does an empty request list.
     */
    var cloudDetailLoading: Boolean = false

    /**
     * In landscape, sensor rotation is always on. In portrait, it is enabled only when
     * playViewRatio's first value exceeds its second: 16 and 9 enable it, 9 and 16 or 1 and 1
     * disable it.
     */
    fun updateSensorOrientation() {
        if (mPlayerActivity.isLandscape) {
            mPlayerActivity.enableSensorOrientation()
        } else {
            val wh = playDataInfo.playViewRatio
            if (wh[0] > wh[1]) {
                mPlayerActivity.enableSensorOrientation()
            } else {
                mPlayerActivity.disableSensorOrientation()
            }
        }
    }

    /**
     * Gives the detail results to the cloud list and posts the same list on the default EventBus.
     * Each detail is then merged into the record with the same key through CloudFile.copy. For
     * records with localFilter set, the cover is replaced by FilterUtil.getLabelUrl, but only when
     * that returns a non-null URL.
     */
    override fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {
        cloudVideoList?.displayCloudVideoDetail(cloudFiles)
        EventBus.getDefault().post(cloudFiles)
        val iterator: MutableIterator<*> = playbackRecordData.cloudFiles.iterator()
        while (iterator.hasNext()) {
            val cloudFile = iterator.next() as CloudFile
            val detailIterator: Iterator<*> = cloudFiles.iterator()
            while (detailIterator.hasNext()) {
                val detailFile = detailIterator.next() as CloudFile
                if (cloudFile.key == detailFile.key) {
                    cloudFile.copy(detailFile)
                    // The cover time falls back to the file's own startTime when the record has no
                    // labels.
                    if (cloudFile.localFilter) {
                        // Prefer the first label's time for the cover picture
                        var startTime: Long = 0
                        if (cloudFile.labelList.isNullOrEmpty()) {
                            startTime = cloudFile.startTime
                        } else {
                            startTime = (cloudFile.labelList.get(0) as CloudLabel).labelTime
                        }
                        val coverUrl = FilterUtil.getLabelUrl(cloudFile, startTime, playDataInfo)
                        if (coverUrl != null) {
                            cloudFile.coverPic = coverUrl
                        }
                    }
                }
            }
        }
        // Ends the single-request guard set in onGetDetailInfo, so the next detail request can go
        // out.
        cloudDetailLoading = false
    }

    override fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>) {
        cloudDetailLoading = false
    }

    fun clearCloudFiles() {
        playbackRecordData.addCloudFiles(ArrayList())
    }

    fun clearLocalFiles() {
        playbackRecordData.addLocalFiles(ArrayList())
    }

    /**
     * Picks what the cloud page shows when no cloud records were found. With a pending jump, it
     * starts local checking if local isn't loaded yet and, when no video days exist, shows the
     * expired card (status 2) or the empty card. Without one, status 2 shows the expired card plus
     * either the local red dot or local checking. Any other status shows the empty card and moves
     * a shared device on to local checking.
     */
    fun onCloudEmpty() {
        LogUtil.debugLog(
            TAG,
            "cloudEmpty, hasCalendar? $cloudEnabled, mCloudStatus $mCloudStatus"
        )
        if (cloudEnabled) {
            if (!presenter.isLocalLoaded) {
                checkLocalVideos()
            }

            if (mVideoDays == null) {
                if (mCloudStatus == 2) {
                    showCloudExpired()
                } else {
                    showCloudEmpty()
                    checkLocalReddot()
                }
            }
        } else if (mCloudStatus == 2) {
            showCloudExpired()
            // For non-shared devices, the red dot is used when the expiry count is at or above -30
            // or when PopupUtils.needShowPopup allows it; otherwise checkLocalVideos runs if local
            // isn't loaded. For example, mCloudExpireDay -10 gives the red dot, while -45 leaves
            // the choice to needShowPopup.
            if (!playDataInfo.isShare() && (mCloudExpireDay >= mCloudExpireDay2 || PopupUtils.needShowPopup(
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
            if (playDataInfo.isShare()) {
                checkLocalVideos()
            } else {
                checkLocalReddot()
            }
        }
    }

    override fun getCloudCalendar(): Calendar? = mCloudCalendar

    /**
     * Returns the holder's own calendar objects, so a caller that changes the result changes the
     * selected day. Types other than the two list types get the cloud calendar.
     */
    override fun getCloudDay(playbackType: PlaybackType): Calendar = when(playbackType) {
        PlaybackType.CLOUD_PLAYBACK -> {
            mCloudCalendar
        }
        PlaybackType.HISTORY_PLAYBACK -> {
            mLocalCalendar
        }
        else -> mCloudCalendar
    }

    override fun getMainLayoutRealHeight(): Int {
        return mMainLayout.realHeight
    }

    /**
     * Returns 0 when the list page for the type doesn't exist, or for any other type.
     */
    override fun getVideoListTime(playbackType: PlaybackType): Long = when(playbackType) {
        PlaybackType.CLOUD_PLAYBACK -> {
            cloudVideoList?.videoListTime ?: 0L
        }
        PlaybackType.HISTORY_PLAYBACK -> {
            localVideoList?.videoListTime ?: 0L
        }
        else -> 0L
    }

    /**
     * Switches the header and selector to the local page and asks Flutter to show it without
     * animation. If local records aren't loaded, it starts the load. With a pending jump on a
     * device whose supportPlaybackAsyn() is true (the super device if present, else playDataInfo),
     * playback starts at once without waiting for the list.
     */
    fun forceToLocal() {
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = if (filterVisible) View.VISIBLE else View.GONE
        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)
        mCloudListBtn.visibility = View.GONE
        val params = HashMap<String, Any>()
        params["playType"] = "local"
        params["animate"] = false
        invokeFlutter(
            "onPageSelected",
            JsonUtils.toJson(params)
        )

        // The channel may not be ready yet, so send the page selection again later
        if (mMethodChannel == null) {
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    val params = HashMap<String, Any>()
                    params["playType"] = "local"
                    params["animate"] = false
                    invokeFlutter(
                        "onPageSelected",
                        JsonUtils.toJson(params)
                    )
                }
            }, 500L)
        }
        Log.i(TAG, "forceToLocal")
        // The immediate start below happens only on this first load; once local is loaded, a later
        // forceToLocal just switches the page.
        if (!presenter.isLocalLoaded) {

            loadLocalVideos()
            if (cloudEnabled) {
                if ((if (mLocalPlayDataInfo != null) mLocalPlayDataInfo!! else playDataInfo).supportPlaybackAsyn()) {
                    cloudEnabled = false
                    val startTime = mLocalCalendar.timeInMillis
                    // Play until the end of the selected day
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(startTime)
                    // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. A
                    // selected time of 09:30 therefore gives an end of 23:59:59.999 on the same
                    // day.
                    calendar[11] = 23
                    calendar[12] = 59
                    calendar[13] = 59
                    calendar[14] = 999
                    val endTime = calendar.timeInMillis
                    mPlaybackViewVHListener?.onStartPlayback(startTime, endTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                }
            }
        }
    }

    /**
     * Counts retries of initFlutterView's channel setup. The check there allows one retry at most.
     */
    var flutterInitRetries = 0

    /**
     * Start of the current page-stay timing in milliseconds, or 0 when nothing is being timed.
     * onStart, switchToPlayback and the page switches start it. onStop, switchToLivePlay and the
     * page switches log stays longer than one second and reset it.
     */
    var lastPlaybackTime: Long = 0

    var deviceSerial: String? = null

    /**
     * Set by applyLocalFilter and cleared in switchToLivePlay. While set, local playback uses the
     * filtered file list and the local count label stays empty.
     */
    var filterActive = false

    /**
     * Delay before initFlutterView sets up its channels. At 0 the setup still waits for a later
     * turn of the main looper.
     */
    var delayMillis: Long = 0

    fun openDiskFormatPage() {
        RNDeviceSettingNavigator.openDiskFormatPage(context, playDataInfo.playDeviceSerial)
    }

    /**
     * Whether the device's records can be searched now. Battery mode, offline and sleep mode show
     * their notice instead, unless an online related device can stand in.
     */
    fun canLoadVideos(): Boolean {
        // Checks run in the order battery, offline, sleep. A device that is both offline and in
        // battery mode therefore shows the battery tip.
        val superOnline = mLocalPlayDataInfo?.isOnline == true
        if (playDataInfo.deviceStatus == 5 && playDataInfo.deviceBatteryStatus != 3 && !superOnline) {
            showDeviceBatteryMode()
            return false
        }
        if (!playDataInfo.isOnline && !superOnline) {
            showDeviceOffline()
            return false
        }
        if (playDataInfo.isOnSleepMode && !superOnline) {
            showDeviceSleepMode()
            return false
        }
        return true
    }

    /** No records on the card: the card's state tells why (error, unformatted, none) or the day is empty. */
    fun showLocalEmpty() {
        // Same mapping as showSDCardStatus and the offline branch of localLoadFailed. Any value
        // other than "1", "2" and "9" counts as a readable card with no records on that day.
        when (mStorageStatus) {
            "1" -> showSDCardError()
            "2" -> showSDCardFormat()
            "9" -> showNoSDCard()
            else -> showEmpty(PlaybackType.HISTORY_PLAYBACK)
        }
    }

    /**
     * Wires the header buttons to onClick. One FlipTouchListener is shared by both title bars, and
     * its move value 3 asks the playback listener to scroll up.
     */
    fun initView() {
        mVideosSelector.setOnClickListener(this)
        mLivePlayBtn.setOnClickListener(this)
        mCloudListBtn.setOnClickListener(this)
        mFilterBtn.setOnClickListener(this)
        mCloudRecordTitle.setOnClickListener(this)
        mLocalRecordTitle.setOnClickListener(this)
        mCloudSpaceBtn.setOnClickListener(this)

        val listener = FlipTouchListener()
        listener.setListener(object : FlipTouchListener.FlipTouchListenerInterface {
            override fun onMove(i: Int) {
                if (i == 3) {
                    mPlaybackListener?.onScrollUp(true);
                }
            }
        })

        mCloudTitleLayout.setOnTouchListener(listener)
        mLocalTitleLayout.setOnTouchListener(listener)

        val textView: TextPaint = mCloudRecordTitle.paint
        textView.setFakeBoldText(true)
        val textView1: TextPaint = mLocalRecordTitle.paint
        textView1.setFakeBoldText(true)

        // The blue theme changes the selector icon and, while the cloud page is current, the
        // timeline top background. setPlaybackType later sets that background to white for the
        // local page.
        if (useBlueTheme()) {
            mVideosSelector.setImageResource(R.drawable.playback_component_videos_blue_selector)
            if (!mVideosSelector.isSelected) {
                native_timeline_top.setBackgroundResource(R.drawable.playback_timeline_top_bg)
            }
        }
    }

    /**
     * Stores the days that have records and picks a cloud day. With a pending jump, the selected
     * day loads. Otherwise the days with cloud records are walked: the first is loaded, and
     * mSelectedCalendar ends on the last. Without cloud records, the first recycle-bin day with
     * value 2 is loaded and onCloudEmpty runs; with them, the calendar button appears. The cloud
     * rule and recycler bin info are then fetched when allowed.
     */
    override fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>) {
        // An empty reply sets mVideoDays to null, so loadCloudVideos and showCloudLayout treat the
        // device as having no days.
        if (videoDays.isEmpty()) {
            LogUtil.debugLog("YsPlaybackBusHolder", "hasVideoDaysSuccess, videoDays empty")
            mVideoDays = null
            onCloudEmpty()
        } else {
            if (mVideoDays == null) {
                mVideoDays = ArrayList()
            } else {
                mVideoDays!!.clear()
            }
            mVideoDays!!.addAll(videoDays)

            // 是否有云录像
            var cloudVideoExist = false
            if (cloudEnabled) {
                if (loadCloudVideos()) {
                    cloudVideoExist = true
                }
            } else {
                for (videoDay in mVideoDays!!) {
                    if (videoDay.cloudStorage != null && videoDay.cloudStorage == 1 && videoDay.day != null) {
                        if (!cloudVideoExist) {
                            // Only the first matching day changes mCloudCalendar and starts a
                            // load; the guard stops later matches from starting more. A day string
                            // that doesn't fit yyyy-MM-dd makes parse throw ParseException, which
                            // isn't caught here.
                            mCloudCalendar.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                            loadCloudVideos()
                            mSelectedCalendar = Calendar.getInstance()
                            cloudVideoExist = true
                        }
                        if (mSelectedCalendar != null) {
                            // This runs for every matching day, so mSelectedCalendar ends on the
                            // last one in list order. For example, matches on days A, B and C load
                            // A and leave mSelectedCalendar at C.
                            mSelectedCalendar!!.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                        }
                    }
                }
            }

            // 是否有云回收站录像
            if (!cloudVideoExist) {
                // Only the first recycle-bin day with value 2 is loaded; break stops the search
                // there.
                for (videoDay in mVideoDays!!) {
                    if (videoDay.recycleBin != null && videoDay.recycleBin == 2 && videoDay.day != null) {
                        mCloudCalendar.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                        loadCloudVideos()
                        break
                    }
                }
                // onCloudEmpty runs even when a recycle-bin load was started just above, so the
                // empty or expired handling is applied as well.
                onCloudEmpty()
            } else {
                checkLocalReddot()
                if (!mVideosSelector.isSelected) {
                    mCloudListBtn.visibility = View.VISIBLE
                    HikStat.onEvent(13431)
                }
                mPlaybackListener?.onHasCloudVideo()
            }

            // 命中灰度，一比例灰度1，获取云服务过滤条件
            if (!playDataInfo.isShare &&
                GrayConfigType.FILTER_SHOW_CONFIG.intConfig == 1
            ) {
                // The cloud rule is fetched only for non-shared devices, and only when the gray
                // config value is 1.
                presenter.getCloudFilterRule()
            }
            // Recycler bin info supplies cloudAdClickUrl through loadRecyclerBinSuccess. It is
            // fetched on every non-empty reply unless the status is 1 or -2.
            if (mRecyclerBinStatus != 1 && mRecyclerBinStatus != -2) {
                presenter.getRecyclerBinInfo()
            }
        }
    }

    /**
     * Re-reads status values from playDataInfo; called from init, updateInfo and the cloud failure
     * tip's retry button. Shared devices never get the filter button. That one device type string
     * gets it when it lacks supportFilter and no online super device exists. Otherwise the button
     * shows only once filterData has arrived.
     */
    fun refreshCloudStatus() {
        filterVisible = when {
            playDataInfo.isShare -> false
            playDataInfo.deviceType.equals("CS-C3Wi-3F2WFRL") && !playDataInfo.supportFilter() && mLocalPlayDataInfo?.isOnline != true -> true
            else -> filterData != null
        }
        mCloudStatus = playDataInfo.cloudStatus
        mCloudExpireDay = playDataInfo.cloudExpireDay
        if (!AppBus.isYX()) {
            mRecyclerBinStatus = playDataInfo.recyclerBinStatus
        }
        // Shared devices are treated as status 1, so they skip the advert and expired paths; only
        // -2 still removes their cloud page.
        if (playDataInfo.isShare && mCloudStatus != -2) {
            mCloudStatus = 1
        }
    }

    /**
     * Attaches a FlutterFragment on the cached engine into R.id.flutter_view once. After
     * delayMillis, it opens five method channels on that engine. The list pages get the combined
     * channels when both sources are on and cloud isn't -2, otherwise the channel for their single
     * source. The view pager channel carries page selections and stat keys from Flutter, and
     * initPageView tells Flutter which pages to build.
     */
    fun initFlutterView() {
        val fm = (context as FragmentActivity).supportFragmentManager
        if (flutterFragment == null) {
            // withCachedEngine needs an engine already registered in FlutterEngineCache under this
            // id. Texture rendering with transparency lets the native views behind the fragment
            // show through.
            flutterFragment = FlutterFragment.withCachedEngine("flutter_engine_id_vertical")
                .renderMode(RenderMode.texture)
                .transparencyMode(TransparencyMode.transparent)
                .build()

            fm.beginTransaction()
                .replace(R.id.flutter_view, flutterFragment!!, "viewId" + R.id.flutter_view)
                .commit()
        }
        // Exceptions in the posted block, such as a fragment without an engine yet, are caught
        // below. flutterInitRetries is raised before the retry's own posted block runs, so only
        // one retry ever happens, and the existing fragment is reused for it.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val cloudChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, mCloudChannel)
                val cloudListChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, mCloudOnlyChannel)
                val localChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, mLocalChannel)
                val localOnlyChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, mLocalOnlyChannel)
                mMethodChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, mViewPagerChannel)
                // Cloud status -2 gives the cloud page no channel at all, just as it gets no page
                // in initPageView below.
                if (mCloudEnabled && mLocalEnabled && mCloudStatus != -2) {
                    cloudVideoList?.setFlutterChannel(cloudChannel)
                    localVideoList?.setFlutterChannel(localChannel)
                } else if (mCloudEnabled && mCloudStatus != -2) {
                    cloudVideoList?.setFlutterChannel(cloudListChannel)
                } else if (mLocalEnabled) {
                    localVideoList?.setFlutterChannel(localOnlyChannel)
                }
                showSdCardIncompatible()
                // Page selections from Flutter arrive as "cloud" or "local", with anything else
                // counted as cloud, and drive onPageChanged. "uploadUserActions" carries a stat
                // key; a non-numeric argument makes toInt throw NumberFormatException inside this
                // handler.
                mMethodChannel?.setMethodCallHandler { call, _ ->
                    when {
                        "onPageSelected" == call.method -> {
                            onPageChanged(
                                when (call.arguments.toString()) {
                                    "cloud" -> PlaybackType.CLOUD_PLAYBACK
                                    "local" -> PlaybackType.HISTORY_PLAYBACK
                                    else -> PlaybackType.CLOUD_PLAYBACK
                                }
                            )
                        }
                        "uploadUserActions" == call.method -> uploadUserActions(call.arguments.toString().toInt())
                    }
                }

                // initPageView
                HashMap<String, Any>().apply {
                    if (mCloudEnabled && mCloudStatus != -2) {
                        put("cloudEnable", true)
                    }
                    if (mLocalEnabled) {
                        put("localEnable", true)
                    }
                    put("isDeviceShared", playDataInfo.isShare)
                }.let {
                    invokeFlutter("initPageView", JsonUtils.toJson(it))
                }
            } catch (e: Exception) {
                LogUtil.e("retryTimesForInitFlutter", "retryTimesForInitFlutter")
                if (flutterInitRetries < 1) {
                    initFlutterView()
                    flutterInitRetries++
                }
            }
        }, delayMillis)
    }

    var timestamp: Long = 0

    var localLoaded = false

    var filterRuleLoaded = false

    /**
     * Shows the cloud page in the pager. Status -1 replaces the list: with no card and local
     * enabled, by the status card; otherwise by the cloud advert, while local checking goes on.
     * Any other status asks the presenter for the days with records, and hasVideoDaysSuccess takes
     * over from there.
     */
    fun showFlutterLayout() {
        mFlutterLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.VISIBLE
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.INVISIBLE
        mTipsLayout.visibility = View.GONE
        if (mCloudStatus == -1) {
            if (mStorageStatus == "9" && mLocalEnabled) {
                showFlutterStatus()
            } else {
                showCloudAd()
                mCloudTitleLayout.visibility = View.VISIBLE
                mLocalTitleLayout.visibility = View.INVISIBLE
                checkLocalVideos()
            }
            return
        }
        mFlutterLayout.visibility = View.VISIBLE
        mTipsLayout.visibility = View.GONE
        presenter.hasVideoDays()
        showCloudLayout()
    }

    /**
     * First advert button URL from the recycler bin info. When set, the cloud empty card can show
     * the purchase link, and its button opens this URL.
     */
    var cloudAdClickUrl: String? = null

    override fun loadRecyclerBinSuccess(cloudAdvertisingInfo: CloudAdvertisingInfo) {
        cloudAdClickUrl = cloudAdvertisingInfo.advertisingDetailList?.firstOrNull()?.btnClickUrl
    }

    /**
     * Entry point for reloading both lists. A calendar sets a pending jump to its time for both
     * days, and dayPlay chooses the day's first record instead; null keeps the current days and
     * sets no jump. The first-list caches are dropped and the card status refreshed, then the
     * cloud or local page is shown, which starts the loads.
     */
    override fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        calendar?.let {
            cloudEnabled = true
            flagPending = dayPlay
            mCloudCalendar.timeInMillis = calendar.timeInMillis
            mLocalCalendar.timeInMillis = calendar.timeInMillis
        }
        mCloudListLatest?.clear()
        mCloudListLatest = null
        mLocalListLatest?.clear()
        mLocalListLatest = null
        checkSDStatus()
        // No card, cloud status -1 and both sources enabled leave nothing to list, so only the
        // status card shows and nothing loads.
        if (mStorageStatus == "9" && mCloudStatus == -1 && mLocalEnabled && mCloudEnabled) {
            showFlutterStatus()
            return
        }
        // If playback is running, the reload restarts it from the new lists.
        if (mPlaybackListener?.isPlaybackOn() == true) {
            mAutoPlayback = true
        }
        // The cloud page comes first unless localFirst is set. With cloud off or -2, the selector
        // is hidden and only the local page shows.
        if (mCloudEnabled && mCloudStatus != -2) {
            if (mLocalFirst) {
                showLocalLayout2()
            } else {
                showFlutterLayout()
            }
        } else {
            mVideosSelector.visibility = View.GONE
            showLocalLayout2()
        }
        // The device filter rule is requested only for an online device that supports filters, has
        // no super device and a card state other than "9".
        if (playDataInfo.supportFilter()
                && mLocalPlayDataInfo == null
                && mStorageStatus != "9"
                && playDataInfo.isOnline()) {
            presenter.getDeviceFilterRule()
        }
    }

    /**
     * Finds mCloudCalendar's day in mVideoDays and returns true only when a cloud query was
     * started. For a matching day, cloudStorage, recycleBin and cloudSpace are checked in that
     * order, and the first equal to 1 picks the query, the recycler tip or the cloud space card.
     * No days, no match or no flag of 1 drops any pending auto playback and shows the empty card.
     */
    fun loadCloudVideos(): Boolean {
        // The placeholder card, date title and empty label show, and hasCloudFile is reset, before
        // any result arrives.
        cloudVideoList?.showMistyCard()
        showSearchDate(mCloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
        YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
        if (mVideoDays == null) {
            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
            showCloudEmpty()
            return false
        }
        // Days are compared as yyyy-MM-dd strings, so only the calendar's date matters, not its
        // time of day.
        val inputDateFormat = dateFormat.format(mCloudCalendar.timeInMillis)
        for (videoDay in mVideoDays!!) {
            if (inputDateFormat == videoDay.day) {
                videoDay.cloudStorage?.let {
                    if (it == 1) {
                        presenter.loadCloudVideo(mCloudCalendar)
                        return true
                    }
                }
                videoDay.recycleBin?.let {
                    if (it == 1) {
                        showRecyclerLayout()
                        return false
                    }
                }
                videoDay.cloudSpace?.let {
                    if (it == 1) {
                        showCloudSpace()
                        return false
                    }
                }
            }
        }
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
            mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
        }
        clearCloudFiles()
        showEmpty(PlaybackType.CLOUD_PLAYBACK)
        return false
    }

    /**
     * Resets the local date title and hasLocalFile, then queries local records for mLocalCalendar
     * with the current card status. If canLoadVideos shows a device tip instead, the query is
     * skipped, leaving localLoaded false.
     */
    fun loadLocalVideos() {
        localLoaded = false
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(mLocalCalendar, PlaybackType.HISTORY_PLAYBACK)
        if (!canLoadVideos()) {
            return
        }
        localVideoList?.showMistyCard()
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalVideo(mLocalCalendar, mStorageStatus)
    }

    /**
     * Result of a filtered local query. An empty result shows the filter-empty card and drops any
     * pending auto playback. Otherwise the filtered files replace the local list, and auto
     * playback is forced on so startAutoPlayback plays one of them right away.
     */
    override fun localFilterLoadSuccess(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isEmpty()) {
            showFilterEmpty(PlaybackType.HISTORY_PLAYBACK)
            showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
            localVideoList?.showOsdView(false)
            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        } else {
            localVideoList?.addVideoFiles(cloudFiles, mLocalCalendar)
            localVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = true
            // osdTime is only seeded while still 0, from the start of the last local file, so an
            // existing position isn't moved.
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && playbackRecordData.localFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.localFiles.last().startTime
            }
            // Setting mAutoPlayback here makes every non-empty filtered result start playing,
            // whether or not playback was requested before.
            mAutoPlayback = true
            startAutoPlayback()
        }
    }

    /**
     * Empties the local record data and lets the card status choose between a card tip and the
     * plain empty card.
     */
    override fun localLoadEmpty() {
        clearLocalFiles()
        showLocalEmpty()
    }

    /**
     * With filter set, the loaded local files are kept. An online super device always gets the
     * generic failure tip; otherwise the card state picks the tip. A pending auto playback is
     * dropped and playback stopped.
     */
    override fun localLoadFailed(errorCode: Int, desc: String, filter: Boolean) {
        LogUtil.debugLog("YsPlaybackBusHolder", "localLocadFailed. errorCode $errorCode, desc $desc")
        // A failed filtered query leaves the unfiltered list in the record data.
        if (!filter) {
            clearLocalFiles()
        }
        if (mLocalPlayDataInfo?.isOnline() == true) {
            showLocalLoadFailed()
        } else {
            when (mStorageStatus) {
                "1" -> showSDCardError()
                "2" -> showSDCardFormat()
                "9" -> showNoSDCard()
                else -> showLocalLoadFailed()
            }
        }
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /**
     * Card counterpart of cloudLoadSuccess: it caches the first list and day, then shows either
     * the empty card or the full unfiltered list, and honours a pending jump or auto playback.
     * Afterwards it clears mIsLatestFirst, may show the cloud-expired red dot, and requests the
     * device filter rule under the same conditions as loadVideoList.
     */
    override fun localLoadSuccess(cloudFiles: List<CloudFile>) {
        // Only the first list since loadVideoList cleared the cache is kept, so switchToLivePlay
        // returns to that day and list.
        if (mLocalListLatest == null) {
            mLocalListLatest = ArrayList()
            mLocalListLatest!!.addAll(cloudFiles)
            mLocalLatestCalendar.timeInMillis = mLocalCalendar.timeInMillis
        }
        if (cloudFiles.isEmpty()) {
            clearLocalFiles()
            showLocalEmpty()
            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
        } else {
            mPlaybackListener?.onLoadRecord()
            // A fresh unfiltered list always clears any local filter in the record data and shows
            // localFilesAll.
            playbackRecordData.clearLocalFilter()
            localVideoList?.addVideoFiles(playbackRecordData.localFilesAll, mLocalCalendar)
            localVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = false
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = playbackRecordData.localFilesAll.isNotEmpty()
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && playbackRecordData.localFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.localFiles.last().startTime
            }
            if (cloudEnabled) {
                cloudEnabled = false
                mPlaybackListener?.showPlaybackPlugin()
                var time = mLocalCalendar.timeInMillis
                if (flagPending) {
                    flagPending = false
                    time = playbackRecordData.getTotalStartTime(PlaybackType.HISTORY_PLAYBACK)
                }
                // Plays from the requested time to the end of the last local file, but only when
                // timeNearCloudFile finds a file near that time; otherwise it reports no record.
                if (playbackRecordData.timeNearCloudFile(PlaybackType.HISTORY_PLAYBACK, time) != null) {
                    mPlaybackViewVHListener?.onStartPlayback(time, playbackRecordData.localFiles.last().stopTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    localVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = time
                    localVideoList?.scrollToTime(time)
                } else {
                    mPlaybackViewVHListener?.onStopPlayback()
                    mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
                }
            } else {
                startAutoPlayback()
            }
        }
        // From now on, local auto playback starts from the first file, until updateFirstLoad
        // resets this.
        mIsLatestFirst = false
        // The expired-cloud red dot appears here only when no cloud files are loaded and the card
        // state is "0".
        if (mCloudStatus == 2 && playbackRecordData.cloudFiles.size == 0 && mStorageStatus == "0") {
            showCloudExpireReddot()
        }
        // filterRuleLoaded is part of the condition, so once it is true the rule isn't asked for
        // again here.
        if (!filterRuleLoaded
                && playDataInfo.supportFilter()
                && mLocalPlayDataInfo == null
                && mStorageStatus != "9"
                && playDataInfo.isOnline()) {
            presenter.getDeviceFilterRule()
        }
    }

    fun showLocalLayout2() {
        forceToLocal()
    }

    /**
     * Loads the configured cloud space image as a GIF into the button, with the default cloud disk
     * icon as placeholder and on error. Without an image, the button keeps what it shows.
     */
    fun loadCloudSpaceImage() {
        PlayImageInfoMgr.getCloudSpaceImage()?.let {
            GlideApp.with(context).clear(mCloudSpaceBtn)
            GlideApp.with(context).asGif().apply(RequestOptions.placeholderOf(com.videogo.back.R.drawable.icon_cloud_disk).error(com.videogo.back.R.drawable.icon_cloud_disk)).load(it).into(mCloudSpaceBtn)
        }
    }

    /**
     * Returns false after releasing an open filter dialog, and true when none was open.
     */
    override fun onBackPressed(): Boolean {
        mFilterPopupView?.run {
            release()
            mFilterPopupView = null
            return false
        }
        return true
    }

    /**
     * Each branch first sends its stat event. The selector's selected state is the page marker
     * used in every branch.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.videos_selector -> {
                // A selected selector means the local page is current. From local, the holder
                // switches to cloud itself and tells Flutter. Towards local, it only tells
                // Flutter, and the page change comes back through the view pager channel as
                // onPageSelected, which calls onPageChanged.
                if (mVideosSelector.isSelected) {
                    HikStat.onEvent(13160)
                    showCloudPage()
                    val map = HashMap<String, Any>()
                    map["playType"] = "cloud"
                    map["animate"] = true
                    invokeFlutter("onPageSelected", JsonUtils.toJson(map))
                } else {
                    HikStat.onEvent(13381)
                    val map = HashMap<String, Any>()
                    map["playType"] = "local"
                    map["animate"] = true
                    invokeFlutter("onPageSelected", JsonUtils.toJson(map))
                }
                // Any tip popup in mPopupLayout is removed on a page switch.
                mPopupView?.let {
                    mPopupLayout.removeView(it)
                    mPopupView = null
                    mPopupLayout.visibility = View.GONE
                }
            }
            R.id.cloud_list_button -> {
                HikStat.onEvent(13163)
                openCloudCalendar()
            }
            R.id.playback_filter_tv -> {
                HikStat.onEvent(13164)
                // On the local page, sensor rotation is turned off while a filter dialog is open
                // and restored through updateSensorOrientation on dismiss. Confirming only stores
                // the choice and stops playback.
                if (mVideosSelector.isSelected) {
                    mPlayerActivity.disableSensorOrientation()
                    // That one device type string without a rule uses DeviceFilterPopupView. Any
                    // other device needs filterData, and the dialog edits the copy kept in
                    // mLocalFilterData, which is made on first open.
                    if (playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && filterData == null) {
                        val layoutInflater = LayoutInflater.from(context)
                        val deviceFilterPopupView = DeviceFilterPopupView(layoutInflater, mLocalFilterC3Wi)
                        deviceFilterPopupView.setListener(object : DeviceFilterPopupView.DeviceFilterViewListener {
                            override fun onDismiss() {
                                updateSensorOrientation()
                            }

                            override fun onConfirm(mLocalFilterC3Wi: DeviceFilterInfo) {
                                this@YsPlaybackBusHolder.mLocalFilterC3Wi = mLocalFilterC3Wi
                                mPlaybackViewVHListener?.onStopPlayback()
                            }
                        })
                        val window = (context as Activity).window
                        deviceFilterPopupView.show(window.decorView)
                    } else {
                        // Without a local rule, the click does nothing beyond turning sensor
                        // rotation off.
                        val savedFilterData = filterData ?: return
                        if (mLocalFilterData == null) {
                            mLocalFilterData = savedFilterData.copy()
                        }
                        mFilterPopupView = FilterDialog(context, mLocalFilterData!!, playDataInfo)
                        mFilterPopupView!!.setListener(object : FilterDialog.FilterDialogListener {
                            override fun onDismiss() {
                                updateSensorOrientation()
                            }

                            override fun onConfirm(commonFilterData: CommonFilterData?) {
                                mLocalFilterData = commonFilterData
                                mPlaybackViewVHListener?.onStopPlayback()
                            }
                        })
                        mFilterPopupView!!.show()
                    }
                } else {
                    mPlayerActivity.disableSensorOrientation()
                    // The cloud dialog needs a rule from onCloudFilterRule. Confirming applies the
                    // choice to the loaded cloud files at once through applyCloudFilter, then
                    // stops playback.
                    val savedFilterData = mCloudFilterSelected ?: return
                    if (mCloudFilterData == null) {
                        mCloudFilterData = savedFilterData.copy()
                    }
                    mFilterPopupView = FilterDialog(context, mCloudFilterData!!, playDataInfo)
                    mFilterPopupView!!.setListener(object : FilterDialog.FilterDialogListener {
                        override fun onDismiss() {
                            updateSensorOrientation()
                        }

                        override fun onConfirm(commonFilterData: CommonFilterData?) {
                            mCloudFilterData = commonFilterData
                            applyCloudFilter(commonFilterData)
                            mPlaybackViewVHListener?.onStopPlayback()
                        }
                    })
                    // The rule errors go to the dialog before it shows, so it can present them.
                    mFilterPopupView!!.updateFilterRule(mCloudFilterErrorInfo)
                    mFilterPopupView!!.show()
                }
            }
            R.id.liveplay_button -> {
                HikStat.onEvent(13165)
                // 跳转至直播
                mPlaybackListener?.showLivePlayPlugin()
            }
            R.id.cloud_records_title -> {
                HikStat.onEvent(13321)
                showCalendar(PlaybackType.CLOUD_PLAYBACK)
            }
            R.id.local_records_title -> {
                HikStat.onEvent(13384)
                showCalendar(PlaybackType.HISTORY_PLAYBACK)
            }
            R.id.playback_cloudspace_btn -> {
                HikStat.onEvent(13443)
                // Without backup enabled, the try page opens only once activatedLinkto is known.
                // With backup, the React Native cloud space detail page opens.
                if (!YsPlaybackPlugin.playbackStaticInfo.activatedBackup) { // 未开通云空间云管家
                    if (YsPlaybackPlugin.playbackStaticInfo.activatedLinkto == null) {
                        return
                    }
                    mPlaybackListener?.onShowCloudSpaceTry(false)
                } else {
                    RNUtils.openCloudSpaceDetail(mPlayerActivity, 11005)
                }
            }
        }
    }

    override fun onScrollUp() {
        mPlaybackListener?.onScrollUp(true)
    }

    /**
     * Plays from a scrolled-to time. A time at or past the type's total end time reports no
     * record. Otherwise the first file at or after the time is played, starting from the later of
     * the time and that file's start. For example, a scroll to 10:00 with the next file starting
     * 10:05 plays from 10:05.
     */
    override fun onScrollToTime(time: Long, playbackType: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "onScrollToTime. time " + time)
        // getTotalEndTime bounds the check, so a scroll past the last record never searches.
        if (time >= playbackRecordData.getTotalEndTime(playbackType)) {
            this.mPlaybackViewVHListener?.onNoRecord(time, playbackType)
        } else {
            val recordFile = playbackRecordData.timeAfterCloudFile(playbackType, time)
            if (recordFile != null) {
                LogUtil.debugLog(
                    "YsPlaybackBusHolder",
                    "onScrollToTime. cloudFile startTime " + recordFile.startTime
                )
                // cloudType is passed as a number, 0 when absent or not numeric, together with the
                // file's checksum.
                this.startPlayback(
                    if (time < recordFile.startTime) recordFile.startTime else time,
                    playbackType,
                    recordFile.cloudType?.toIntOrNull() ?: 0,
                    recordFile.checksum
                )
            } else {
                this.mPlaybackViewVHListener?.onNoRecord(time, playbackType)
            }
        }
        // The playback plugin is shown in every case, including when no record was found.
        this.mPlaybackListener?.showPlaybackPlugin()
    }

    /**
     * Starts page-stay timing only when playback is on and no timing is already running.
     */
    override fun onStart() {
        if (this.mPlaybackListener?.isPlaybackOn() == true && lastPlaybackTime == 0L) {
            lastPlaybackTime = System.currentTimeMillis()
            val pageName = if (mVideosSelector.isSelected) mDevicePluginName else mCloudPluginName
            OblatixLog.log(
                PageActionEvent(pageName, 1)
            )
        }
    }

    /**
     * Stays of 1000 ms or less aren't logged. The timing resets in every case, then the presenter
     * is stopped.
     */
    override fun onStop() {
        if (lastPlaybackTime > 0) {
            val stayDuration = System.currentTimeMillis() - lastPlaybackTime
            if (stayDuration > 1000) {
                val pageName = if (mVideosSelector.isSelected) mDevicePluginName else mCloudPluginName
                OblatixLog.log(
                    PageActionEvent(pageName, 2, stayDuration)
                )
            }
            lastPlaybackTime = 0
        }
        presenter.onStop()
    }

    /**
     * Pulling to refresh switches to live only when the live button is showing and the list's day
     * is today; other days do nothing.
     */
    override fun onSwiperRefreshed(playbackType: PlaybackType) {
        if (mLivePlayBtn.visibility != View.VISIBLE) return
        val now = Calendar.getInstance()
        val calendar = if (playbackType == PlaybackType.CLOUD_PLAYBACK) this.mCloudCalendar else this.mLocalCalendar
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
            this.mPlaybackListener?.showLivePlayPlugin()
        }
    }

    override fun onTimelineGuide(playbackType: PlaybackType) {
        mPlaybackListener?.onTimelineGuide(playbackType)
    }

    /**
     * getDetailCloudFiles decides which records around cloudFile need details. An empty list ends
     * the guard at once without a request.
     */
    override fun onGetDetailInfo(cloudFile: CloudFile) {
        if (cloudDetailLoading) {
            return
        }
        cloudDetailLoading = true
        val list = playbackRecordData.getDetailCloudFiles(cloudFile)
        if (list.size == 0) {
            cloudDetailLoading = false
            return
        }
        presenter.loadCloudVideoDetail(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, list)
    }

    override fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int) {
        cloudVideoList?.onPlayWindowVerticalDragStatusChange(flag, playWindowType)
        localVideoList?.onPlayWindowVerticalDragStatusChange(flag, playWindowType)
    }

    /**
     * Shows the battery, offline or sleep tip when the device can't play and no
     * online local device is available; returns whether playback may go on.
     */
    fun checkDeviceStatus(): Boolean {
        // Same three checks, in the same order, as canLoadVideos; an online super device lets each
        // one pass.
        if (this.playDataInfo.deviceStatus == 5 && this.playDataInfo.deviceBatteryStatus != 3) {
            if (mLocalPlayDataInfo == null) {
                showDeviceBatteryMode()
                return false
            } else if (mLocalPlayDataInfo!!.isOnline) {

            } else {
                showDeviceBatteryMode()
                return false
            }
        }
        if (!this.playDataInfo.isOnline) {
            if (mLocalPlayDataInfo == null) {
                showDeviceOffline()
                return false
            } else if (mLocalPlayDataInfo!!.isOnline) {

            } else {
                showDeviceOffline()
                return false
            }
        }
        if (this.playDataInfo.isOnSleepMode) {
            if (mLocalPlayDataInfo == null) {
                showDeviceSleepMode()
                return false
            } else if (mLocalPlayDataInfo!!.isOnline) {

            } else {
                showDeviceSleepMode()
                return false
            }
        }
        return true
    }

    /**
     * Loads local records at once when the gray sleep time is 0 or less, the super device is
     * online or playback is on. Otherwise it waits that many milliseconds on a background thread.
     */
    fun loadLocalCheckSleep() {
        if (GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig <= 0) {
            this.loadLocalVideos()
            return
        }
        if (mLocalPlayDataInfo != null && mLocalPlayDataInfo!!.isOnline) {
            this.loadLocalVideos()
            return
        }
        if (this.mPlaybackListener?.isPlaybackOn() == true) {
            this.loadLocalVideos()
            return
        }
        // Wait the configured time before loading local videos, unless they were loaded meanwhile
        thread {
            Thread.sleep(GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig.toLong())
            // release() during the wait skips the load. The load itself runs through runOnUiThread
            // because it touches views and the presenter.
            if (!this.release) {
                UiThreadUtil.runOnUiThread(Runnable {
                    if (!presenter.isLocalLoaded) {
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

    /**
     * Jumps to the first cloud record: the cloud list scrolls there, then onScrollToTime starts
     * playback. A start time of 0 or less does nothing.
     */
    override fun quickPlayback() {
        val startTime = playbackRecordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
        if (startTime > 0) {
            this.scrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
            onScrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
        }
    }

    /**
     * Same mapping from card state to tip as showLocalEmpty.
     */
    fun showSDCardStatus() {
        when (mStorageStatus) {
            "1" -> showSDCardError()
            "2" -> showSDCardFormat()
            "9" -> showNoSDCard()
            else -> return this.showEmpty(PlaybackType.HISTORY_PLAYBACK)
        }
    }

    /**
     * Cancels a pending cloud space tip and marks the holder released for loadLocalCheckSleep's
     * background wait.
     */
    override fun release() {
        release = true
        if (mHandler != null && mBackupTipsRunnable != null) {
            this.mHandler!!.removeCallbacks(mBackupTipsRunnable!!)
            mHandler = null
            mBackupTipsRunnable = null
        }
    }

    /**
     * LOAD_DEVICE_INFO_TYPE and 2039 are passed to RNUtils.startCloudService as given.
     */
    fun startCloudService() {
        RNUtils.startCloudService(context, LOAD_DEVICE_INFO_TYPE, 2039, playDataInfo)
    }

    /**
     * Scrolls the matching list page without the page's own flag, showing its OSD time; other
     * types are ignored.
     */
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

    /**
     * Stores a new cloud rule and drops the working copy, so the next dialog starts from this
     * rule. The filter button and an open dialog are only updated while the cloud page is current.
     */
    override fun onCloudFilterRule(rule: CommonFilterData, errorInfo: List<CloudRuleInfo.RuleErrorInfo>?) {
        mFilterShowing = true
        mCloudFilterErrorInfo = errorInfo

        this.mCloudFilterSelected = rule
        this.mCloudFilterData = null
        if (!mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
            mFilterPopupView?.updateFilterRule(mCloudFilterErrorInfo)
            mFilterPopupView?.updateFilterRule(mCloudFilterSelected!!)

        }
    }

    /**
     * On success, stores the local rule, shows the filter option and drops the working copy so the
     * next dialog starts fresh. The button appears at once only on the local page. A failure only
     * records the failed state.
     */
    override fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?) {
        if (error == null) {
            onDeviceFilterRuleSuccess = true
            filterVisible = true
            this.filterData = rule
            this.mLocalFilterData = null
            deviceSerial = null
            if (mVideosSelector.isSelected) {
                mFilterBtn.visibility = View.VISIBLE
            }
        } else {
            onDeviceFilterRuleSuccess = false
        }
    }

    override fun setPlaybackListener(listener: YsPlaybackCallback?) {
        mPlaybackListener = listener
    }

    /**
     * The selector's selected state is the page marker read throughout this class: false for
     * cloud, true for local. Only the cloud branch checks the blue theme; local always gets the
     * default live button background and a white timeline top.
     */
    fun setPlaybackType(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                mVideosSelector.isSelected = false
                if (isBlueThemeOn()) {
                    mLivePlayBtn.setBackgroundResource(R.drawable.playback_component_liveplay_blue_bg)
                    native_timeline_top.setBackgroundResource(R.drawable.playback_timeline_top_bg)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                mVideosSelector.isSelected = true
                mLivePlayBtn.setBackgroundResource(R.drawable.playback_component_liveplay_bg)
                native_timeline_top.setBackgroundColor(Color.WHITE)
            }
            else -> {
            }
        }
    }

    override fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        mPlaybackViewVHListener = listener
    }

    /**
     * Opens the day picker for the chosen list, with sensor rotation off until a day is picked or
     * the picker is dismissed.
     */
    override fun showCalendar(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                mPlayerActivity.disableSensorOrientation()
                val calenderPopupWindow = CloudCalenderPopupWindow(
                    context as Activity, context.window.decorView,
                    playDataInfo, mCloudCalendar.time
                )
                calenderPopupWindow.setItemVideoDays(mVideoDays)
                calenderPopupWindow.setDateChangeCallback(object :
                    CloudCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        mCloudCalendar.time = calendar.time
                        calenderPopupWindow.dismiss()
                        mPlayerActivity.enableSensorOrientation()
                        // Picking a cloud day turns auto playback on. The list reloads only when
                        // video days are known; otherwise only the date title changes.
                        mAutoPlayback=true
                        if (mVideoDays != null) {
                            loadCloudVideos()
                        } else {
                            showSearchDate(mCloudCalendar, PlaybackType.CLOUD_PLAYBACK)
                        }
                    }

                    override fun onDismiss() {
                        mPlayerActivity.enableSensorOrientation()
                    }
                })
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13073)
                mPlayerActivity.disableSensorOrientation()

                val calenderPopupWindow = LocalCalenderPopupWindow(
                    context as Activity, context.window.decorView,
                    mLocalPlayDataInfo ?: playDataInfo, mLocalCalendar.time
                )
                calenderPopupWindow.setDateChangeCallback(object :
                    LocalCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        mLocalCalendar.time = calendar.time
                        calenderPopupWindow.dismiss()
                        mPlayerActivity.enableSensorOrientation()
                        mAutoPlayback=true
                        // A local day pick reruns the working filter when one exists, so the
                        // filter carries over to the new day.
                        if(mLocalFilterData!=null){
                            applyLocalFilter(mLocalFilterData!!)
                        }else{
                            loadLocalVideos()
                        }

                    }

                    override fun onDismiss() {
                        mPlayerActivity.enableSensorOrientation()
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Shared devices get the plain no-videos card; others get the React Native status card through
     * showRNLayout.
     */
    fun showCloudAd() {
        LogUtil.debugLog(
            "YsPlaybackBusHolder",
            "showCloudAd " + playDataInfo.playDeviceSerial + ", mCloudStates " + mCloudStatus + ", mSdStatus " + mStorageStatus + ", playDataInfo.isShare " + playDataInfo.isShare
        )
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
        showRNLayout()}
    }

    /**
     * Shows the cloud red dot only within cloudExpiredTipsDay days past the -30 threshold, and
     * only as often as needShowPopup allows. For example, with 7 the dot can show for
     * mCloudExpireDay from -37 to -30; with 0 it never shows.
     */
    fun showCloudExpireReddot() {
        if (CloudShareConfig.cloudExpiredTipsDay == 0) { //关闭云服务过期提示
            return
        }
        if (mCloudExpireDay <= mCloudExpireDay2 && mCloudExpireDay >= mCloudExpireDay2 - CloudShareConfig.cloudExpiredTipsDay) { //运营配置时间内红点显示提示
            if (!PopupUtils.needShowPopup(
                    playDataInfo,
                    PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME,
                    false,
                    1
                )
            ) { return }
            mCloudReddot.visibility = View.VISIBLE
            HikStat.onEvent(13428)
        }
    }

    /**
     * Builds the expired tip inside mPopupLayout, replacing any tip already there, and sizes the
     * layout to the measured popup width and its height plus 10 dp. needShowPopup decides whether
     * it shows at all.
     */
    fun showCloudExpireWithVideosPopup() {
        if (!PopupUtils.needShowPopup(
                playDataInfo,
                PlayBackVariable.CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME,
                true,
                1
            )
        ) { return }

        HikStat.onEvent(13390)
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(
            CommonUtils.dip2px(context, 15f),
            CommonUtils.dip2px(context, 5f),
            CommonUtils.dip2px(context, 5f),
            CommonUtils.dip2px(context, 5f)
        )
        val textView = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        textView.text =
            context.getText(R.string.playback_component_cloud_expired)
        textView.setOnClickListener(CloudExpireTipsClickListener(this))
        val popupClose =
            popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        popupClose.setOnClickListener(YsPlaybackBusHolderShowCloudExpireWithVideosPopup2(this))
        val spec = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.dip2px(
                context,
                100f
            ), View.MeasureSpec.UNSPECIFIED
        )
        // Measuring with UNSPECIFIED gives the popup's natural size, which the layout params below
        // copy.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (mPopupView != null) {
            mPopupLayout.removeView(mPopupView)
        }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height =
            popupView.measuredHeight + CommonUtils.dip2px(context, 10f)
        popupView.post(ExpirePopupPostRunnable(popupView))
    }

    fun showCloudExpired() {
        LogUtil.debugLog(
            "YsPlaybackBusHolder",
            "showCloudExpired " + playDataInfo.playDeviceSerial + ", mCloudStates " + mCloudStatus + ", mSdStatus " + mStorageStatus + ", playDataInfo.isShare " + playDataInfo.isShare
        )
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    /**
     * Clearing the red dot stores the time under CLOUD_EXPIRE_REDDOT_TIME for this device; that is
     * the same variable showCloudExpireReddot passes to needShowPopup.
     */
    fun showCloudLayout() {
        if (mCloudReddot.visibility == View.VISIBLE) {
            mCloudReddot.visibility = View.GONE
            HikStat.onEvent(13429)
            PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        mPopupLayout.visibility = View.GONE
        // The calendar button is hidden only when no video days are known and the status isn't 1.
        // Stats fire for whichever buttons end up visible.
        if (mVideoDays == null&&mCloudStatus!=1) {
            mCloudListBtn.visibility = View.GONE
        } else {
            mCloudListBtn.visibility = View.VISIBLE
        }
        if (mFilterShowing) {
            mFilterBtn.visibility = View.VISIBLE
        } else {
            mFilterBtn.visibility = View.GONE
        }
        if (mCloudListBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13431)
        }
        if (mFilterBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13432)
        }
        mCloudSpaceBtn.visibility = View.GONE
        mCloudTitleLayout.visibility = View.VISIBLE
        mLocalTitleLayout.visibility = View.INVISIBLE
    }

    // 显示云空间
    fun showCloudSpace() {
        // Shared devices get the no-videos card. Otherwise a React Native card built with the
        // session ID and the backup flag replaces the cloud list content.
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }
        val rnView =
            LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        val container = rnView as ViewGroup
        val launchParams = Bundle()
        launchParams.putBoolean("isSdCardActive", mStorageStatus != "9")
        launchParams.putInt("channelNo", playDataInfo.playChannelNo)
        launchParams.putBoolean("withCloudBackup", true)
        launchParams.putString("fromKey", "flutter")
        launchParams.putBoolean("isBlueThemeOn", isBlueThemeOn())
        val reactCardBean = EZReactCardBean(
            LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
            "StatusHolder",
            LocalInfo.getInstance().sessionID,
            playDataInfo.playDeviceSerial, null, null, null, launchParams
        )
        container.addView(EZReactCardView.initCard(context, reactCardBean))
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial).addToPlatformView(
            container,
            PlaybackType.CLOUD_PLAYBACK,
            mDeviceSerial
        )
        cloudVideoList?.showRnLayout(container)

    }

    /**
     * Remembers that the button should show. It appears now only if the local header is visible;
     * otherwise showLocalLayout applies the stored visibility later.
     */
    override fun showCloudSpaceEntry() {
        mCloudSpaceVisibility = View.VISIBLE
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            mCloudSpaceBtn.visibility = mCloudSpaceVisibility
            HikStat.onEvent(13442)
            loadCloudSpaceImage()
        }
    }

    /**
     * Shows the cloud space tip once: only on the local page with the button visible, never once
     * CLOUDSPACE_CLOUDSPACE_POPUP holds a time, and with at most one delayed tip pending.
     */
    override fun showCloudSpacePopup() {
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            if (mCloudSpaceBtn.visibility == View.VISIBLE) {
                if ((PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.get() ?: 0L) > 0) {
                    return
                } else {
                    if (mHandler == null) {
                        mHandler = Handler()
                        // The time is stored when the tip shows, 3 seconds after scheduling, which
                        // blocks every later tip.
                        mBackupTipsRunnable = Runnable {
                            PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.set(System.currentTimeMillis())
                            val tipsView = LayoutInflater.from(context)
                                .inflate(R.layout.playback_cloudspace_tips_layout, null)
                            val textView = tipsView.findViewById<TextView>(R.id.tips_popup_tv)
                            textView.text =
                                context.getString(R.string.playback_cloudspace_entry_tips)
                            val tipsTriangle = tipsView.findViewById<View>(
                                R.id.tips_popup_triangle
                            )
                            PopupUtils.showDownView(
                                context,
                                mCloudSpaceBtn, tipsTriangle, tipsView
                            )
                            mBackupTipsRunnable = null
                            mHandler = null
                        }
                        mHandler!!.postDelayed(mBackupTipsRunnable!!, 3000)

                    }
                }
            }
        }
    }

    /**
     * Shows the cloud trial tip in mPopupLayout unless the device is shared, another tip is
     * already up or needShowPopup declines. Tapping the text opens cloud messages; either tap
     * removes the tip.
     */
    fun showCloudTipsPopup() {
        if (playDataInfo.isShare) {
            return
        }
        if (mPopupView != null) {
            return
        }
        // The value 10 * 1000 is passed to needShowPopup as given.
        if (!PopupUtils.needShowPopup(
                playDataInfo, PlayBackVariable.PLAYBACK_CLOUDTIPS_SHOW_TIME, true, 10 * 1000)) {
            return
        }
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(
            CommonUtils.dip2px(context, 15.toFloat()), CommonUtils.dip2px(context, 5.toFloat()),
            CommonUtils.dip2px(context, 5.toFloat()), CommonUtils.dip2px(context, 5.toFloat()))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_component_cloud_tips)
        tipsTv.setOnClickListener {
            mPopupLayout.removeView(mPopupView)
            mPopupView = null
            mPlaybackViewVHListener?.openCloudMessage()
            HikStat.onEvent(11569)
        }
        val closeBtn = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        closeBtn.setOnClickListener {
            mPopupLayout.removeView(mPopupView)
            mPopupView = null
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.dip2px(context, 100f), 0)
        popupView.measure(0, 0)
        if (mPopupView != null) {
            mPopupLayout.removeView(mPopupView)
        }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        val layoutParams = mPopupLayout.layoutParams
        layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)
        // After layout, the arrow image slides right by 70% of its own width and back, one second
        // each way, without end. The background is drawn from the arrow's right edge and the
        // popup's laid-out height.
        popupView.post {
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0.7f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            animation.repeatCount = -1
            animation.duration = 1000
            animation.interpolator = LinearInterpolator()
            animation.repeatMode = Animation.REVERSE
            popupView.findViewById<View>(R.id.tips_popup_img).startAnimation(animation)
            popupView.setBackgroundDrawable(
                PopupBackgroundDrawable(
                    Color.parseColor("#1da1f2"),
                    popupView.findViewById<View>(R.id.tips_popup_img).right, popupView.height,
                    CommonUtils.dip2px(popupView.context, 5f).toFloat()))
        }
    }

    /**
     * Only the cloud type opens the detection page. Its data travels through the static DetectData
     * fields, which are set here before DetectAllActivity starts.
     */
    override fun showDetection(detections: List<DetectionInfo>,
                               cloudFilesInCard: List<CloudFile>, playbackType: PlaybackType) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            HikStat.onEvent(13162)
            DetectData.playDataInfo = playDataInfo
            DetectData.playbackRecordData = playbackRecordData
            DetectData.detectInfos = detections
            DetectData.calendar = mCloudCalendar
            DetectData.cloudFilesInCard = cloudFilesInCard
            DetectAllActivity.activityStart(context)
        }
    }

    /**
     * The battery, offline and sleep tips are shown in the local list only, and only when that
     * page exists.
     */
    fun showDeviceBatteryMode() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_batterymode_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                mDeviceSerial)
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    fun showDeviceOffline() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_offline_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                mDeviceSerial)
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    fun showDeviceSleepMode() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_sleepmode_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                mDeviceSerial)
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    /**
     * Builds the empty card for one list. For cloud, when the shown day lies before
     * mSelectedCalendar and an advert URL exists, the day buttons give way to the purchase text
     * and button. Otherwise, as for local, the next-day button is hidden when the shown day is
     * today.
     */
    fun showEmpty(playbackType: PlaybackType) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_empty_layout, null)
        val lastDayTv = popupView.findViewById<TextView>(R.id.empty_lastday)
        val nextDayTv = popupView.findViewById<TextView>(R.id.empty_nextDay)
        val nextLayout = popupView.findViewById<LinearLayout>(R.id.next_layout)
        val viewDetailTv = popupView.findViewById<TextView>(R.id.viewdetail_tv)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (isBlueButtonStyle()) {
                    lastDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    nextDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    viewDetailTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                }
                val calendar = mSelectedCalendar
                // mSelectedCalendar is the last day with cloud records, so an earlier, empty day
                // is treated as a candidate for the purchase offer.
                if (calendar != null && mCloudCalendar.before(calendar) &&
                    !TextUtils.isEmpty(cloudAdClickUrl)) {
                    nextLayout.visibility = View.GONE
                    viewDetailTv.visibility = View.VISIBLE
                    val tipsImg = popupView.findViewById<ImageView>(R.id.tips_imgview)
                    tipsImg.visibility = View.GONE
                    val subTitle = popupView.findViewById<TextView>(R.id.videolist_empty_subtitle)
                    subTitle.text = context.getString(R.string.playback_recycler_buy)
                    subTitle.visibility = View.VISIBLE
                } else {
                    // 选择的就是当天的回放,且没有云录像,下一天应该隐藏.
                    val now = Calendar.getInstance()
                    if ((mCloudCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                                && mCloudCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                        && mCloudCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                        nextDayTv.visibility = View.GONE
                    }
                }
                NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
                if (cloudVideoList != null) {
                    cloudVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // 选择的就是当天的回放,且没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((mLocalCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && mLocalCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && mLocalCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
                    .addToPlatformView(
                        popupView, PlaybackType.HISTORY_PLAYBACK,
                        mDeviceSerial)
                if (localVideoList != null) {
                    localVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            else -> {
            }
        }
        lastDayTv.setOnClickListener { // 前一天
            mPlaybackViewVHListener?.onLastDay(playbackType)
        }
        nextDayTv.setOnClickListener { // 后一天
            mPlaybackViewVHListener?.onNextDay(playbackType)
        }
        /*购买查看全部*/
        viewDetailTv.setOnClickListener {
            if (!TextUtils.isEmpty(cloudAdClickUrl)) {
                mPlaybackViewVHListener?.openCommonPage(cloudAdClickUrl)
            }
        }
    }

    /**
     * Toggles: a second call closes the fragment. The fragment is seeded with the device's last
     * FEC modes and supported correction types, and mode picks go straight to the view holder.
     */
    override fun showFecSelectView() {
        if (fecSelectFragment != null) {
            closeFecSelectView()
            return
        }
        mBusFragmentLayout.visibility = View.VISIBLE
        fecSelectFragment = FecSelectFragment()
        fecSelectFragment?.setFecInfo(playDataInfo.lastFecCorrectMode,
            playDataInfo.lastFecPlaceMode,
            playDataInfo.supportFecCeilingCorrectType(),
            playDataInfo.supportFecWallCorrectType())
        fecSelectFragment?.setFecSelectOperationListener(object : FecSelectOperationListener {
            override fun onFecSelectClose() {
                closeFecSelectView()
            }

            override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                mPlaybackViewVHListener?.changeFecMode(placeMode, correctMode)
            }
        })
        // commitAllowingStateLoss lets the add go through after the activity saved its state.
        // Failures are only printed, and the holder is told the view shows in either case.
        try {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.playback_bus_fragment, fecSelectFragment!!)
            fragmentTransaction.show(fecSelectFragment!!)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPlaybackViewVHListener?.setFecViewShow(true)
    }

    /**
     * Like showEmpty, but with the filter-no-results title and no purchase path. Cloud shows the
     * subtitle; local shows its own image instead of the default one.
     */
    fun showFilterEmpty(playbackType: PlaybackType) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_empty_layout, null)
        val lastDayTv = popupView.findViewById<TextView>(R.id.empty_lastday)
        val nextDayTv = popupView.findViewById<TextView>(R.id.empty_nextDay)
        val tipsImg = popupView.findViewById<ImageView>(R.id.tips_imgview)
        val titleText = popupView.findViewById<TextView>(R.id.videolist_empty_title)
        val subTitleText = popupView.findViewById<TextView>(R.id.videolist_empty_subtitle)
        tipsImg.visibility = View.GONE
        titleText.text = context.getString(R.string.playback_filter_nocloud)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (isBlueButtonStyle()) {
                    lastDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    nextDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                }

                // 选择的就是当天的回放,且当天没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((mCloudCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && mCloudCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && mCloudCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                subTitleText.visibility = View.VISIBLE
                NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
                if (cloudVideoList != null) {
                    cloudVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // 选择的就是当天的回放,且当天没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((mLocalCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && mLocalCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && mLocalCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                tipsImg.visibility = View.VISIBLE
                tipsImg.setBackgroundResource(R.drawable.choose_empty_2x)
                NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
                if (localVideoList != null) {
                    localVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }

            else -> {}
        }
        lastDayTv.setOnClickListener { // 前一天
            mPlaybackViewVHListener?.onLastDay(playbackType)
        }
        nextDayTv.setOnClickListener { // 后一天
            mPlaybackViewVHListener?.onNextDay(playbackType)
        }
    }

    /**
     * Sets a list's info text. When the click-to-list phrase is found after index 0, everything
     * from one character past its start to the end becomes a link to the cloud calendar. Only the
     * cloud text view gets link movement, so only it reacts to taps. An empty string just clears
     * the text.
     */
    fun showLabelInfo(strLabel: String, playbackType: PlaybackType) {
        if (strLabel.isNotEmpty()) {
            val obiPoint = context.getString(R.string.playback_clickto_cloudlist)
            val nPos = strLabel.indexOf(obiPoint)
            // When the phrase is missing or at index 0, each digit is coloured instead. For
            // example, in a label "3 videos, 12 faces" the 3, the 1 and the 2 are coloured.
            if (nPos > 0) {
                val mSpannableStringBuilder = SpannableStringBuilder()
                mSpannableStringBuilder.append(strLabel)
                mSpannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openCloudCalendar()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        if (isBlueThemeOn()) {
                            ds.color = ContextCompat.getColor(context, R.color.color_blue_timeline_theme)
                        } else {
                            ds.color = ContextCompat.getColor(context, R.color.color_select)
                        }
                        ds.isUnderlineText = false
                    }
                }, nPos + 1, strLabel.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                    mCloudVideosInfoTextView.text = mSpannableStringBuilder
                    mCloudVideosInfoTextView.movementMethod = LinkMovementMethod.getInstance()
                } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                    mLocalVideosInfoTextView.text = mSpannableStringBuilder
                }
            } else {
                val mSpannableStringBuilder = SpannableStringBuilder()
                mSpannableStringBuilder.append(strLabel)
                for (i in 0 until strLabel.length) {
                    if (Character.isDigit(strLabel[i])) {
                        mSpannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.c33)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                    mCloudVideosInfoTextView.text = mSpannableStringBuilder
                } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                    mLocalVideosInfoTextView.text = mSpannableStringBuilder
                }
            }
        } else {
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                mCloudVideosInfoTextView.text = strLabel
            } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                mLocalVideosInfoTextView.text = strLabel
            }
        }
    }

    /**
     * needShowPopup limits how often this red dot shows. showLocalLayout stores the time under the
     * same variable when it clears the dot.
     */
    fun showLocalExceptionReddot() {
        if (!PopupUtils.needShowPopup(playDataInfo, PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME, false, 1)) {
            return
        }

        mLocalReddot.visibility = VISIBLE
    }

    /**
     * Switches the header to the local page. Clearing the red dot records its time, the cloud
     * calendar button hides, and the filter and cloud space buttons follow filterVisible and
     * mCloudSpaceVisibility.
     */
    fun showLocalLayout() {
        if (mLocalReddot.visibility == VISIBLE) {
            mLocalReddot.visibility = GONE
            val sharedUtil = PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME
            sharedUtil[playDataInfo.playDeviceSerial] = System.currentTimeMillis()
        }
        mCloudListBtn.visibility = GONE
        mFilterBtn.visibility = if (filterVisible) VISIBLE else GONE
        mCloudSpaceBtn.visibility = mCloudSpaceVisibility
        // 埋点: 本地录像显示云空间按钮
        if (mCloudSpaceVisibility == 0) {
            HikStat.onEvent(13442)
            loadCloudSpaceImage()
        }
        mCloudTitleLayout.visibility = INVISIBLE
        mLocalTitleLayout.visibility = VISIBLE
    }

    /**
     * React Native card for a device without cloud videos. Unlike showRNLayout, it passes no
     * session ID and sets isShowIntroduce.
     */
    fun showNoCloudVideoRNLayout() {
        LogUtil.debugLog("YsPlaybackBusHolder", "showNoCloudVideoRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $mCloudStatus")
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        val pRnParent = pView as ViewGroup
        val bundle = Bundle().apply {
            putInt("channelNo", playDataInfo.playChannelNo)
            putBoolean("isShowIntroduce", true)
            putString("fromKey", "flutter")
            putBoolean("isBlueThemeOn", isBlueThemeOn())
        }
        val rnCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", null, playDataInfo.playDeviceSerial, null, null, null, bundle)
        pRnParent.addView(EZReactCardView.initCard(context, rnCardBean))
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial).addToPlatformView(pRnParent, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
        cloudVideoList?.showRnLayout(pRnParent)
    }

    /**
     * Pet feeders get the unsupported card and shared devices the no-videos card. Every other
     * device gets the no-card tip with its own stat.
     */
    fun showNoSDCard() {
        if (playDataInfo.isPetFeeder) {// 智能投喂(宠物喂食)不支持本地录像
            showNoSupportLocal()
        } else if (playDataInfo.isShare) {//如果是分享的设备，显示无本地录像
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            HikStat.onEvent(13391)
            val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_local_sdtips, null)
            val pText = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_tvmain)
            val pSubText = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_tvsub)
            val pButton = pView.findViewById<Button>(com.videogo.back.R.id.tips_layout_btn)
            // Hard-disk devices get the no-disk text with no subtitle or button. Others get a
            // button that opens the disk format page.
            if (playDataInfo.isHardDisk) {
                pText.text = context.getString(R.string.local_sd_nodisk)
                pSubText.visibility = GONE
                pButton.visibility = GONE
            } else {
                pButton.setOnClickListener { openDiskFormatPage() }
            }
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            localVideoList?.showTipsLayout(pView)
        }
    }

    fun showNoSupportLocal() {
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_nosupportlocal_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
        localVideoList?.showTipsLayout(pView)
    }

    override fun showOsdView(playbackType: PlaybackType) {
        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.showOsdView(true)
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            localVideoList?.showOsdView(true)
        }
    }

    fun showRNLayout() {
        LogUtil.debugLog("YsPlaybackBusHolder", "showRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $mCloudStatus, mSdStatus $mStorageStatus")
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        val pRnParent = pView as ViewGroup
        val bundle = Bundle().apply {
            putBoolean("isSdCardActive", mStorageStatus != "9")
            putInt("channelNo", playDataInfo.playChannelNo)
            putBoolean("withCloudBackup", false)
            putBoolean("isShowIntroduce", false)
            putString("fromKey", "flutter")
            putBoolean("isBlueThemeOn", isBlueThemeOn())
        }
        val rnCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", LocalInfo.getInstance().sessionID, playDataInfo.playDeviceSerial, null, null, null, bundle)
        pRnParent.addView(EZReactCardView.initCard(context, rnCardBean))
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial).addToPlatformView(pRnParent, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
        cloudVideoList?.showRnLayout(pRnParent)
    }

    /**
     * Recycle bin tip; its button opens the cloud service page through startCloudService.
     */
    fun showRecyclerLayout() {
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_recycler_layout, null)
        val pButton = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_btn)
        pButton.setOnClickListener { startCloudService() }
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
        cloudVideoList?.showTipsLayout(pView)
    }

    fun showSDCardError() {
        if (playDataInfo.isShare) {//如果是分享的设备，显示无本地录像
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sd_error, null)
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            localVideoList?.showTipsLayout(pView)
        }
    }

    /**
     * Runs the base class handling first, then the local list page's own.
     */
    override fun showSdCardIncompatible() {
        super.showSdCardIncompatible()
        localVideoList?.showSdCardIncompatible()
    }

    /**
     * Today's date shows the today-records text; any other day shows month and day in MM-dd form.
     * Year, month and day must all match for today.
     */
    fun showSearchDate(calendar: Calendar, playbackType: PlaybackType) {
        var text: String
        val currentDay = Calendar.getInstance()
        if (calendar[Calendar.YEAR] == currentDay[Calendar.YEAR] && calendar[Calendar.MONTH] == currentDay[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == currentDay[Calendar.DAY_OF_MONTH]) {
            text = context.getString(R.string.playback_component_totay_records)
        } else {
            text = SimpleDateFormat("MM-dd").format(calendar.timeInMillis)
        }

        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            mCloudRecordTitle.text = text
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            mLocalRecordTitle.text = text
        }

    }

    /**
     * Shared devices use this single no-videos card for both lists; the type only picks the list
     * page.
     */
    fun showShareEmpty(playbackType: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "showShareEmpty, playbackType $playbackType")
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_novideos_layout, null)

        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.CLOUD_PLAYBACK, mDeviceSerial)
            cloudVideoList?.showTipsLayout(pView)
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
            localVideoList?.showTipsLayout(pView)
        }
    }

    /**
     * 云存储回放是否支持筛选
     */
    var cloudFilterSupported: Boolean = false

    /**
     * 本地录像回放是否支持筛选
     */
    var localFilterSupported: Boolean = false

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
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                mPlayWindow.timeInMillis = mCloudCalendar.timeInMillis
            }
            HISTORY_PLAYBACK -> {
                mPlayWindow.timeInMillis = mLocalCalendar.timeInMillis
            }
            else -> {
            }
        }
        // Only the hour, minute and second of strOsd are used, placed onto the list's current day.
        // For example, "14:05:30" on the cloud day gives that day at 14:05:30. A string not in
        // HH:mm:ss makes parse throw ParseException.
        val currentOsd = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        currentOsd.time = simpleDateFormat.parse(strOsd)
        mPlayWindow[Calendar.HOUR_OF_DAY] = currentOsd[Calendar.HOUR_OF_DAY]
        mPlayWindow[Calendar.MINUTE] = currentOsd[Calendar.MINUTE]
        mPlayWindow[Calendar.SECOND] = currentOsd[Calendar.SECOND]

        // 弹出拾取器背景半透明
        val lp: WindowManager.LayoutParams = mPlayerActivity.window.attributes
        lp.alpha = 0.7f
        mPlayerActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mPlayerActivity.window.attributes = lp
        val popupView: View = LayoutInflater.from(mPlayerActivity)
            .inflate(R.layout.osd_timepicker_layout, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtils.dip2px(mPlayerActivity, 350f))
        popupWindow.setOutsideTouchable(true)
        val hourPicker: NumberPicker = popupView.findViewById(R.id.hour_picker)
        val minPicker: NumberPicker = popupView.findViewById(R.id.min_picker)
        val secPicker: NumberPicker = popupView.findViewById(R.id.sec_picker)
        val cancel: TextView = popupView.findViewById(R.id.osd_picker_cancel)
        val ok: TextView = popupView.findViewById(R.id.osd_picker_ok)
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
        // The divider is a private NumberPicker field, so it is reached by reflection and set to a
        // transparent drawable on each picker. A missing field makes getDeclaredField throw
        // NoSuchFieldException, which this method declares.
        if (pf != null) {
            pf.setAccessible(true)
            pf[hourPicker] = ColorDrawable(Color.TRANSPARENT)
            pf[minPicker] = ColorDrawable(Color.TRANSPARENT)
            pf[secPicker] = ColorDrawable(Color.TRANSPARENT)
        }
        cancel.setOnClickListener { popupWindow.dismiss() }
        // Confirming reloads both lists through loadVideoList at the picked time, which also sets
        // the pending jump to exactly that time.
        ok.setOnClickListener {
            mPlayWindow[Calendar.HOUR_OF_DAY] = hourPicker.value
            mPlayWindow[Calendar.MINUTE] = minPicker.value
            mPlayWindow[Calendar.SECOND] = secPicker.value
            popupWindow.dismiss()
            loadVideoList(mPlayWindow, false)
        }
        val formatListener = NumberPicker.Formatter { i -> String.format("%02d", i) }
        hourPicker.setFormatter(formatListener)
        minPicker.setFormatter(formatListener)
        secPicker.setFormatter(formatListener)
        // Sensor rotation stays off while the picker is open. The dismiss listener undoes the
        // dimming and restores rotation.
        onOrientationChanged(false)
        popupWindow.setAnimationStyle(R.style.pop_bottom)
        popupWindow.showAtLocation(
            mPlayerActivity.findViewById<View>(R.id.main_layout),
            Gravity.BOTTOM,
            0,
            0
        )
        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            // 弹窗取消时，恢复背景显示原样
            val lp1: WindowManager.LayoutParams = mPlayerActivity.getWindow().getAttributes()
            lp1.alpha = 1f
            mPlayerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            mPlayerActivity.getWindow().setAttributes(lp1)
            onOrientationChanged(true)
        })
    }

    /**
     * 当前回放类型是否支持筛选
     */
    @Override
    override fun supportFilter(playbackType: PlaybackType): Boolean {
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
        // Hides the list layer, clears filters and pending playback, then resets each list that
        // has a cached first list back to that list and its day. Each restored list scrolls to the
        // end of its last file with videoType 1 or 2. Finally the page stay is logged and the
        // filter state reset.
        mSupernatantLayout.visibility = View.INVISIBLE
        cloudVideoList?.apply {
            showOsdView(false)
        }
        localVideoList?.apply {
            showOsdView(false)
        }
        // The record data drops its filter results only for a list whose working filter is set.
        if (mCloudFilterData != null) {
            YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = false
            playbackRecordData.clearCloudFilter()
        }
        if (mLocalFilterData != null) {
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = false
            playbackRecordData.clearLocalFilter()
        }
        mAutoPlayback = false
        cloudEnabled = false
        /*
         * 云存储视频列表为空就对应的回放模式刷新界面，什么都不做
         * */if (mCloudListLatest != null) {
            //判断是否为初始状态
            if (!mCloudListLatest!!.isEmpty()) {
                // The days are compared by DAY_OF_YEAR only. If the cached day is still shown,
                // only a filtered list is redrawn from the current record data; otherwise the
                // cached files are put back into the record data and the list.
                cloudVideoList?.clearVideoLoadedFlag()
                //判断两个日历是否来自一天
                if (mLatestCalendar.get(Calendar.DAY_OF_YEAR)
                    == mCloudCalendar.get(Calendar.DAY_OF_YEAR)
                ) {
                    //查询条件不为空的情况下
                    if (mCloudFilterData != null) {
                        cloudVideoList?.apply {
                            addVideoFiles(playbackRecordData.cloudFiles, mLatestCalendar)
                            showVideoList()
                        }
                    }
                } else {
                    // The cached list becomes the record data's cloud files again, since the shown
                    // day differs from the cached one.
                    playbackRecordData.addCloudFiles(mCloudListLatest!!)
                    cloudVideoList?.apply {
                        addVideoFiles(mCloudListLatest!!, mLatestCalendar)
                        showVideoList()
                    }
                }
                // The walk goes backwards, so the scroll lands on the latest file of type 1 or 2.
                // For example, types [1, 3, 2, 3] scroll to the stop time of the third file.
                var i: Int = playbackRecordData.cloudFiles.size - 1
                while (i >= 0) {
                    val cloudFile: CloudFile = playbackRecordData.cloudFiles[i]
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
                playbackRecordData.addCloudFiles(mCloudListLatest!!)
                // An empty cached list still replaces the record data, so the cloud page shows
                // empty for the cached day.
                showEmpty(CLOUD_PLAYBACK)
            }
            updateLabelInfo(CLOUD_PLAYBACK)
            // The shown cloud day returns to the cached day in every case where a cache exists.
            mCloudCalendar.timeInMillis = mLatestCalendar.timeInMillis
            showSearchDate(mCloudCalendar, CLOUD_PLAYBACK)
        }
        /*
         * 本地录像视频列表为空就对应的回放模式刷新界面，什么都不做
         * */if (mLocalListLatest != null) {
            if (!mLocalListLatest!!.isEmpty()) {
                localVideoList?.clearVideoLoadedFlag()
                // Same DAY_OF_YEAR comparison as for cloud. A filtered list is redrawn from the
                // current local files; otherwise the cached files return.
                if (mLocalLatestCalendar.get(Calendar.DAY_OF_YEAR)
                    == mLocalCalendar.get(Calendar.DAY_OF_YEAR)
                ) {
                    if (mLocalFilterData != null) {
                        localVideoList?.apply {
                            addVideoFiles(playbackRecordData.localFiles, mLocalLatestCalendar)
                            showVideoList()
                        }
                    }
                } else {
                    playbackRecordData.addLocalFiles(mLocalListLatest!!)
                    localVideoList?.apply {
                        addVideoFiles(mLocalListLatest!!, mLocalLatestCalendar)
                        showVideoList()
                    }
                }
                var i: Int = playbackRecordData.localFiles.size - 1
                while (i >= 0) {
                    val cloudFile: CloudFile = playbackRecordData.localFiles[i]
                    if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                        localVideoList?.scrollToTime(cloudFile.stopTime, true)
                        break
                    }
                    i--
                }
            } else {
                playbackRecordData.addLocalFiles(mLocalListLatest!!)
                showLocalEmpty()
            }
            updateLabelInfo(HISTORY_PLAYBACK)
            mLocalCalendar.timeInMillis = mLocalLatestCalendar.timeInMillis
            showSearchDate(mLocalCalendar, HISTORY_PLAYBACK)
        }
        // The stay is logged under the page name current at the switch, when longer than one
        // second.
        if (lastPlaybackTime > 0) {
            val duration: Long = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                val pageName: String =
                    if (mVideosSelector.isSelected()) mDevicePluginName else mCloudPluginName
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlaybackTime = 0
        }
        // Both working filters are dropped after the restore above, which needed them to decide
        // what to redraw.
        mCloudFilterData = null
        mLocalFilterData = null
        filterActive = false
        deviceSerial = null
        // The live switch sends (-1, 1) to both list pages; switchToPlayback sends (-1, 2).
        onPlayWindowVerticalDragStatusChange(-1, 1)
    }

    /**
     * 切换回回放
     */
    @Override
    override fun switchToPlayback() {
        // Shows the list layer again and starts page-stay timing if none is running.
        mSupernatantLayout.visibility = View.VISIBLE
        if (!mVideosSelector.isSelected()) {
            // On the cloud page, the calendar button shows when video days are known or the status
            // is 1.
            mCloudListBtn.visibility =
                if (mVideoDays != null || mCloudStatus == 1) View.VISIBLE else View.GONE
            if (mCloudListBtn.getVisibility() == View.VISIBLE) {
                HikStat.onEvent(13431)
            }
        }
        if (lastPlaybackTime == 0.toLong()) {
            lastPlaybackTime = System.currentTimeMillis()
            val pageName: String =
                if (mVideosSelector.isSelected()) mDevicePluginName else mCloudPluginName
            OblatixLog.log(PageActionEvent(pageName, 1))
        }
        onPlayWindowVerticalDragStatusChange(-1, 2)
    }

    /**
     * The retry calls loadVideoList with mLocalCalendar itself. It therefore sets a pending jump
     * to that exact time, copies the time into mCloudCalendar too, and reloads both lists.
     */
    fun showLocalLoadFailed() {
        val tipsView: View = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_loadfailed_layout, null)
        val btnView: TextView = tipsView.findViewById(R.id.tips_layout_btn)
        btnView.setOnClickListener { loadVideoList(mLocalCalendar, false) }
        NativeFlutterLayout(context, HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(
            tipsView, HISTORY_PLAYBACK, mDeviceSerial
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
            else -> {
            }
        }
    }

    /**
     * Shared devices get the no-videos card; others get the React Native no-cloud card.
     */
    fun showCloudEmpty() {
        if (playDataInfo.isShare) {
            showShareEmpty(CLOUD_PLAYBACK)
            return
        }
        showNoCloudVideoRNLayout()
    }

    @Override
    override fun updateCloudFilterRule() {
        // Shared devices never fetch the cloud rule.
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
        // Reloads only when the status or the remaining days changed. The null calendar keeps the
        // shown days and sets no jump.
        LogUtil.debugLog("YsPlaybackBusHolder", "updateCloudStatus. status " + status);
        if (mCloudStatus != status || mCloudExpireDay != validDay) {
            mCloudStatus = status
            mCloudExpireDay = validDay
            loadVideoList(null, false)
        }
    }

    /**
     * 更新是否需要重新查询列表
     */
    @Override
    override fun updateFirstLoad(playbackType: PlaybackType) {
        // For cloud, the next auto playback uses the last file and the list page reloads its
        // files. For local, mIsLatestFirst makes the next auto playback use the last local file.
        when (playbackType) {
            CLOUD_PLAYBACK -> {
                cloudFirstLoad = true
                cloudVideoList?.apply {
                    clearVideoLoadedFlag()
                }
            }
            HISTORY_PLAYBACK -> {
                mIsLatestFirst = true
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

    // 更新相关信息
    override fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, playbackRecordData: YsPlaybackRecordData) {
        // Swaps in new device data and record store, then re-reads the cloud status. Lists aren't
        // reloaded here.
        this.playDataInfo = playDataInfo
        this.mLocalPlayDataInfo = superPlayDataInfo
        this.playbackRecordData = playbackRecordData

        this.refreshCloudStatus()

        // A new presenter is built on the new data, and each list page gets a new adapter for
        // playDataInfo.
        this.presenter = YsPlaybackBusPresenter(mPlayerActivity, this, playDataInfo, superPlayDataInfo, playbackRecordData)
        cloudVideoList?.updateInfo(VideosAdapter(this.context, playDataInfo))
        localVideoList?.updateInfo(VideosAdapter(this.context, playDataInfo))
    }

    override fun updateLivePlayBtnNeeded(needed: Boolean) {
        mLivePlayBtn.visibility = if (needed) View.VISIBLE else View.GONE
    }

    /**
     * Reloads both lists only when the recycler status changed, with no jump.
     */
    override fun updateRecyclerBinStatus(status: Int) {
        LogUtil.debugLog("YsPlaybackBusHolder", "updateRecyclerBinStatus. status $status")
        if (mRecyclerBinStatus != status) {
            mRecyclerBinStatus = status
            loadVideoList(null, false)
        }
    }

    /**
     * Reloads local records only when the card status changed and a local list was already loaded.
     */
    override fun updateStorageStatus() {
        val status = playDataInfo.deviceStorageStatus.toString()
        LogUtil.debugLog("YsPlaybackBusHolder", "updateStorageStatus status $status")
        if (mStorageStatus!! != status) {
            mStorageStatus = status
            if (presenter.isLocalLoaded) {
                loadLocalVideos()
            }
        }
    }

    override fun updateVerticalTimelineData(playbackType: PlaybackType, timelineScale: Double) {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.updateVerticalTimelineData(playbackType, timelineScale)
        } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
            localVideoList?.updateVerticalTimelineData(playbackType, timelineScale)
        }
    }

    fun uploadUserActions(key: Int) {
        HikStat.onEvent(key)
    }

    /**
     * Hides the pager and every header control, then adds a React Native status card with the card
     * and shared flags to mTipsLayout.
     */
    fun showFlutterStatus() {
        mFlutterLayout.visibility = View.GONE
        mVideosSelector.visibility = View.GONE
        mFilterBtn.visibility = View.GONE
        mCloudSpaceBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.GONE
        mCloudTitleLayout.visibility = View.INVISIBLE
        mLocalTitleLayout.visibility = View.INVISIBLE
        val bundle = Bundle()
        bundle.putBoolean("isSdCardActive", mStorageStatus != "9")
        bundle.putBoolean("isSharedDevice", playDataInfo.isShare)
        bundle.putInt("channelNo", playDataInfo.playChannelNo)
        bundle.putString("fromKey", "flutter")

        val bean = EZReactCardBean(
                LocalInfo.getInstance().servAddr,
                "ServicePreviewOperation",
                "StatusHolder",
                LocalInfo.getInstance().sessionID,
                playDataInfo.playDeviceSerial,
                null, null, null, bundle)
        val view = EZReactCardView.initCard(context, bean)
        mTipsLayout.addView(view)
        mTipsLayout.visibility = View.VISIBLE
    }

    /**
     * Shared devices get the no-videos card. Others get the format tip, shown at the tall tip
     * height.
     */
    fun showSDCardFormat() {
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }

        HikStat.onEvent(13393)

        val tipsView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sdcard_format, null)
        val btn: Button = tipsView.findViewById(R.id.tips_layout_btn)
        btn.setOnClickListener(ShowSDCardFormatClickListener(this))
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial).addToPlatformView(tipsView, PlaybackType.HISTORY_PLAYBACK, mDeviceSerial)
        localVideoList?.showTipsLayout(tipsView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
    }

    /**
     * Closes the running stay timing under the page name current before the switch, then switches
     * to cloud. If cloud isn't loaded and the status isn't -1, the days and, for non-shared
     * devices, the rule are queried. With playback on, a new timing starts under the cloud name.
     */
    fun showCloudPage() {
        if (lastPlaybackTime > 0) {
            val duration = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                val name = if (mVideosSelector.isSelected) mDevicePluginName else mCloudPluginName
                OblatixLog.log(PageActionEvent(name, 2, duration))
            }
            lastPlaybackTime = 0
        }

        setPlaybackType(PlaybackType.CLOUD_PLAYBACK)

        // Without this check, each switch back to cloud would query the days again; a loaded cloud
        // list is kept as it is.
        if (!presenter.isCloudLoaded && -1 != mCloudStatus) {
            presenter.hasVideoDays()
            if (!playDataInfo.isShare) {
                presenter.getCloudFilterRule()
            }
        }
        showCloudLayout()

        if (mPlaybackListener?.isPlaybackOn() == true) {
            lastPlaybackTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(mCloudPluginName, 1))
        }
    }

    /**
     * Local counterpart of showCloudPage. It logs the previous page's stay before setPlaybackType
     * flips the selector, so the closing event carries the old page name. Loading is left to the
     * caller.
     */
    fun showLocalPage() {
        if (lastPlaybackTime > 0) {
            val duration = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                val name = if (mVideosSelector.isSelected) mDevicePluginName else mCloudPluginName
                OblatixLog.log(PageActionEvent(name, 2, duration))
            }
            lastPlaybackTime = 0
        }

        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)

        showLocalLayout()

        if (mPlaybackListener?.isPlaybackOn() == true) {
            lastPlaybackTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(mDevicePluginName, 1))
        }
    }

    /**
     * Clears the static calendar info, then opens the cloud calendar page with device serial,
     * channel and from-playback extras.
     */
    fun openCloudCalendar() {
        LogUtil.debugLog("YsPlaybackBusHolder", "CloudVideoCalendarActivityEx")
        YsPlaybackPlugin.playbackCalendarStaticInfo.clear()
        uploadUserActions(13452)
        val intent = Intent(context, CloudVideoCalendarActivityEx::class.java)
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", playDataInfo.playDeviceSerial)
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", playDataInfo.playChannelNo)
        intent.putExtra("com.videogo.EXTRA_FROM_PLAYBACK", true)
        context.startActivity(intent)
    }

    /**
     * Asks the view holder to play from startTime. Cloud without a working filter plays the record
     * getSameCheckSumCloud returns, up to its stopTime. Cloud with a filter, and local with
     * filterActive, play the list the record data returns for that time. A missing record or an
     * empty list plays nothing.
     */
    fun startPlayback(startTime: Long, playbackType: PlaybackType, fileId: Int, authKey: String?) {
        val vo: CloudFile
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (mCloudFilterData == null) {
                    vo = playbackRecordData.getSameCheckSumCloud(startTime) ?: return
                    mPlaybackViewVHListener?.onStartPlayback(startTime, vo.stopTime, playbackType, fileId, authKey)
                } else {
                    val list = playbackRecordData.getListPlayCloudFiles(startTime) ?: return
                    if (list.isNotEmpty()) {
                        mPlaybackViewVHListener?.onStartPlayback(list, startTime, playbackType, fileId, authKey)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                if (!filterActive) {
                    // Unfiltered local plays to the end of the last local file; last() throws
                    // NoSuchElementException when localFiles is empty.
                    mPlaybackViewVHListener?.onStartPlayback(startTime, playbackRecordData.localFiles.last().stopTime, playbackType, 0, null)
                } else {
                    val list = playbackRecordData.getListPlayLocalFiles(startTime) ?: return
                    if (list.isNotEmpty()) {
                        mPlaybackViewVHListener?.onStartPlayback(list, startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs a filtered local query for mLocalCalendar. A null filter, or an empty JSON string from
     * FilterUtil, falls back to the plain load.
     */
    fun applyLocalFilter(commonFilterData: CommonFilterData?) {
        if (commonFilterData == null) {
            loadLocalVideos()
            return
        }
        val filter = FilterUtil.getLocalFilterJson(commonFilterData)
        if (TextUtils.isEmpty(filter)) {
            loadLocalVideos()
            return
        }
        LogUtil.debugLog("YsPlaybackBusHolder", "local filter $filter")

        // filterActive is set before canLoadVideos runs, so it stays set even when a device tip
        // stops the query.
        filterActive = true

        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(mLocalCalendar, PlaybackType.HISTORY_PLAYBACK)
        if (!canLoadVideos()) {
            return
        }
        localVideoList?.showMistyCard()
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalFilterVideo(mLocalCalendar, filter!!)
    }

    /**
     * Builds a list's count label. Cloud with a working filter or no files shows nothing.
     * Otherwise the video count is followed by the calendar-link text when there are no labels,
     * or, for non-shared devices, by up to two label counts in the order face, person, car, pets.
     */
    fun updateLabelInfo(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (mCloudFilterData != null) {
                    showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                } else if (playbackRecordData.cloudFilesCount > 0) {
                    var label = context.getString(R.string.num_of_face_videos, playbackRecordData.cloudFilesCount)

                    // 没有打关键词标签
                    val labelSum = playbackRecordData.getLabelSum(PlaybackType.CLOUD_PLAYBACK)
                    // The link text appended here is what showLabelInfo looks for to make the tail
                    // clickable.
                    if (labelSum == 0) {
                        label += context.getString(R.string.playback_clickto_cloudlist)
                    } else if (labelSum > 0 && !playDataInfo.isShare) {
                        // 打了关键词标签，最多展示两个，按照优先级排列
                        val faceVideoCount = playbackRecordData.getLabelCount(CloudFilterEnum.CLOUD_FACE_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val personVideoCount = playbackRecordData.getLabelCount(CloudFilterEnum.CLOUD_PERSON_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val carVideoCount = playbackRecordData.getLabelCount(CloudFilterEnum.CLOUD_CAR_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val petsVideoCount = playbackRecordData.getLabelCount(CloudFilterEnum.CLOUD_PETS_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        var showCount = 0

                        if (faceVideoCount > 0) {
                            showCount++
                            label += context.getString(R.string.playback_face_number, faceVideoCount)
                        }

                        // The first shown count uses the "1" string and the second the "2" string.
                        // For example, face 0, person 3, car 2 and pets 5 give the person text in
                        // its first form and the car text in its second, and pets are left out.
                        if (showCount < 2 && personVideoCount > 0) {
                            if (showCount == 1) {
                                label += context.getString(R.string.playback_person_number2, personVideoCount)
                            } else {
                                label += context.getString(R.string.playback_person_number1, personVideoCount)
                            }
                            showCount++
                        }

                        if (showCount < 2 && carVideoCount > 0) {
                            if (showCount == 1) {
                                label += context.getString(R.string.playback_car_number2, carVideoCount)
                            } else {
                                label += context.getString(R.string.playback_car_number1, carVideoCount)
                            }
                            showCount++
                        }

                        if (showCount < 2 && petsVideoCount > 0) {
                            if (showCount == 1) {
                                label += context.getString(R.string.playback_pets_number2, petsVideoCount)
                            } else {
                                label += context.getString(R.string.playback_pets_number1, petsVideoCount)
                            }
                        }

                        // Stats fire for every non-zero label count, including counts not shown in
                        // the label.
                        if (faceVideoCount > 0) HikStat.onEvent(13378)
                        if (personVideoCount > 0) HikStat.onEvent(13405)
                        if (carVideoCount > 0) HikStat.onEvent(13379)
                        if (petsVideoCount > 0) HikStat.onEvent(13380)
                    }

                    showLabelInfo(label, PlaybackType.CLOUD_PLAYBACK)
                } else {
                    showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                if (filterActive) {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                } else if (playbackRecordData.localFilesCount > 0) {
                    // Local shows only the total count, and only while no filter is active.
                    showLabelInfo("\u5171${playbackRecordData.localFilesCount}个录像", PlaybackType.HISTORY_PLAYBACK)
                } else {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called for page selections coming back from Flutter. Cloud goes through showCloudPage; any
     * other type shows the local page and loads it if not loaded yet.
     */
    fun onPageChanged(item: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "onPageSelected. item $item")
        HikStat.onEvent(13316)

        when {
            PlaybackType.CLOUD_PLAYBACK == item -> showCloudPage()
            else -> {
                showLocalPage()
                if (!presenter.isLocalLoaded) {
                    loadLocalVideos()
                }
            }
        }
    }

    /**
     * false turns sensor rotation off; true restores the rotation that updateSensorOrientation
     * picks for the current orientation and ratio.
     */
    fun onOrientationChanged(enabled: Boolean) {
        if (enabled) {
            updateSensorOrientation()
        } else {
            mPlayerActivity.disableSensorOrientation()
        }
    }

    fun hasCloudSpaceLimit(): Boolean {
        return false
    }

    /**
     * Cloud counterpart of startAutoPlayback. With cloudFirstLoad it plays the last cloud file,
     * otherwise the first. The file's cloudType is passed as a number, 0 when absent or not
     * numeric, together with its checksum.
     */
    fun startCloudAutoPlayback() {
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            if (playbackRecordData.cloudFiles.size > 0) {
                val recordFile: CloudFile = if (cloudFirstLoad) {
                    playbackRecordData.cloudFiles.last()
                } else {
                    playbackRecordData.cloudFiles.first()
                }
                cloudVideoList?.scrollToTime(recordFile.startTime)
                cloudVideoList?.showOsdView(true)
                mPlaybackViewVHListener?.onStopPlayback()
                startPlayback(
                        recordFile.startTime,
                        PlaybackType.CLOUD_PLAYBACK,
                        recordFile.cloudType?.toIntOrNull() ?: 0,
                        recordFile.checksum
                )
            } else {
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            playbackRecordData.cloudFiles.size
        }
    }

    /**
     * Applies filterData to cloudFilesAll and updates the list, label and static flags. Null shows
     * every file. A null result from FilterUtil.cloudFilter also shows every file and drops the
     * working filter. An empty result shows the filter-empty card and cancels auto playback;
     * otherwise only the matches are listed and stored as the filter result.
     */
    private fun applyCloudFilter(filterData: CommonFilterData?) {
        if (playbackRecordData.cloudFilesAll.isEmpty()) {
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }

        if (filterData == null) {
            YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = false
            playbackRecordData.clearCloudFilter()
            cloudVideoList?.addVideoFiles(playbackRecordData.cloudFilesAll, mCloudCalendar)
            cloudVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = playbackRecordData.cloudFilesAll.isNotEmpty()
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && playbackRecordData.cloudFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
            }
        } else {
            val filterFiles = FilterUtil.cloudFilter(playbackRecordData.cloudFilesAll, filterData, playDataInfo)
            // A null result leaves no filter in force, so mCloudFilterData is reset too, and
            // startPlayback goes back to single-record play.
            if (filterFiles == null) { // 无筛选结果
                playbackRecordData.clearCloudFilter()
                val cloudFilesAll = playbackRecordData.cloudFilesAll
                cloudVideoList?.addVideoFiles(cloudFilesAll, mCloudCalendar)
                cloudVideoList?.showVideoList()
                this@YsPlaybackBusHolder.mCloudFilterData = null
                updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = false
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = playbackRecordData.cloudFilesAll.isNotEmpty()
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && playbackRecordData.cloudFiles.isNotEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
                }
                return
            }
            if (filterFiles.isEmpty()) {  // 空数据
                val cloudFiles = mutableListOf<CloudFile>()
                playbackRecordData.addCloudFilter(cloudFiles)
                showFilterEmpty(PlaybackType.CLOUD_PLAYBACK)
                showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                cloudVideoList?.showOsdView(false)
                // With no matching files, a pending auto playback is dropped rather than left
                // waiting.
                mAutoPlayback = false
                YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
            } else {
                playbackRecordData.addCloudFilter(filterFiles)
                cloudVideoList?.addVideoFiles(filterFiles, mCloudCalendar)
                cloudVideoList?.showVideoList()
                updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = true
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && playbackRecordData.cloudFiles.isNotEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
                }
            }
        }
    }

    companion object {
        /**
         * Passed as given to RNUtils.startCloudService by startCloudService.
         */
        private val LOAD_DEVICE_INFO_TYPE = 31
        const val TAG = "YsPlaybackBusHolder"
    }
}
