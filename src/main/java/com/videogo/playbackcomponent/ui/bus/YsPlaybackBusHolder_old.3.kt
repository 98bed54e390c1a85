package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar

class YsPlaybackBusHolder_old(
    val context: Context,
    val activity: BasePlayerActivity,
    val hasSpecialMode: Boolean
) : YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener,
    ViewPager.OnPageChangeListener {

    var cloudExpireDay = 0
    var selectedFilterData: CommonFilterData? = null
    var cloudFilterData: CommonFilterData? = null
    var localFilterData: CommonFilterData? = null
    var pendingFilterData: CommonFilterData? = null
    var filterLabel: String? = null
    var fecSelectFragment: FecSelectFragment? = null

    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView

    @BindView(2131427633)
    lateinit var mCloudRecordTitle: TextView

    @BindView(2131428595)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(2131427638)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(2131428600)
    lateinit var mFilterBtn: TextView

    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView

    @BindView(2131428291)
    lateinit var mLocalRecordTitle: TextView

    @BindView(2131428293)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(2131427565)
    lateinit var mTipsLayout: FrameLayout

    var mVideoDays: ArrayList<ItemVideoDay>? = null

    @BindView(2131429091)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    var filterVisible = false
    val pagerList: ArrayList<View> = ArrayList()
    lateinit var playDataInfo: IPlayDataInfo
    var backupPlayDataInfo: IPlayDataInfo? = null
    val cloudCalendar: Calendar = Calendar.getInstance()
    val endCalendar: Calendar = Calendar.getInstance()
    var sdCardStatus: String? = null
    var cloudStates = 0
    lateinit var dateFormat: SimpleDateFormat
    lateinit var presenter: YsPlaybackBusPresenter
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    /**
     * Empty results set mVideoDays back to null, so a later loadCloudVideos takes its no-record
     * path. Otherwise the same list is cleared and refilled.
     */
    override fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>) {
        if (videoDays.isEmpty()) {
            LogUtil.debugLog("Playback_YsPlaybackBusHolder", "hasVideoDaysSuccess, videoDays empty")
            mVideoDays = null
            onCloudEmpty()
        } else {
            if (mVideoDays == null) {
                mVideoDays = ArrayList()
            } else {
                mVideoDays!!.clear()
            }
            mVideoDays!!.addAll(videoDays)
            var hasCloud = false
            // On the first load, cloudCalendar jumps to the first day marked cloudStorage 1.
            // hasCloud becomes true even if loadCloudVideos returns false for that day.
            if (!cloudLoaded) {
                for (item in mVideoDays!!) {
                    if (item.cloudStorage != null && item.cloudStorage == 1 && item.day != null) {
                        // item.day must match yyyy-MM-dd or parse throws. loadCloudVideos later
                        // finds the day by comparing dateFormat output with item.day, so
                        // dateFormat has to produce the same pattern.
                        cloudCalendar.time = SimpleDateFormat("yyyy-MM-dd").parse(item.day)
                        loadCloudVideos()
                        hasCloud = true
                        break
                    }
                }
            } else {
                hasCloud = loadCloudVideos()
            }
            if (hasCloud) {
                checkLocalReddot()
                if (!mVideosSelector.isSelected) {
                    mCloudListBtn.visibility = View.VISIBLE
                    HikStat.onEvent(13431)
                }
                playbackCallback?.onHasCloudVideo()
            } else {
                onCloudEmpty()
            }
            // The filter rule is requested whether or not cloud videos were found, but never for
            // shared playback.
            if (!playDataInfo.isShare && GrayConfigType.FILTER_SHOW_CONFIG.intConfig == 1) {
                presenter.getCloudFilterRule()
            }
        }
    }

    var playbackViewVH: YsPlaybackViewVHInterface? = null
    var playbackCallback: YsPlaybackCallback? = null
    var cloudLoaded = false
    var hasFilterChanged = false

    fun showDiskFormatPage() {
        RNDeviceSettingNavigator.openDiskFormatPage(context, playDataInfo.playDeviceSerial)
    }

    fun initView() {
        mVideosSelector.setOnClickListener(this)
        mLivePlayBtn.setOnClickListener(this)
        mCloudListBtn.setOnClickListener(this)
        mFilterBtn.setOnClickListener(this)
        mCloudRecordTitle.setOnClickListener(this)
        mLocalRecordTitle.setOnClickListener(this)
        mCloudSpaceBtn.setOnClickListener(this)

        val touchListener = FlipTouchListener().apply {
            setListener(object : FlipTouchListener.FlipTouchListenerInterface {
                override fun onMove(state: Int) {
                    // Only state 3 triggers onScrollUp. The same listener instance serves both
                    // title layouts.
                    if (state == 3) {
                        playbackCallback?.onScrollUp(true)
                    }
                }
            })
        }

        mCloudTitleLayout.setOnTouchListener(touchListener)
        mLocalTitleLayout.setOnTouchListener(touchListener)

        val cloudPaint: TextPaint = mCloudRecordTitle.paint
        cloudPaint.setFakeBoldText(true)
        val localPaint: TextPaint = mLocalRecordTitle.paint
        localPaint.setFakeBoldText(true)
    }

    fun refreshCloudStatus() {
        // A null backupPlayDataInfo counts as not online here. For a device with any other type
        // string, only a loaded cloudFilterData makes the filter visible.
        filterVisible = !playDataInfo.isShare && ((playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && !playDataInfo.supportFilter() && backupPlayDataInfo?.isOnline != true) || cloudFilterData != null)

        cloudStates = playDataInfo.cloudStatus
        cloudExpireDay = playDataInfo.cloudExpireDay

        // Shared playback is treated as status 1 unless it is -2, so shared playback never reaches
        // the -1 branch of refreshVideoListState.
        if (playDataInfo.isShare && cloudStates != -2) {
            cloudStates = 1
        }
    }

    /**
     * Every view is reset to visible first, and each cloudStates branch then hides what it does
     * not use. Any status other than -1 and -2 goes to the cloud-days query.
     */
    fun refreshVideoListState() {
        mVideoListViewPager.visibility = View.VISIBLE
        mVideosSelector.visibility = View.VISIBLE
        mFilterBtn.visibility = View.VISIBLE
        mCloudListBtn.visibility = View.VISIBLE
        mCloudTitleLayout.visibility = View.VISIBLE
        mLocalTitleLayout.visibility = View.VISIBLE
        mTipsLayout.visibility = View.GONE

        when (cloudStates) {
            -1 -> {
                // Returns before the cloud ad and the local check run.
                if (sdCardStatus == "9" && hasSpecialMode) {
                    showStatusCard()
                    return
                }
                showCloudAd()
                checkLocalVideos()
            }
            -2 -> {
                mVideoListViewPager.visibility = View.VISIBLE
                mTipsLayout.visibility = View.GONE
                mVideosSelector.visibility = View.GONE
                // The adapter must be told after pagerList changes, or the ViewPager keeps the
                // removed cloud page. The adapter may still be null at this point.
                cloudVideoList?.let {
                    pagerList.remove(it.mRootView)
                    mVideoListViewPager.adapter?.notifyDataSetChanged()
                }
                mCloudTitleLayout.visibility = View.GONE
                mLocalTitleLayout.visibility = View.VISIBLE
                mFilterBtn.visibility = if (filterVisible) View.VISIBLE else View.GONE
                if (mFilterBtn.visibility == View.VISIBLE) {
                    HikStat.onEvent(13432)
                }
                mCloudListBtn.visibility = View.GONE
                loadLocalVideosWithSleepCheck()
            }
            else -> {
                mVideoListViewPager.visibility = View.VISIBLE
                mTipsLayout.visibility = View.GONE
                presenter.hasVideoDays()
                showCloudLayout()
            }
        }
    }

    fun hideCloudPanel() {
        // Unlike refreshVideoListState, this check does not depend on hasSpecialMode.
        if (sdCardStatus == "9" && cloudStates == -1) {
            showStatusCard()
            return
        }

        if (cloudStates == -2) {
            mVideosSelector.visibility = View.GONE
            cloudVideoList?.let {
                pagerList.remove(it.mRootView)
                mVideoListViewPager.adapter?.notifyDataSetChanged()
            }
            mCloudTitleLayout.visibility = View.GONE
            mLocalTitleLayout.visibility = View.VISIBLE
            mFilterBtn.visibility = if (filterVisible) View.VISIBLE else View.GONE
            mCloudListBtn.visibility = View.GONE
        }
        showLastPageAndPlayHistory()
    }

    /**
     * Returns true only when a cloud request was actually sent for a day with cloudStorage 1.
     * hasCloudFile is reset to false before the result arrives.
     */
    fun loadCloudVideos(): Boolean {
        cloudVideoList?.showMistyCard()
        showSearchDate(cloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
        YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false

        if (mVideoDays == null) {
            // autoPlayback is cleared before the callbacks, so the no-record handling runs only
            // once per request.
            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackViewVH?.onStopPlayback()
                playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
            showCloudEmpty()
            return false
        }

        val day = dateFormat.format(cloudCalendar.timeInMillis)
        for (item in mVideoDays!!) {
            // The first entry for the day decides the result, and cloudStorage wins over
            // cloudSpace. An entry with neither flag set falls through to the following entries.
            if (day == item.day) {
                if (item.cloudStorage != null && item.cloudStorage == 1) {
                    presenter.loadCloudVideo(cloudCalendar)
                    return true
                } else if (item.cloudSpace != null && item.cloudSpace == 1) {
                    showCloudSpace()
                    return false
                }
            }
        }

        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()
            playbackViewVH?.onStopPlayback()
            playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
        }
        // Reached when no entry matches the day, or when a matching entry has neither flag set.
        clearCloudFiles()
        showEmpty(PlaybackType.CLOUD_PLAYBACK)
        return false
    }

    fun loadLocalVideos() {
        hasFilterChanged = false
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        // The search date is updated before the availability check, so it changes even when no
        // request is sent.
        showSearchDate(endCalendar, PlaybackType.HISTORY_PLAYBACK)

        if (!checkDeviceAvailable()) {
            return
        }

        localVideoList?.showMistyCard()
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalVideo(endCalendar, sdCardStatus)
    }

    var autoPlayback = false
}
