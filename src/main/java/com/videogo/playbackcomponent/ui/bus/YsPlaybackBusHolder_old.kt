/*
 * Drives the video-list panel below a playback view. A pager holds a cloud-recording page and a
 * device-recording page. The panel asks YsPlaybackBusPresenter for day lists, recordings and
 * filter rules. It answers the presenter's callbacks by filling the pages, showing empty, error or
 * React service cards, and starting or stopping playback through mPlaybackViewVHListener. Shared
 * mutable state ties a load to the callback that finishes it: mCloudCalendar, mLocalCalendar,
 * mAutoPlayback, cloudLoaded, dayPlayMode and the filter selections. Views are bound by
 * ButterKnife in init, and page-stay time is measured in lastPlayTime and reported through
 * OblatixLog whenever the mode changes.
 */
package com.videogo.playbackcomponent.ui.bus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.react.bridge.UiThreadUtil
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.cache.PlayBackCacheData
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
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
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow
import com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.WebUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.concurrent.thread
import org.aspectj.lang.JoinPoint
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.runtime.reflect.Factory

/**
 * The constructor flags decide the page layout. cloudEnable and localEnable each add one page to
 * pagerList in init. localFirst makes loadVideoList go through hideCloudPanel, which moves to the
 * last page first. autoPlayback seeds mAutoPlayback, the one-shot request that the load callbacks
 * consume to start playback.
 */
class YsPlaybackBusHolder_old(
    activity: BasePlayerActivity,
    playDataInfo: IPlayDataInfo,
    private var superPlayDataInfo: IPlayDataInfo?,
    private var playbackRecordData: YsPlaybackRecordData,
    private val cloudEnable: Boolean,
    private val localEnable: Boolean,
    private val localFirst: Boolean,
    autoPlayback: Boolean,
    inflater: LayoutInflater,
    parent: ViewGroup
): YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old,
    View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Start of the current page-stay measurement in epoch milliseconds; 0 means nothing is being
     * timed. onStart, switchToPlayback and the switch methods set it. onStop, switchToLivePlay and
     * the switch methods report the elapsed time when it exceeds one second, then reset it to 0.
     */
    private var lastPlayTime = 0L

    /**
     * Full cloud filter rule delivered by onCloudFilterRule. The cloud filter dialog copies it
     * into mCloudFilterSelected on first open; while it is null the cloud filter button returns
     * without opening anything.
     */
    private var allFilterData: CommonFilterData? = null

    private var lastFilterData: CommonFilterData? = null

    private var pendingFilterData: CommonFilterData? = null

    /**
     * Presenter callback with the cloud files of mCloudCalendar's day. The first success after
     * loadVideoList keeps a copy in mCloudListLatest together with its day, which switchToLivePlay
     * restores later. Later successes leave that snapshot untouched because it is no longer null.
     */
    override fun cloudLoadSuccess(cloudFiles: List<CloudFile>) {
        if (mCloudListLatest == null) {
            mCloudListLatest = arrayListOf()
            mCloudListLatest?.addAll(cloudFiles)
            cloudCalendarLatest.timeInMillis = mCloudCalendar.timeInMillis
        }

        // An empty day clears the record data's cloud list and shows the empty card. If this load
        // was meant to start playback automatically, the one-shot flag is consumed and the player
        // is stopped and told there is no record.
        if (cloudFiles.isEmpty()) {
            // 不存在云录像
            clearCloudFiles()
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            // The current cloud filter selection is reapplied to the new list, so a filter chosen
            // earlier stays in force after a day change; a null selection shows the full list.
            mPlaybackListener?.onLoadRecord()

            // 根据最新的filter数据进行筛选
            applyCloudFilter(mCloudFilterSelected)

            // 云录像试用：列表栏位没展开时提示
            if (!mVideosSelector.isSelected && playDataInfo.cloudTrialStatus) {
                showCloudTipsPopup()
            }

            // cloudLoaded is armed only by loadVideoList with an explicit calendar. Playback then
            // starts at that exact time, or at the first recording of the day in day-play mode,
            // instead of going through the pending auto-playback path.
            if (cloudLoaded) {
                cloudLoaded = false
                mPlaybackListener?.showPlaybackPlugin()

                var timeInMillis = mCloudCalendar.timeInMillis
                if (dayPlayMode) {
                    dayPlayMode = false
                    timeInMillis = playbackRecordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
                }
                // Playback needs two files: the file near the chosen time supplies cloud type and
                // checksum, and the file sharing the checksum supplies the stop time. If either
                // lookup returns null, the player is stopped and told there is no record.
                val file: CloudFile? = playbackRecordData.timeNearCloudFile(PlaybackType.CLOUD_PLAYBACK, timeInMillis)
                val sameCheckSumCloud: CloudFile? = playbackRecordData.getSameCheckSumCloud(timeInMillis)

                if (file != null && sameCheckSumCloud != null) {
                    mPlaybackViewVHListener?.onStartPlayback(timeInMillis, sameCheckSumCloud.stopTime, PlaybackType.CLOUD_PLAYBACK, file.cloudType, file.checksum)
                    cloudVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = timeInMillis
                    cloudVideoList?.scrollToTime(timeInMillis)
                } else {
                    mPlaybackViewVHListener?.onStopPlayback()
                    mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                // Without an explicit time, startPendingCloudPlayback plays only if mAutoPlayback
                // is still set.
                startPendingCloudPlayback()
            }
        }
        // Cleared after the first cloud result so startPendingCloudPlayback picks the last file of
        // the list only on the first load and the first file afterwards.
        mFirstLoad = false

    }

    /**
     * Landscape always keeps sensor rotation on. In portrait, rotation is turned off when the
     * first ratio value is not larger than the second. Example: a ratio of [9, 16] disables it,
     * and [16, 9] enables it.
     */
    fun updateSensorOrientation() {
        if (activity.isLandscape()) {
            activity.enableSensorOrientation()
        } else {
            if (playDataInfo.playViewRatio.let { it[0] <= it[1] }) {
                activity.disableSensorOrientation()
            } else {
                activity.enableSensorOrientation()
            }
        }
    }

    /**
     * Merges detail records into the current cloud files by matching key, and each matching file
     * copies the details. Files marked localFilter then get a new cover URL built from their first
     * label time, or from their start time when they have no labels. Every detail is compared with
     * every file, so the work grows with the product of both list sizes.
     */
    override fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {
        playbackRecordData.cloudFiles.forEach { originFile ->
            cloudFiles.forEach { detailFile ->
                run {
                    if (originFile.key.equals(detailFile.key)) {
                        originFile.copy(detailFile)
                        if (originFile.localFilter) {
                            var labelTime = originFile.startTime
                            if (originFile.labelList.isNotEmpty()) {
                                labelTime = originFile.labelList[0].labelTime
                            }
                            originFile.coverPic = FilterUtil.getLabelUrl(originFile, labelTime, playDataInfo)
                        }
                    }
                }
            }
        }
        // Releases the guard set by onGetDetailInfo so the next detail request can be sent.
        detailLoading = false
    }

    override fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>) {
        // The guard is released on failure too; otherwise every later onGetDetailInfo call would
        // return at its first check.
        detailLoading = false
    }

    /**
     * True while a load started by loadVideoList with a calendar is waiting to start playback at
     * that time. The load success callbacks clear it when they use it. showLastPageAndPlayHistory
     * and switchToLivePlay also clear it.
     */
    private var cloudLoaded: Boolean = false

    /**
     * Guards onGetDetailInfo against overlapping detail requests; the detail success and failure
     * callbacks reset it.
     */
    private var detailLoading = false

    /**
     * Day of the mCloudListLatest snapshot, copied from mCloudCalendar when the snapshot is taken.
     */
    private var cloudCalendarLatest: Calendar = Calendar.getInstance()

    /**
     * Resets the record data's cloud list by handing it an empty list.
     */
    fun clearCloudFiles() {
        playbackRecordData.addCloudFiles(arrayListOf())
    }

    fun clearLocalFiles() {
        playbackRecordData.addLocalFiles(arrayListOf())
    }

    /**
     * Cloud expiry day count from playDataInfo. onCloudEmpty and showCloudExpireReddot compare it
     * with startDayOffset (-30).
     */
    private var cloudExpireDay = 0

    /**
     * Handles a cloud side with nothing to show. With an explicit date, it loads device videos if
     * needed and shows the expired or empty card only when there is no day list at all. Otherwise,
     * state 2 shows the expired card and then either checks the device red dot or loads device
     * videos. Any other state shows the empty card, then loads device videos for shared devices or
     * checks the red dot for owned ones.
     */
    fun onCloudEmpty() {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "cloudEmpty, hasCalendar? $cloudLoaded, mCloudStatus $cloudStates")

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
                if (!playDataInfo.isShare()) {
                    // Owned device in state 2: the red-dot check runs when cloudExpireDay is at
                    // least -30 or when the expired-cloud reminder is due within the configured
                    // distance. needShowPopup also stores the time here. Otherwise device videos
                    // load if not yet loaded. Example: cloudExpireDay -10 goes straight to the red
                    // dot, while -45 depends on the reminder check.
                    if (cloudExpireDay >= startDayOffset || needShowPopup(PlayBackVariable.PLAYBACK_LASTINTO_EXPIRECLOUD_TIME, true, CloudShareConfig.cloudBackDistance)) {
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
                if (playDataInfo.isShare()) {
                    checkLocalVideos()
                } else {
                    checkLocalReddot()
                }
            }
        }
    }

    override fun getCloudCalendar(): Calendar? {
        return mCloudCalendar
    }

    /**
     * Maps a playback type to its day calendar; any other type falls back to the cloud day. The
     * holder's own Calendar objects are returned, so a caller that changes them changes the
     * holder's day.
     */
    override fun getCloudDay(playbackType: PlaybackType): Calendar {
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> mCloudCalendar
            PlaybackType.HISTORY_PLAYBACK -> mLocalCalendar
            else -> mCloudCalendar
        }
    }

    /**
     * Current time of the page of that type, or 0 when the page does not exist or the type is
     * neither cloud nor history.
     */
    override fun getVideoListTime(playbackType: PlaybackType): Long {
        return when(playbackType){
            PlaybackType.CLOUD_PLAYBACK -> cloudVideoList?.getVideoListTime() ?: 0L
            PlaybackType.HISTORY_PLAYBACK -> localVideoList?.getVideoListTime() ?: 0L
            else -> 0L
        }
    }

    /**
     * Moves the pager to its last page without animation and starts loading device videos the
     * first time they are needed. With an explicit date and a device that supports asynchronous
     * playback, it also starts history playback at once, before the list arrives. The parent
     * device's info decides that support when there is a parent device.
     */
    fun showLastPageAndPlayHistory() {
        // With a single page nothing happens at all, including when only the device page exists.
        if (pagerList.size > 1) {
            mVideoListViewPager.setCurrentItem(pagerList.size - 1, false)
            if (!presenter.isLocalLoaded()) {
                loadLocalVideosWithSleepCheck()
                if (cloudLoaded) {
                    (superPlayDataInfo ?: playDataInfo).supportPlaybackAsyn().let { aSync ->
                        if (aSync) {
                            // The explicit-date flag is consumed here, so localLoadSuccess starts
                            // no second playback for the same request.
                            cloudLoaded = false
                            val startTime = mLocalCalendar.timeInMillis
                            // play until the last millisecond of the selected day
                            val stopCalendar = Calendar.getInstance()
                            stopCalendar.timeInMillis = startTime
                            stopCalendar.set(Calendar.HOUR_OF_DAY, 23)
                            stopCalendar.set(Calendar.MINUTE, 59)
                            stopCalendar.set(Calendar.SECOND, 59)
                            stopCalendar.set(Calendar.MILLISECOND, 999)
                            // Example: a selected time of 08:30 plays from 08:30 to 23:59:59.999
                            // of the same day.
                            val endTime = stopCalendar.timeInMillis
                            mPlaybackViewVHListener?.onStartPlayback(startTime, endTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set from loadVideoList's dayPlay argument. When true, the next explicit-date load starts at
     * the first recording of the day instead of the calendar time, and the flag is then cleared.
     */
    private var dayPlayMode = false

    // cloud service status, 2 means expired
    private var cloudStates = 0

    var selectedFilterData: CommonFilterData? = null

    var filterLabel: String? = null

    /**
     * Whether the device-page filter button may be shown. refreshCloudStatus recomputes it and
     * onDeviceFilterRule turns it on. supportFilter reports it for history playback.
     */
    var filterVisible = false

    /**
     * Receives the days that have recordings. An empty list clears mVideoDays and goes to
     * onCloudEmpty. Otherwise the list replaces mVideoDays in place. Without an explicit date, the
     * first day whose cloudStorage is 1 becomes the cloud day and is loaded. With an explicit
     * date, the requested day is loaded, and loadCloudVideos' result decides whether cloud videos
     * exist.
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
            if (!cloudLoaded) {
                for (item in mVideoDays!!) {
                    // Entries are scanned in list order and the first qualifying day wins.
                    // item.day is parsed with the yyyy-MM-dd pattern, so text in another form
                    // makes parse throw.
                    if (item.cloudStorage != null && item.cloudStorage == 1 && item.day != null) {
                        mCloudCalendar.time = SimpleDateFormat("yyyy-MM-dd").parse(item.day)
                        loadCloudVideos()
                        hasCloud = true
                        break
                    }
                }
            } else {
                hasCloud = loadCloudVideos()
            }
            // When cloud videos exist, the device red dot is rechecked, and on the cloud page the
            // calendar-list button is shown.
            if (hasCloud) {
                checkLocalReddot()
                if (!mVideosSelector.isSelected) {
                    mCloudListBtn.visibility = View.VISIBLE
                    HikStat.onEvent(13431)
                }
                mPlaybackListener?.onHasCloudVideo()
            } else {
                onCloudEmpty()
            }
            // Filter rules are requested only for owned devices and only when the gray
            // configuration for filtering is 1.
            if (!playDataInfo.isShare && GrayConfigType.FILTER_SHOW_CONFIG.intConfig == 1) {
                presenter.getCloudFilterRule()
            }
        }
    }

    /**
     * Opens the storage formatting page for this device serial; the format card's button calls it.
     */
    fun showDiskFormatPage() {
        RNDeviceSettingNavigator.openDiskFormatPage(context, playDataInfo.playDeviceSerial)
    }

    /**
     * Routes the clicks of every button and title to onClick. A swipe on either title area that
     * FlipTouchListener reports as state 3 asks the listener to scroll the panel up.
     */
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
                    if (state == 3) {
                        mPlaybackListener?.onScrollUp(true)
                    }
                }
            })
        }

        mCloudTitleLayout.setOnTouchListener(touchListener)
        mLocalTitleLayout.setOnTouchListener(touchListener)

        // Both date titles are drawn with fake bold through their paint.
        val cloudPaint: TextPaint = mCloudRecordTitle.paint
        cloudPaint.setFakeBoldText(true)
        val localPaint: TextPaint = mLocalRecordTitle.paint
        localPaint.setFakeBoldText(true)
    }

    /**
     * Recomputes filterVisible and reloads the cloud state and expiry day from playDataInfo. The
     * device-page filter is visible only for owned devices. Among those, it needs either one
     * specific device type that lacks filter support and has no online parent device, or a cloud
     * filter rule stored in mCloudFilterData.
     */
    fun refreshCloudStatus() {
        filterVisible = !playDataInfo.isShare && ((playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && !playDataInfo.supportFilter() && superPlayDataInfo?.isOnline != true) || mCloudFilterData != null)

        cloudStates = playDataInfo.cloudStatus
        cloudExpireDay = playDataInfo.cloudExpireDay

        // Shared devices are treated as state 1 unless their state is -2, which still removes the
        // cloud page in refreshVideoListState.
        if (playDataInfo.isShare && cloudStates != -2) {
            cloudStates = 1
        }
    }

    /**
     * Resets the panel to show every part, then branches on cloudStates. For -1, storage status
     * "9" with the device page enabled shows the status card; otherwise the promotion card shows
     * and device videos are checked. For -2, the cloud page is removed and device videos load. Any
     * other state asks the presenter for the day list and shows the cloud header.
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
                if (mStorageStatus == "9" && localEnable) {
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
                cloudVideoList?.let {
                    // Removing the view from pagerList and notifying the adapter drops the cloud
                    // page. The adapter reads the same list, so the device page becomes index 0.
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

    /**
     * Path taken when localFirst is set. It shows the status card in the same -1 and "9" case as
     * refreshVideoListState and applies the same page removal for -2. It then moves to the last
     * page and loads history.
     */
    fun hideCloudPanel() {
        if (mStorageStatus == "9" && cloudStates == -1) {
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
     * Returns true only when a cloud load for mCloudCalendar's day was actually requested. The
     * date title and label are reset first. With no day list, it shows the empty card and cancels
     * pending auto-playback. A listed day with only cloudSpace set shows the cloud-space card. A
     * day missing from the list clears the cloud list and shows the empty card.
     */
    fun loadCloudVideos(): Boolean {
        cloudVideoList?.showMistyCard()
        showSearchDate(mCloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
        // hasCloudFile stays false until a load or filter result sets it again.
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

        // Days are matched by their yyyy-MM-dd text, so mCloudCalendar's day must appear in
        // mVideoDays to be loaded.
        val day = dateFormat.format(mCloudCalendar.timeInMillis)
        for (item in mVideoDays!!) {
            if (day == item.day) {
                if (item.cloudStorage != null && item.cloudStorage == 1) {
                    presenter.loadCloudVideo(mCloudCalendar)
                    return true
                } else if (item.cloudSpace != null && item.cloudSpace == 1) {
                    showCloudSpace()
                    return false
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
     * Starts an unfiltered load of device recordings for mLocalCalendar. mFilterChanged is cleared
     * first so the label counts the full list. If the device is in battery mode, offline or asleep
     * without an online parent device, the matching tip is shown and no request is sent.
     */
    fun loadLocalVideos() {
        mFilterChanged = false
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(mLocalCalendar, PlaybackType.HISTORY_PLAYBACK)

        if (!checkDeviceAvailable()) {
            return
        }

        localVideoList?.showMistyCard()
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalVideo(mLocalCalendar, mStorageStatus)
    }

    /**
     * Day of the mLocalListLatest snapshot, copied from mLocalCalendar when the snapshot is taken.
     */
    @JvmField
    var localCalendarLatest = Calendar.getInstance()

    @JvmField
    var cloudLoading = false

    /**
     * Set once a cloud filter rule arrives. It drives the cloud filter button in showCloudLayout
     * and supportFilter for cloud playback.
     */
    @JvmField
    var cloudFilterActive = false

    /**
     * Entry point for reloading both lists. A non-null calendar moves both days to it and arms the
     * explicit-date flag; null keeps the current days. The live-view snapshots are dropped so the
     * next successes record fresh ones, and storage status is refreshed. Then exactly one path
     * runs: device only when cloud is disabled, device page first when localFirst is set,
     * otherwise the full cloud state refresh.
     */
    override fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        if (calendar != null) {
            cloudLoaded = true
            dayPlayMode = dayPlay
            mCloudCalendar.timeInMillis = calendar.timeInMillis
            mLocalCalendar.timeInMillis = calendar.timeInMillis
        }
        mCloudListLatest?.clear()
        mCloudListLatest = null
        mLocalListLatest?.clear()
        mLocalListLatest = null
        checkSDStatus()
        if (!cloudEnable) {
            loadLocalVideos()
        } else if (localFirst) {
            hideCloudPanel()
        } else {
            refreshVideoListState()
        }
    }

    /**
     * Reset to null when device filter rules arrive and when returning to live view.
     */
    @JvmField
    var channelKey: String? = null

    /**
     * Result of a filtered device load. An empty result shows the filter-empty card, hides the
     * time overlay and cancels auto-playback. Otherwise the filtered files fill the page and
     * auto-playback is forced on, so startAutoLocalPlayback plays from the new list at once.
     */
    override fun localFilterLoadSuccess(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isEmpty()) {
            showFilterEmpty(PlaybackType.HISTORY_PLAYBACK)
            showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
            localVideoList?.showOsdView(false)
            mAutoPlayback = false
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(true)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(false)
        } else {
            localVideoList?.addVideoFiles(cloudFiles, mLocalCalendar)
            localVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(true)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(true)
            // The overlay time is seeded from the last local file only when nothing has set it yet
            // (0).
            if (YsPlaybackPlugin.playbackStaticInfo.getOsdTime() == 0L && playbackRecordData.getLocalFiles().isNotEmpty())
                YsPlaybackPlugin.playbackStaticInfo.setOsdTime(playbackRecordData.getLocalFiles().last().startTime)
            mAutoPlayback = true
            startAutoLocalPlayback()
        }
    }

    override fun localLoadEmpty() {
        // An empty device result shows the card that matches the storage status.
        showEmptyBySdStatus()
    }

    override fun localLoadFailed(
        errorCode: Int,
        desc: String,
        isFilter: Boolean
    ) {
        // A failed filtered load keeps the current device list; an unfiltered failure clears it.
        // With an online parent device, the retry card is shown. Otherwise storage status "1", "2"
        // and "9" pick their own cards, and any other status gets the retry card. Pending
        // auto-playback is cancelled and the player stopped.
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "localLocadFailed. errorCode $errorCode, desc $desc")
        if (!isFilter)
            clearLocalFiles()
        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
            showLocalFailed()
        } else {
            when (mStorageStatus) {
                "1" -> showSDCardError()
                "2" -> showSDCardFormat()
                "9" -> showNoSDCard()
                else -> showLocalFailed()
            }
        }
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /**
     * Unfiltered device list for mLocalCalendar, handled like cloudLoadSuccess. It keeps the first
     * snapshot and, on an empty day, cancels auto-playback. Otherwise it fills the page from
     * getLocalFilesAll, then plays from the explicit date or falls through to
     * startAutoLocalPlayback.
     */
    override fun localLoadSuccess(cloudFiles: List<CloudFile>) {
        if (mLocalListLatest == null) {
            mLocalListLatest = ArrayList()
            mLocalListLatest!!.addAll(cloudFiles)
            localCalendarLatest.timeInMillis = mLocalCalendar.timeInMillis
        }

        if (cloudFiles.isEmpty()) {
            clearLocalFiles()
            showEmptyBySdStatus()

            if (mAutoPlayback) {
                mAutoPlayback = false
                mPlaybackListener?.showPlaybackPlugin()
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
        } else {
            mPlaybackListener?.onLoadRecord()
            playbackRecordData.clearCloudFilter()
            localVideoList?.addVideoFiles(playbackRecordData.getLocalFilesAll(), mLocalCalendar)
            localVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.setLocalFilter(false)
            YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(playbackRecordData.getLocalFilesAll().isNotEmpty())
            if (YsPlaybackPlugin.playbackStaticInfo.getOsdTime() == 0L && playbackRecordData.getLocalFiles().isNotEmpty())
                YsPlaybackPlugin.playbackStaticInfo.setOsdTime(playbackRecordData.getLocalFiles().last().startTime)
            if (cloudLoaded) {
                cloudLoaded = false
                mPlaybackListener?.showPlaybackPlugin()
                var startTime: Long = mLocalCalendar.timeInMillis
                if (dayPlayMode) {
                    dayPlayMode = false
                    startTime = playbackRecordData.getTotalStartTime(PlaybackType.HISTORY_PLAYBACK)
                }
                // History playback is asked to run from the chosen start to the stop time of the
                // last local file of the day.
                if (playbackRecordData.timeNearCloudFile(PlaybackType.HISTORY_PLAYBACK, startTime) != null) {
                    mPlaybackViewVHListener?.onStartPlayback(startTime, playbackRecordData.getLocalFiles().last().stopTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    localVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.setOsdTime(startTime)
                    localVideoList?.scrollToTime(startTime)
                } else {
                    mPlaybackViewVHListener?.onStopPlayback()
                    mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
                }
            } else {
                startAutoLocalPlayback()
            }
        }
        // When the cloud service is in state 2, no cloud files are held and storage status is "0",
        // the expiry red dot may be shown.
        cloudLoading = false
        if (cloudStates == 2 && playbackRecordData.getCloudFiles().size == 0 && (mStorageStatus == "0"))
            showCloudExpireReddot()
    }

    /**
     * Three gates run in order: battery mode (deviceStatus 5 with batteryStatus other than 3),
     * offline, then sleep mode. Each gate blocks only when there is no online parent device. The
     * first blocking gate shows its tip on the device page and returns false.
     */
    fun checkDeviceAvailable(): Boolean {
        if ((playDataInfo.deviceStatus == 5)) {
            if (playDataInfo.deviceBatteryStatus != 3) {
                if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                    showDeviceBatteryMode()
                    return false
                }
            }
        }

        if (!playDataInfo.isOnline) {
            if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                showDeviceOffline()
                return false
            }
        }

        if (playDataInfo.isOnSleepMode()) {
            if (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline) {
                showDeviceSleepMode()
                return false
            }
        }
        return true
    }

    /**
     * Loads device videos at once when the delay config is 0 or less, when a parent device is
     * online, or when playback is already on. Otherwise it waits that many milliseconds on a new
     * thread, then posts the load to the UI thread. Example: a config of 1500 waits 1.5 s before
     * loading.
     */
    fun loadLocalVideosWithSleepCheck() {
        val sleepTime = GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig
        if (sleepTime <= 0) {
            loadLocalVideos()
            return
        }

        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline) {
            loadLocalVideos()
            return
        }

        if (mPlaybackListener != null && mPlaybackListener!!.isPlaybackOn) {
            loadLocalVideos()
            return
        }

        // Wait the configured time on a worker thread, then load on the UI thread unless released
        thread {
            Thread.sleep(GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME.intConfig.toLong())
            // release() called during the wait sets mRelease, so the posted load is skipped.
            if (!mRelease) {
                UiThreadUtil.runOnUiThread {
                    loadLocalVideos()
                }
            }
        }
    }

    /**
     * Chooses the device-page card by storage status: "1" card error, "2" format needed, "9" no
     * card, anything else the plain empty card.
     */
    fun showEmptyBySdStatus() {
        when (mStorageStatus) {
            "1" -> showSDCardError()
            "2" -> showSDCardFormat()
            "9" -> showNoSDCard()
            else -> showEmpty(PlaybackType.HISTORY_PLAYBACK)
        }
    }

    /**
     * Closes and releases an open filter dialog and returns false; with no dialog open it returns
     * true.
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

    /**
     * Stores the cloud rule as the full set the dialog starts from and marks cloud filtering
     * available. It clears mCloudFilterData, which changes filterVisible the next time
     * refreshCloudStatus runs. The button and an open dialog are updated only while the cloud page
     * is selected.
     */
    override fun onCloudFilterRule(rule: CommonFilterData, errorInfo: List<CloudRuleInfo.RuleErrorInfo>?) {
        cloudFilterActive = true
        mCloudFilterErrorInfo = errorInfo
        allFilterData = rule
        mCloudFilterData = null
        if (!mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
            if (mFilterPopupView != null) {
                mFilterPopupView?.updateFilterRule(mCloudFilterErrorInfo)
                mFilterPopupView?.updateFilterRule(allFilterData!!)
            }
        }
    }

    /**
     * A failed rule load is ignored. A new rule resets the local selection and channel key. The
     * button is shown only while the device page is selected.
     */
    override fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?) {
        if (error != null)
            return
        filterVisible = true
        mLocalFilterData = rule
        mLocalFilterSelected = null
        channelKey = null
        if (mVideosSelector.isSelected) {
            mFilterBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Sends at most one detail request at a time. The record data chooses which files around this
     * one need details. An empty choice releases the guard and sends nothing.
     */
    override fun onGetDetailInfo(cloudFile: CloudFile) {
        if (detailLoading) {
            return
        }
        detailLoading = true
        val files = playbackRecordData.getDetailCloudFiles(cloudFile)
        if (files.size == 0) {
            detailLoading = false
            return
        }
        presenter.loadCloudVideoDetail(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, files)
    }

    /**
     * When a swipe settles on index 1 and device videos have not been loaded, they load; with both
     * pages present index 1 is the device page.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                if (mVideoListViewPager.currentItem == 1 && !presenter.isLocalLoaded)
                    loadLocalVideos()
            }
        }
    }

    /**
     * Index 0 switches to cloud mode and index 1 to device mode.
     */
    override fun onPageSelected(position: Int) {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "onPageSelected. item ${mVideoListViewPager.currentItem}")
        HikStat.onEvent(13316)
        when (mVideoListViewPager.currentItem) {
            0 -> switchToCloudPlayback()
            1 -> switchToLocalPlayback()
        }
    }

    /**
     * Called when the user scrolls a list to a time. At or past the end of the day's recordings,
     * or when no file is near that time, the player is told there is no record. Otherwise playback
     * starts there with the nearby file's cloud type and checksum. The playback plugin is shown
     * either way.
     */
    override fun onScrollToTime(time: Long, playbackType: PlaybackType) {
        if (time >= playbackRecordData.getTotalEndTime(playbackType)) {
            mPlaybackViewVHListener?.onNoRecord(time, playbackType)
        } else {
            val cloudFile = playbackRecordData.timeNearCloudFile(playbackType, time)
            if (cloudFile != null) {
                startPlayback(time, playbackType, cloudFile.cloudType, cloudFile.checksum)
            } else {
                mPlaybackViewVHListener?.onNoRecord(time, playbackType)
            }
        }
        mPlaybackListener?.showPlaybackPlugin()
    }

    override fun onScrollUp() {
        mPlaybackListener?.onScrollUp(true)
    }

    /**
     * Starts a page-stay measurement only if playback is on and none is running; the tag depends
     * on which page is selected.
     */
    override fun onStart() {
        if (mPlaybackListener?.isPlaybackOn == true && lastPlayTime == 0L) {
            lastPlayTime = System.currentTimeMillis()
            val tag = if(mVideosSelector.isSelected) cloudPluginTag else devicePluginTag
            OblatixLog.log(PageActionEvent(tag, 1))
        }
    }

    /**
     * Reports a stay only if it is longer than one second, then resets the timer and stops the
     * presenter. Example: 800 ms is dropped and 5000 ms is logged.
     */
    override fun onStop() {
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000){
                val tag = if(mVideosSelector.isSelected) cloudPluginTag else devicePluginTag
                OblatixLog.log(PageActionEvent(tag, 2, duration))
            }
            lastPlayTime = 0
        }
        presenter.onStop()
    }

    var filterData: CommonFilterData? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Pulling at the list edge switches to live view only when the live button is visible and the
     * page's day is today.
     */
    override fun onSwiperRefreshed(playbackType: PlaybackType) {
        val isLivePlayShowing = mLivePlayBtn.visibility == View.VISIBLE
        if (!isLivePlayShowing) {
            return
        }
        val today = Calendar.getInstance()
        val calendar =
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) mCloudCalendar else mLocalCalendar
        val isToday = calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.MONTH] == today[Calendar.MONTH] &&
                calendar[Calendar.DATE] == today[Calendar.DATE]
        if (isToday) {
            mPlaybackListener?.showLivePlayPlugin()
        }
    }

    fun startCloudCard(){
        RNUtils.startCloudService(context, 31, 2039, playDataInfo)
    }

    /**
     * Retry card for the device page; its button starts an unfiltered device load.
     */
    fun showLocalFailed(){
        val errorView =
            LayoutInflater.from(context).inflate(R.layout.playback_videolist_loadfailed_layout, null)

        val reloadBtn = errorView.findViewById<View>(R.id.tips_layout_btn) as TextView
        reloadBtn.setOnClickListener { loadLocalVideos() }
        localVideoList?.showTipsLayout(errorView)
    }

    /**
     * Scrolls to and plays the first cloud recording of the day. A start time of 0 means there is
     * none, and nothing happens.
     */
    override fun quickPlayback() {
        val startTime = playbackRecordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
        if (startTime > 0) {
            scrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
            onScrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
        }
    }

    fun showCloudEmpty() {
        // Shared devices get the no-videos card; owned devices get the React card that introduces
        // the service.
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showNoCloudVideoRNLayout()
        }
    }

    /**
     * Only flips mRelease, which stops a delayed device load that has not run yet.
     */
    override fun release() {
        mRelease = true
    }

    // 状态卡片
    fun showStatusCard() {
        // Hides the lists, buttons and titles and shows a React card in mTipsLayout instead. The
        // titles are made invisible rather than gone, so they keep their space.
        mVideoListViewPager.visibility = View.GONE
        mVideosSelector.visibility = View.GONE
        mFilterBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.GONE
        mCloudSpaceBtn.visibility = View.GONE
        mCloudTitleLayout.visibility = View.INVISIBLE
        mLocalTitleLayout.visibility = View.INVISIBLE

        val params = Bundle()
        // The card receives whether storage is active (status other than "9"), whether the device
        // is shared, and the channel number.
        params.putBoolean("isSdCardActive", "9" != mStorageStatus)
        params.putBoolean("isSharedDevice", playDataInfo.isShare())
        params.putInt("channelNo", playDataInfo.playChannelNo)

        val view = EZReactCardView.initCard(
            context, EZReactCardBean(
                LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", LocalInfo.getInstance().sessionID,playDataInfo.playDeviceSerial, null, null, null, params
            )
        )
        mTipsLayout.addView(view)
        mTipsLayout.visibility = View.VISIBLE
    }

    /**
     * Moves the page of that type to a time and shows its time overlay; withScroll is passed to
     * the page unchanged.
     */
    override fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                cloudVideoList?.scrollToTime(time, false, withScroll)
                cloudVideoList?.showOsdView(true)
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                localVideoList?.scrollToTime(time, false, withScroll)
                localVideoList?.showOsdView(true)
            }
            else -> {}
        }
    }

    /**
     * Passes the panel height to both pages.
     */
    override fun setBusLayoutHeight(height: Int) {
        cloudVideoList?.setBusLayoutHeight(height)
        localVideoList?.setBusLayoutHeight(height)
    }

    override fun setPlaybackListener(listener: YsPlaybackCallback?) {
        this.mPlaybackListener = listener
    }

    /**
     * The selector's selected state encodes the mode: not selected is cloud and selected is
     * device. The filter button, the red dots and the page-stay tags read isSelected for this.
     */
    fun setPlaybackType(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                mVideosSelector.isSelected = false
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                mVideosSelector.isSelected = true
            }
            else -> {}
        }
    }

    override fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        this.mPlaybackViewVHListener = listener
    }

    /**
     * Opens the day picker for one page. Sensor rotation is off while the popup is up and comes
     * back on a pick or a dismiss. Picking a day arms auto-playback. For cloud it then loads that
     * day, or only updates the title when no day list exists. For history it reloads the device
     * list, filtered when filterData is set.
     */
    override fun showCalendar(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                activity.disableSensorOrientation()

                val window = (context as Activity).window
                val view = window.decorView
                val cloudCalenderPopupWindow = CloudCalenderPopupWindow(
                    context as Activity, view, playDataInfo, mCloudCalendar.getTime()
                )
                cloudCalenderPopupWindow.setItemVideoDays(mVideoDays)
                cloudCalenderPopupWindow
                    .setDateChangeCallback(object : CloudCalenderPopupWindow.OnDateChangeCallback {
                        override fun onDateSelected(calendar: Calendar) {
                            mCloudCalendar.setTime(calendar.getTime())
                            cloudCalenderPopupWindow.dismiss()
                            activity.enableSensorOrientation()
                            mAutoPlayback = true
                            if (mVideoDays != null) {
                                loadCloudVideos()
                            } else {
                                showSearchDate(
                                    mCloudCalendar,
                                    PlaybackType.CLOUD_PLAYBACK
                                )
                            }
                        }

                        override fun onDismiss() {
                            activity.enableSensorOrientation()
                        }
                    })
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13073)
                activity.disableSensorOrientation()
                val window = (context as Activity).window
                val view = window.decorView
                // The parent device's info is used for the device calendar when there is one.
                val localCalenderPopupWindow = LocalCalenderPopupWindow(
                    context, view,
                    superPlayDataInfo ?: playDataInfo, mLocalCalendar.getTime()
                )
                localCalenderPopupWindow
                    .setDateChangeCallback(object : LocalCalenderPopupWindow.OnDateChangeCallback {
                        override fun onDateSelected(calendar: Calendar) {
                            mLocalCalendar.setTime(calendar.getTime())
                            localCalenderPopupWindow.dismiss()
                            activity.enableSensorOrientation()
                            mAutoPlayback = true
                            if (filterData != null) {
                                applyLocalFilter(filterData!!)
                            } else {
                                loadLocalVideos()
                            }
                        }

                        override fun onDismiss() {
                            activity.enableSensorOrientation()
                        }
                    })
            }
            else -> {}
        }
    }

    /**
     * Visibility for the cloud-space button in the device header. 0 equals View.VISIBLE, so it is
     * visible by default. showCloudSpaceEntry also sets it to visible.
     */
    var cloudSpaceVisibility: Int = 0

    /**
     * Owned devices get the React promotion layout on the cloud page; shared devices get the
     * no-videos card.
     */
    fun showCloudAd() {
        LogUtil.debugLog(
                "Playback_YsPlaybackBusHolder", "showCloudAd ${playDataInfo.getPlayDeviceSerial()}, " +
                        "mCloudStates $cloudStates, mSdStatus $mStorageStatus, " +
                        "playDataInfo.isShare ${playDataInfo.isShare()}")
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    /**
     * Shows the cloud red dot only when cloudExpireDay lies between -30 minus the configured tip
     * days and -30, inclusive. Example: 7 tip days allows -37 to -30. The dot also needs
     * needShowPopup's once-a-day check; showCloudLayout stores the time when the dot is cleared.
     */
    fun showCloudExpireReddot() {
        if (CloudShareConfig.cloudExpiredTipsDay == 0) return
        if (cloudExpireDay > startDayOffset ||
                cloudExpireDay < startDayOffset - CloudShareConfig.cloudExpiredTipsDay) {
            return
        }
        if (!needShowPopup(PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME, false, 1)) return

        mCloudReddot.visibility = View.VISIBLE
        HikStat.onEvent(13428)
    }

    /**
     * Shows an in-panel tip about expired cloud storage, at most once per day per device. Tapping
     * the text shows the cloud header, and the close button hides the popup layout.
     */
    fun showCloudExpireWithVideosPopup() {
        if (!needShowPopup(PlayBackVariable.CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME, true, 1)) return
        HikStat.onEvent(13390)
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(CommonUtils.dip2px(context, 15f),
                CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getText(R.string.playback_component_cloud_expired)
        tipsTv.setOnClickListener {
            // 到视频列表
            showCloudLayout()
        }
        val tipsClose = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        tipsClose.setOnClickListener {
            mPopupLayout.visibility = View.GONE
        }

        val width = View.MeasureSpec.makeMeasureSpec(CommonUtils.dip2px(context, 100f), View.MeasureSpec.UNSPECIFIED)
        // Measured without limits so the popup layout can be sized to the tip's natural width and
        // its height plus 10 dp.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Any previous tip view is removed first, so mPopupLayout holds only one tip.
        mPopupView?.let { mPopupLayout.removeView(it) }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)

        // A layout pass is requested after the new size has been applied to the popup layout.
        popupView.post {
            popupView.requestLayout()
        }
    }

    fun showCloudExpired() {
        LogUtil.debugLog(
                "Playback_YsPlaybackBusHolder", "showCloudExpired ${playDataInfo.getPlayDeviceSerial()}, " +
                        "mCloudStates $cloudStates, mSdStatus $mStorageStatus, " +
                        "playDataInfo.isShare ${playDataInfo.isShare()}")
        // Shared devices get the no-videos card; owned devices get the same React layout as
        // showCloudAd.
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    fun showCloudLayout() {
        // Header for cloud mode. It clears the expiry red dot and stores when the dot was seen,
        // and hides the tip popup. It shows the calendar-list button when a day list exists or
        // state is 1, and the filter button once a rule has arrived. The cloud title replaces the
        // device title.
        if (mCloudReddot.visibility == View.VISIBLE) {
            mCloudReddot.visibility = View.GONE
            HikStat.onEvent(13429)
            PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME.set(playDataInfo.getPlayDeviceSerial(), System.currentTimeMillis())
        }
        mPopupLayout.visibility = View.GONE

        mCloudListBtn.visibility = if (mVideoDays != null || cloudStates == 1) View.VISIBLE else View.GONE
        mFilterBtn.visibility = if (cloudFilterActive) View.VISIBLE else View.GONE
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

    fun showCloudSpace() {
        // Shared devices get the no-videos card. Owned devices get the React card with cloud
        // backup enabled, on the cloud page.
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }

        val videoLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val sdServerInfo = Bundle()
        // SD card status "9" counts as not active
        sdServerInfo.putBoolean("isSdCardActive", mStorageStatus != "9")
        sdServerInfo.putInt("channelNo", playDataInfo.getPlayChannelNo())
        sdServerInfo.putBoolean("withCloudBackup", true)
        val card = EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                "ServiceAddIndex",
                "StatusHolder",
                LocalInfo.getInstance().getSessionID(), playDataInfo.getPlayDeviceSerial(),
                null, null, null, sdServerInfo)
        videoLayout.addView(EZReactCardView.initCard(context, card))

        cloudVideoList?.showRnLayout(videoLayout)
    }

    /**
     * Records that the entry should be visible. It is shown at once only while the device title is
     * visible; otherwise showLocalLayout applies it when device mode opens.
     */
    override fun showCloudSpaceEntry() {
        cloudSpaceVisibility = View.VISIBLE

        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            mCloudSpaceBtn.visibility = cloudSpaceVisibility
            HikStat.onEvent(13442)
        }
    }

    override fun showCloudSpacePopup() {
        // Shows the entry tip below the cloud-space button. The stored time is global rather than
        // per device, so after the first showing the tip never shows again.
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            if (mCloudSpaceBtn.visibility == View.VISIBLE) {
                if (PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.get() > 0) return
                PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.set(System.currentTimeMillis())

                val popupView = LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
                (popupView.findViewById<View>(R.id.tips_popup_tv)
                        as TextView).setText(context.getString(R.string.playback_cloudspace_entry_tips))
                val triangle: View = popupView.findViewById(R.id.tips_popup_triangle)
                PopupUtils.showDownView(context, mCloudSpaceBtn, triangle, popupView)
            }
        }
    }

    /**
     * Shows the cloud trial tip for owned devices, only when no tip is in mPopupLayout. With a
     * distance of 10000 days and the time stored on first showing, needShowPopup lets it through
     * once per device. Tapping the text opens the cloud-space card.
     */
    fun showCloudTipsPopup() {
        if (playDataInfo.isShare()) {
            return
        }
        if (mPopupView != null) {
            return
        }

        if (!needShowPopup(PlayBackVariable.PLAYBACK_CLOUDTIPS_SHOW_TIME, true, 10000)) {
            return
        }
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)

        popupView.setPadding(CommonUtils.dip2px(context, 15f),
                CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_component_cloud_tips)
        tipsTv.setOnClickListener {
            showCloudSpace()
        }
        val tipsClose = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        tipsClose.setOnClickListener {
            mPopupLayout.visibility = View.GONE
        }

        val width = View.MeasureSpec.makeMeasureSpec(CommonUtils.dip2px(context, 100f), View.MeasureSpec.UNSPECIFIED)
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        mPopupView?.let { mPopupLayout.removeView(it) }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)

        popupView.post {
            popupView.requestLayout()
        }
    }

    /**
     * Hands the data to DetectAllActivity through DetectData's static fields, which are set before
     * the activity starts. Only cloud playback is handled.
     */
    override fun showDetection(
            detections: List<DetectionInfo>,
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
     * Battery-mode tip on the device page, shown by checkDeviceAvailable.
     */
    fun showDeviceBatteryMode() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_batterymode_layout, null)
        localVideoList?.showTipsLayout(tips)
    }

    fun showDeviceOffline() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_offline_layout, null)
        localVideoList?.showTipsLayout(tips)
    }

    fun showDeviceSleepMode() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sleepmode_layout, null)
        localVideoList?.showTipsLayout(tips)
    }

    //回放数据列表
    fun showEmpty(playbackType: PlaybackType){
        // Builds the empty card for one page. The next-day link is hidden when the page's day is
        // today. For any other type the card is built but not shown.
        var inflater = LayoutInflater.from(context)
        var tips: View = inflater.inflate(R.layout.playback_videolist_empty_layout, null as ViewGroup?)
        var empty_lastday = tips.findViewById<View>(R.id.empty_lastday) as TextView
        var empty_nextDay = tips.findViewById<View>(R.id.empty_nextDay) as TextView
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((mCloudCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( mCloudCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( mCloudCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                cloudVideoList?.showTipsLayout(tips)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((mLocalCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( mLocalCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( mLocalCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE

                localVideoList?.showTipsLayout(tips)
            }

            else -> {
            }
        }
        empty_lastday.setOnClickListener(ShowEmptyLastDayListener(this, playbackType))
        empty_nextDay.setOnClickListener(ShowEmptyNextDayListener(this, playbackType))

    }

    /**
     * Forwards a tap on the previous-day link to the page of its type; any other type does
     * nothing.
     */
    class ShowEmptyLastDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.lastDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.lastDayClick()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Forwards a tap on the next-day link to the page of its type; any other type does nothing.
     */
    class ShowEmptyNextDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.nextDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.nextDayClick()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Toggles the correction-mode selector, so a second call closes it. Opening builds the
     * fragment from the last place and correction modes and the supported types. Mode picks are
     * forwarded to the player. The fragment is added to the bus fragment container with
     * commitAllowingStateLoss, and the player is told the view is shown. A failed transaction is
     * only printed.
     */
    override fun showFecSelectView() {
        if (mFecSelectFragment != null) {
            closeFecSelectView()
        } else {
            mBusFragmentLayout.visibility = View.VISIBLE
            mFecSelectFragment = FecSelectFragment()
            mFecSelectFragment!!.setFecInfo(playDataInfo.lastFecCorrectMode, playDataInfo.lastFecPlaceMode, playDataInfo.supportFecCeilingCorrectType(), playDataInfo.supportFecWallCorrectType())
            mFecSelectFragment!!.setFecSelectOperationListener(object : FecSelectOperationListener {
                override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                    mPlaybackViewVHListener?.changeFecMode(placeMode, correctMode)
                }

                override fun onFecSelectClose() {
                    closeFecSelectView()
                }
            })
            try {
                val fm = (context as FragmentActivity).supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.add(
                    R.id.playback_bus_fragment,
                    mFecSelectFragment!!
                )
                transaction.show(mFecSelectFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mPlaybackViewVHListener?.setFecViewShow(true)
        }
    }

    //回放数据列表
    fun showFilterEmpty(playbackType: PlaybackType){
        // Variant of the empty card for a filter with no matches. The title is replaced and the
        // image hidden. The cloud page shows the subtitle; the device page shows a filter picture
        // in the image.
        var inflater = LayoutInflater.from(context)
        var tips: View = inflater.inflate(R.layout.playback_videolist_empty_layout, null as ViewGroup?)
        var empty_lastday = tips.findViewById<View>(R.id.empty_lastday) as TextView
        var empty_nextDay = tips.findViewById<View>(R.id.empty_nextDay) as TextView
        var ivImage = tips.findViewById<View>(R.id.tips_imgview) as ImageView
        var tvTitle = tips.findViewById<View>(R.id.videolist_empty_title) as TextView
        var tvSubTitle = tips.findViewById<View>(R.id.videolist_empty_subtitle) as TextView
        tvTitle.text = context.getString(R.string.playback_filter_nocloud)
        ivImage.visibility = View.GONE
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((mCloudCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( mCloudCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( mCloudCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                tvSubTitle.visibility = View.VISIBLE
                cloudVideoList?.showTipsLayout(tips)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((mLocalCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( mLocalCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( mLocalCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                ivImage.setBackgroundResource(R.drawable.choose_empty_2x)
                ivImage.visibility = View.VISIBLE

                localVideoList?.showTipsLayout(tips)
            }

            else -> {
            }
        }
        empty_lastday.setOnClickListener(ShowFilterEmptyLastDayListener(this, playbackType))
        empty_nextDay.setOnClickListener(ShowFilterEmptyNextDayListener(this, playbackType))

    }

    /**
     * Previous-day link of the filter-empty card, forwarded like ShowEmptyLastDayListener.
     */
    class ShowFilterEmptyLastDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.lastDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.lastDayClick()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Next-day link of the filter-empty card, forwarded like ShowEmptyNextDayListener.
     */
    class ShowFilterEmptyNextDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.nextDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.nextDayClick()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Sets a page's count label. If the cloud-list link text appears after the first character,
     * the label becomes clickable and opens the cloud calendar; only the cloud view gets the link
     * movement method. Any other non-empty label has each digit coloured. Example: in a label with
     * "12", both '1' and '2' get their own colour span. An empty label clears the text.
     */
    fun showLabelInfo(strLabel: String, playbackType: PlaybackType){
        if (strLabel.length > 0) {
            val controlStr = context.getString(R.string.playback_clickto_cloudlist)
            val index = strLabel.indexOf(controlStr)
            if (index > 0) {
                val builder = SpannableStringBuilder()
                builder.append(strLabel)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openCloudCalendar()
                    }

                    //设置文件颜色
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(
                            context,
                            R.color.color_select
                        )
                        ds.isUnderlineText = false
                    }
                }
                // The clickable range starts one character after the match begins and runs to the
                // end of the label.
                builder.setSpan(
                    clickableSpan,
                    index + 1,
                    strLabel.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                when (playbackType) {
                    PlaybackType.CLOUD_PLAYBACK -> {
                        mCloudVideosInfoTextView .text = builder
                        mCloudVideosInfoTextView .movementMethod = LinkMovementMethod.getInstance()
                    }
                    PlaybackType.HISTORY_PLAYBACK -> {
                        mLocalVideosInfoTextView .text = builder
                    }

                    else -> {
                    }
                }
            } else {
                val builder = SpannableStringBuilder()
                builder.append(strLabel)
                for (i in strLabel.indices) {
                    if (Character.isDigit(strLabel[i])) {
                        val colorSpan = ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.c33
                            )
                        )
                        builder.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                when (playbackType) {
                    PlaybackType.CLOUD_PLAYBACK -> {
                        mCloudVideosInfoTextView .text = builder
                    }

                    PlaybackType.HISTORY_PLAYBACK -> {
                        mLocalVideosInfoTextView .text = builder
                    }

                    else -> {
                    }
                }
            }
        } else {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mCloudVideosInfoTextView .text = strLabel
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mLocalVideosInfoTextView .text = strLabel
                }

                else -> {
                }
            }
        }
    }

    /**
     * Shows the device red dot if needShowPopup allows it. needUpdate is false, so the time is
     * stored only when showLocalLayout clears the dot.
     */
    fun showLocalExceptionReddot() {
        if (!needShowPopup(PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME, false, 1)) {
            return
        }
        mLocalReddot.visibility = View.VISIBLE
    }

    /** 显示本地回放界面  */
    fun showLocalLayout(){
        // Header for device mode. It clears the device red dot and stores when it was seen, and
        // hides the calendar-list button. It shows the filter button per filterVisible and the
        // cloud-space button per cloudSpaceVisibility. The device title replaces the cloud title.
        if (mLocalReddot.getVisibility() == View.VISIBLE) {
            mLocalReddot.setVisibility(View.GONE)
            PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME.set(
                playDataInfo.getPlayDeviceSerial(), System.currentTimeMillis()
            )
        }

        mCloudListBtn.setVisibility(View.GONE)

        mFilterBtn.setVisibility(if (filterVisible) View.VISIBLE else View.GONE)

        mCloudSpaceBtn.setVisibility(cloudSpaceVisibility)
        if (cloudSpaceVisibility == View.VISIBLE) {
            HikStat.onEvent(13442)
        }

        mCloudTitleLayout.setVisibility(View.INVISIBLE)
        mLocalTitleLayout.setVisibility(View.VISIBLE)
    }

    /**
     * React card for an owned device without cloud videos, with the service introduction turned
     * on; no session ID is passed.
     */
    fun showNoCloudVideoRNLayout() {
        LogUtil.debugLog(
            TAG,
            "showNoCloudVideoRNLayout " + playDataInfo.getPlayDeviceSerial() + ", mCloudStates " + cloudStates
        )
        val inflater = LayoutInflater.from(context)
        val tips: ViewGroup =
            inflater.inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val initialProperties = Bundle()
        initialProperties.putInt("channelNo", playDataInfo.getPlayChannelNo())
        initialProperties.putBoolean("isShowIntroduce", true)
        val reactBean = EZReactCardBean(
            LocalInfo.getInstance().servAddr, "ServiceAddIndex", "StatusHolder", null,
            playDataInfo.getPlayDeviceSerial(), null, null, null, initialProperties
        )
        tips.addView(EZReactCardView.initCard(context, reactBean))
        cloudVideoList?.showRnLayout(tips)
    }

    /**
     * Pet feeders get the not-supported card and shared devices the no-videos card. Hard-disk
     * devices get the no-disk text with the sub text and button hidden. Other devices get the card
     * with the button listener attached.
     */
    fun showNoSDCard() {
        if (playDataInfo.isPetFeeder()) {
            showNoSupportLocal()
            return
        }
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }
        HikStat.onEvent(13391)
        val inflater = LayoutInflater.from(context)
        val nosd =
            inflater.inflate(R.layout.playback_videolist_local_sdtips, null as ViewGroup?)
        val tvTips = nosd.findViewById<View>(R.id.tips_layout_tvmain) as TextView
        val tvTipssub = nosd.findViewById<View>(R.id.tips_layout_tvsub) as TextView
        val btnBind = nosd.findViewById<View>(R.id.tips_layout_btn) as Button
        if (playDataInfo.isHardDisk()) {
            tvTips.text = context.getString(R.string.local_sd_nodisk)
            tvTipssub.setVisibility(View.GONE)
            btnBind.setVisibility(View.GONE)
        } else {
            btnBind.setOnClickListener(YsPlaybackBusHolder_old.ShowNoSDCardListener(this))
        }
        localVideoList?.showTipsLayout(nosd)
    }

    class ShowNoSDCardListener(var mBusHolder: YsPlaybackBusHolder_old):View.OnClickListener{
        override fun onClick(v: View?) {
        }
    }

    fun showNoSupportLocal() {
        val inflater = LayoutInflater.from(context)
        val nosdLayout: View = inflater.inflate(
            R.layout.playback_videolist_nosupportlocal_layout,
            null
        )

        localVideoList?.showTipsLayout(nosdLayout)
    }

    /**
     * Shows the time overlay of the page of that type; any other type does nothing.
     */
    override fun showOsdView(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                 cloudVideoList?.showOsdView(true)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                 localVideoList?.showOsdView(true)
            }

            else -> {
            }
        }
    }

    /**
     * React card for the cloud page with storage activity (status other than "9"), the channel,
     * and both backup and introduction turned off.
     */
    fun showRNLayout() {
        LogUtil.debugLog(TAG, "showRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $cloudStates, mSdStatus $mStorageStatus")
        val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val rnProps = Bundle()
        val isSdCardActive = mStorageStatus != "9"
        rnProps.putBoolean("isSdCardActive", isSdCardActive)
        rnProps.putInt("channelNo", playDataInfo.playChannelNo)
        rnProps.putBoolean("withCloudBackup", false)
        rnProps.putBoolean("isShowIntroduce", false)
        val reactCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServiceAddIndex", RN_MODULE_ID,
                LocalInfo.getInstance().sessionID, playDataInfo.playDeviceSerial, null, null, null, rnProps)
        myLayout.addView(EZReactCardView.initCard(context, reactCardBean))
        cloudVideoList?.showRnLayout(myLayout)
    }

    /**
     * Shared devices get the no-videos card; owned devices get the storage error card.
     */
    fun showSDCardError() {
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sd_error, null)
            localVideoList?.showTipsLayout(myLayout)
        }
    }

    /**
     * The title reads the "today" text when the day is today. Otherwise it uses the MM-dd pattern,
     * with month and day as two digits each. Any other type changes no title.
     */
    fun showSearchDate(calendar: Calendar, playbackType: PlaybackType) {
        val currentCalendar = Calendar.getInstance()
        val dateFormatter: String =
                if (calendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] &&
                        calendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH] &&
                        calendar[Calendar.DAY_OF_MONTH] == currentCalendar[Calendar.DAY_OF_MONTH]) {
                    context.getString(R.string.playback_component_totay_records)
                } else {
                    SimpleDateFormat("MM-dd").format(calendar.timeInMillis)
                }
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> mCloudRecordTitle.text = dateFormatter
            PlaybackType.HISTORY_PLAYBACK -> mLocalRecordTitle.text = dateFormatter
            else -> {
            }
        }
    }

    /**
     * Card used for shared devices instead of service or storage cards; any other type shows
     * nothing.
     */
    fun showShareEmpty(playbackType: PlaybackType) {
        LogUtil.debugLog(TAG, "showShareEmpty, playbackType $playbackType")
        val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_novideos_layout, null)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> cloudVideoList?.showTipsLayout(myLayout)
            PlaybackType.HISTORY_PLAYBACK -> localVideoList?.showTipsLayout(myLayout)
            else -> {
            }
        }
    }

    /**
     * Opens an hour, minute and second picker for the page's day. strOsd must be HH:mm:ss, or
     * parse throws. Its time of day is copied onto a copy of the day calendar, so the holder's
     * calendars are left unchanged. Example: "14:05:30" preselects 14, 05 and 30. The window is
     * dimmed to 0.7 alpha while the popup shows.
     */
    override fun showTimePicker(playbackType: PlaybackType, strOsd: String) {
        val calendar = Calendar.getInstance()
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> calendar.timeInMillis = mCloudCalendar.timeInMillis
            PlaybackType.HISTORY_PLAYBACK -> calendar.timeInMillis = mLocalCalendar.timeInMillis
            else -> {
            }
        }
        val calendarOsd = Calendar.getInstance()
        val sdf = SimpleDateFormat("HH:mm:ss")
        calendarOsd.time = sdf.parse(strOsd)
        calendar[Calendar.HOUR_OF_DAY] = calendarOsd[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = calendarOsd[Calendar.MINUTE]
        calendar[Calendar.SECOND] = calendarOsd[Calendar.SECOND]
        val lp = activity.window.attributes
        lp.alpha = 0.7f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
        val osdPop: View = LayoutInflater.from(activity).inflate(R.layout.osd_timepicker_layout, null)
        val popupWindow = PopupWindow(osdPop, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 350f))
        popupWindow.isOutsideTouchable = true
        val hourPicker = osdPop.findViewById<NumberPicker>(R.id.hour_picker)
        val minPicker = osdPop.findViewById<NumberPicker>(R.id.min_picker)
        val secPicker = osdPop.findViewById<NumberPicker>(R.id.sec_picker)
        val cancelBtn = osdPop.findViewById<TextView>(R.id.osd_picker_cancel)
        val okBtn = osdPop.findViewById<TextView>(R.id.osd_picker_ok)
        hourPicker.maxValue = 23
        hourPicker.minValue = 0
        minPicker.maxValue = 59
        minPicker.minValue = 0
        secPicker.maxValue = 59
        secPicker.minValue = 0
        hourPicker.value = calendar[Calendar.HOUR_OF_DAY]
        minPicker.value = calendar[Calendar.MINUTE]
        secPicker.value = calendar[Calendar.SECOND]
        // hide the pickers' selection divider
        val pf = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
        if (pf != null) {
            // The three pickers get a fully transparent ColorDrawable written into their private
            // divider field.
            pf.isAccessible = true
            pf.set(hourPicker, ColorDrawable(0))
            pf.set(minPicker, ColorDrawable(0))
            pf.set(secPicker, ColorDrawable(0))
        }
        cancelBtn.setOnClickListener { popupWindow.dismiss() }
        // OK writes the picked time of day onto the day and scrolls the page of that type to it.
        okBtn.setOnClickListener {
            calendar[Calendar.HOUR_OF_DAY] = hourPicker.value
            calendar[Calendar.MINUTE] = minPicker.value
            calendar[Calendar.SECOND] = secPicker.value
            val videoList = if (playbackType == PlaybackType.CLOUD_PLAYBACK) cloudVideoList else localVideoList
            videoList?.scrollToTime(calendar.timeInMillis, true)
            popupWindow.dismiss()
        }
        // Shows each picker value with two digits; for example, 7 shows as 07.
        val formatListener = NumberPicker.Formatter { value -> String.format("%02d", value) }
        hourPicker.setFormatter(formatListener)
        minPicker.setFormatter(formatListener)
        secPicker.setFormatter(formatListener)
        // Sensor rotation is off while the picker is open; the dismiss listener restores the
        // window alpha, removes the dim and reapplies the portrait rotation rule.
        onOrientationChanged(false)
        popupWindow.animationStyle = R.style.pop_bottom
        popupWindow.showAtLocation(activity.findViewById(R.id.video_list_layout), Gravity.BOTTOM, 0, 0)
        popupWindow.setOnDismissListener {
            val atr = activity.window.attributes
            atr.alpha = 1f
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = atr
            onOrientationChanged(true)
        }
    }

    /**
     * Cloud filtering depends on a received rule; device filtering depends on filterVisible. Any
     * other type has none.
     */
    override fun supportFilter(playbackType: PlaybackType): Boolean {
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                cloudFilterActive
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                filterVisible
            }
            else -> {
                false
            }
        }
    }

    /**
     * Leaves playback mode. It hides the overlay, drops active filters and cancels pending and
     * explicit-date playback. Each page with a snapshot is restored to the first list loaded after
     * the last loadVideoList, together with that list's day. It then reports the stay time and
     * clears all filter selections and mFilterChanged.
     */
    override fun switchToLivePlay() {
        mSupernatantLayout.visibility = View.INVISIBLE
        cloudVideoList?.showOsdView(false)
        localVideoList?.showOsdView(false)

        if (null != mCloudFilterSelected) {
            YsPlaybackPlugin.playbackStaticInfo.isCloudFilter = false
            playbackRecordData.clearCloudFilter()
        }
        if (null != filterData) {
            YsPlaybackPlugin.playbackStaticInfo.isLocalFilter = false
            playbackRecordData.clearLocalFilter()
        }
        mAutoPlayback = false
        cloudLoaded = false
        var latestCalendar: Calendar?
        if (null != mCloudListLatest) {
            if (mCloudListLatest!!.isEmpty()) {
                showEmpty(PlaybackType.CLOUD_PLAYBACK)
            } else {
                latestCalendar = cloudCalendarLatest
                // Days are compared by day of year. For the same day, a filter is replaced by the
                // held list, and the list scrolls to the stop time of the last file whose
                // videoType is 1 or 2. For another day, the snapshot is put back into the record
                // data and the page.
                if (latestCalendar[Calendar.DAY_OF_YEAR] == mCloudCalendar[Calendar.DAY_OF_YEAR]) {
                    if (null != mCloudFilterSelected) { //cloud
                        cloudVideoList?.addVideoFiles(playbackRecordData.cloudFiles, latestCalendar)
                        cloudVideoList?.showVideoList()
                    }
                    // Walking backwards makes the last qualifying file in list order win.
                    for (index in playbackRecordData.cloudFiles.size - 1 downTo 0) {
                        val cloudFile = playbackRecordData.cloudFiles[index]
                        if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                            cloudVideoList?.scrollToTime(cloudFile.stopTime, true)
                            break
                        }
                    }
                } else {
                    playbackRecordData.addCloudFiles(mCloudListLatest!!)
                    cloudVideoList?.addVideoFiles(mCloudListLatest!!, latestCalendar)
                    cloudVideoList?.showVideoList()
                }
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
            }
            // The cloud day goes back to the snapshot day even when the snapshot was empty.
            mCloudCalendar.timeInMillis = cloudCalendarLatest.timeInMillis
            showSearchDate(mCloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        }
        if (null != mLocalListLatest) {
            if (mLocalListLatest!!.isEmpty()) {
                showEmpty(PlaybackType.HISTORY_PLAYBACK)
            } else {
                latestCalendar = localCalendarLatest
                if (latestCalendar[Calendar.DAY_OF_YEAR] == mLocalCalendar[Calendar.DAY_OF_YEAR]) {
                    if (null != filterData) { //local
                        localVideoList?.addVideoFiles(playbackRecordData.localFiles, latestCalendar)
                        localVideoList?.showVideoList()
                    }
                    for (index in playbackRecordData.localFiles.size - 1 downTo 0) {
                        val cloudFile = playbackRecordData.localFiles[index]
                        if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                            localVideoList?.scrollToTime(cloudFile.stopTime, true)
                            break
                        }
                    }
                } else {
                    playbackRecordData.addLocalFiles(mLocalListLatest!!)
                    localVideoList?.addVideoFiles(mLocalListLatest!!, latestCalendar)
                    localVideoList?.showVideoList()
                }
                showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            }
            mLocalCalendar.timeInMillis = localCalendarLatest.timeInMillis
            showSearchDate(mLocalCalendar, PlaybackType.HISTORY_PLAYBACK)
        }

        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                // 上报耗时
                OblatixLog.log(PageActionEvent(if (mVideosSelector.isSelected) cloudPluginTag else devicePluginTag, 2, duration))
            }
            lastPlayTime = 0
        }

        mCloudFilterSelected = null
        filterData = null
        mFilterChanged = false
        channelKey = null
    }

    /**
     * 切换到回放：显示浮层并记录页面进入
     */
    override fun switchToPlayback() {
        // Shows the overlay. On the cloud page it shows the calendar-list button when a day list
        // exists or state is 1. It starts a page-stay measurement unless one is running.
        mSupernatantLayout.visibility = View.VISIBLE
        if (!mVideosSelector.isSelected) {
            mCloudListBtn.visibility = if (mVideoDays == null
                && cloudStates != 1) View.GONE else View.VISIBLE
            if (mCloudListBtn.visibility == View.VISIBLE) {
                HikStat.onEvent(13431)
            }
        }
        if (lastPlayTime == 0L) {
            lastPlayTime = System.currentTimeMillis()
            val pageName = if (mVideosSelector.isSelected) cloudPluginTag else devicePluginTag
            OblatixLog.log(PageActionEvent(pageName, 1))
        }
    }

    fun showSDCardFormat() {
        // Shared devices get the no-videos card. Owned devices get the format card, whose button
        // opens the formatting page.
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }
        HikStat.onEvent(13393)
        val layout: View = LayoutInflater.from(context)
                .inflate(R.layout.playback_videolist_sdcard_format, null)
        val tipsLayoutBtn: Button? = layout.findViewById(R.id.tips_layout_btn)
        tipsLayoutBtn!!.setOnClickListener { showDiskFormatPage() }
        localVideoList?.showTipsLayout(layout)
    }

    fun switchToCloudPlayback() {
        // Ends the running stay measurement and selects cloud mode. If cloud has not loaded and
        // state is not -1, it requests the day list and, for owned devices, the filter rules. It
        // then shows the cloud header and starts a new measurement when playback is on.
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) cloudPluginTag else devicePluginTag
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlayTime = 0L
        }
        setPlaybackType(PlaybackType.CLOUD_PLAYBACK)
        if (!presenter.isCloudLoaded() && cloudStates != -1) {
            presenter.hasVideoDays()
            if (!playDataInfo.isShare) {
                presenter.getCloudFilterRule()
            }
        }
        showCloudLayout()
        // 回放开启时重新开始页面计时
        if (mPlaybackListener != null && mPlaybackListener!!.isPlaybackOn()) {
            lastPlayTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(devicePluginTag, 1))
        }
    }

    /**
     * Refreshes cloud filter rules; shared devices never request them.
     */
    override fun updateCloudFilterRule() {
        if (!playDataInfo.isShare) {
            presenter.getCloudFilterRule()
        }
    }

    /**
     * Repeated values are ignored. Any change in state or expiry day reloads the lists through
     * loadVideoList without a calendar, so the explicit-date flag is not armed.
     */
    override fun updateCloudStatus(status: Int, validDay: Int) {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "updateCloudStatus. status $status")
        if (cloudStates == status && cloudExpireDay == validDay) {
            return
        }
        cloudStates = status
        cloudExpireDay = validDay
        loadVideoList(null, false)

    }

    override fun updateFooterSize() {
        cloudVideoList?.updateFooterSize()
        localVideoList?.updateFooterSize()
    }

    /**
     * Points the holder at another device or channel. It replaces the info objects and recomputes
     * the cloud state before building a new presenter bound to them. Each page gets a new adapter,
     * while the pages, calendars and filter selections are kept.
     */
    override fun updateInfo(
        playDataInfo: IPlayDataInfo,
        superPlayDataInfo: IPlayDataInfo?,
        playbackRecordData: YsPlaybackRecordData
    ) {
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        this.playbackRecordData = playbackRecordData
        refreshCloudStatus()
        this.presenter = YsPlaybackBusPresenter(
            activity,
            this,
            playDataInfo,
            superPlayDataInfo,
            playbackRecordData
        )

        val videosAdapter: VideosAdapter = VideosAdapter(context, playDataInfo)
        cloudVideoList?.updateInfo(videosAdapter)

        val videosAdapterLocal: VideosAdapter = VideosAdapter(context, playDataInfo)
        localVideoList?.updateInfo(videosAdapterLocal)
    }

    override fun updateLivePlayBtnNeeded(needed: Boolean) {
        mLivePlayBtn.visibility = if (needed) View.VISIBLE else View.GONE
    }

    /**
     * A changed storage status reloads device videos only if they were already loaded; otherwise
     * the new status is used on the next load.
     */
    override fun updateStorageStatus() {
        val status = playDataInfo.deviceStorageStatus
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "updateStorageStatus status $status")
        if (!mStorageStatus.equals(status)) {
            mStorageStatus = status
            if (presenter.isLocalLoaded()) {
                loadLocalVideos()
            }
        }
    }

    /**
     * Ends the running stay measurement, selects device mode and shows the device header. A new
     * measurement starts when playback is on.
     */
    fun switchToLocalPlayback() {
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) cloudPluginTag else devicePluginTag
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlayTime = 0L
        }
        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)
        showLocalLayout()
        if (mPlaybackListener != null && mPlaybackListener!!.isPlaybackOn()) {
            lastPlayTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(cloudPluginTag, 1))
        }
    }

    /**
     * Clears the calendar's shared static info, then opens the cloud calendar activity with the
     * device serial, channel and a from-playback flag.
     */
    fun openCloudCalendar() {
        YsPlaybackPlugin.getPlaybackCalendarStaticInfo().clear()
        val intent = Intent(context, CloudVideoCalendarActivityEx::class.java)
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", playDataInfo.playDeviceSerial)
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", playDataInfo.playChannelNo)
        intent.putExtra("com.videogo.EXTRA_FROM_PLAYBACK", true)
        context.startActivity(intent)
    }

    /**
     * Builds the label of one page. The cloud label is blank while a cloud filter is selected or
     * no cloud files exist. Otherwise it holds the file count, followed by the cloud-list link
     * when no labels exist, or a breakdown by label kind for owned devices.
     */
    fun showPlaybackLabel(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (mCloudFilterSelected != null) {
                    showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                } else {
                    if (playbackRecordData.cloudFilesCount <= 0) {
                        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                    } else {
                        var string: String =
                            context.getString(
                                R.string.num_of_face_videos, playbackRecordData.cloudFilesCount
                            )
                        val labelSum = playbackRecordData.getLabelSum(PlaybackType.CLOUD_PLAYBACK)
                        if (labelSum == 0) {
                            string += context.getString(R.string.playback_clickto_cloudlist)
                        } else if (labelSum > 0 && !playDataInfo.isShare) {
                            val faceCount = playbackRecordData.getLabelCount(
                                CloudFilterEnum.CLOUD_FACE_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val personCount = playbackRecordData.getLabelCount(
                                CloudFilterEnum.CLOUD_PERSON_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val carCount = playbackRecordData.getLabelCount(
                                CloudFilterEnum.CLOUD_CAR_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val petCount = playbackRecordData.getLabelCount(
                                CloudFilterEnum.CLOUD_PETS_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )

                            // i counts the label kinds appended, and at most two are shown, in the
                            // order face, person, car, pets. The second one uses the string with
                            // suffix 2. Example: face 3, person 0, car 2, pets 5 gives the face
                            // text and then the car text in its second form, and pets is skipped.
                            // Statistics still fire for every non-zero count.
                            var i = 0

                            if (faceCount > 0) {
                                string += context.getString(
                                    R.string.playback_face_number, faceCount
                                )
                                i++
                            }
                            if (i < 2 && personCount > 0) {
                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_person_number2, personCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_person_number1, personCount
                                    )
                                }
                                i++
                            }
                            if (i < 2 && carCount > 0) {

                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_car_number2, carCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_car_number1, carCount
                                    )
                                }
                                i++
                            }
                            if (i < 2 && petCount > 0) {

                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_pets_number2, petCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_pets_number1, petCount
                                    )
                                }
                            }
                            if (faceCount > 0) {
                                HikStat.onEvent(13378)
                            }
                            if (personCount > 0) {
                                HikStat.onEvent(13405)
                            }
                            if (carCount > 0) {
                                HikStat.onEvent(13379)
                            }
                            if (petCount > 0) {
                                HikStat.onEvent(13380)
                            }
                        }
                        showLabelInfo(string, PlaybackType.CLOUD_PLAYBACK)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // A filtered device list gets no label; otherwise the label shows the count, or is
                // empty for zero.
                if (mFilterChanged) {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                } else {
                    if (playbackRecordData.localFilesCount > 0) {
                        showLabelInfo(
                            "共" + playbackRecordData.localFilesCount + "个录像",
                            PlaybackType.HISTORY_PLAYBACK
                        )
                    } else {
                        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Starts a filtered device load for mLocalCalendar. A null filter or empty filter JSON falls
     * back to an unfiltered load. mFilterChanged is set before the availability check, so the
     * label stays blank even when a tip blocks the request.
     */
    fun applyLocalFilter(data: CommonFilterData?) {
        if (data == null) {
            loadLocalVideos()
            return
        }
        val localFilterJson: String? = FilterUtil.getLocalFilterJson(data)
        if (TextUtils.isEmpty(localFilterJson)) {
            loadLocalVideos()
            return
        }
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "local filter $localFilterJson")
        mFilterChanged = true
        YsPlaybackPlugin.playbackStaticInfo.setHasLocalFile(false)

        if (!checkDeviceAvailable()) {
            return
        }
        localVideoList?.showMistyCard()

        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalFilterVideo(mLocalCalendar, localFilterJson!!)
    }

    // 横屏时关闭方向感应
    fun onOrientationChanged(isPortrait: Boolean) {
        // true reapplies the portrait rule of updateSensorOrientation; false always turns sensor
        // rotation off.
        if (isPortrait) {
            updateSensorOrientation()
        } else {
            activity.disableSensorOrientation()
        }
    }

    /**
     * Consumes mAutoPlayback once. With cloud files, it scrolls to the start of the last file on
     * the first load or the first file later, shows the overlay, stops the current player and
     * plays from there. Without files, it stops and reports no record.
     */
    fun startPendingCloudPlayback() {
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()

            //存在云录像，则跳转到录像时间并对齐，从该录像开始播放
            if (playbackRecordData.cloudFiles.size > 0) {
                val startTime =
                    if (mFirstLoad) {
                        playbackRecordData.cloudFiles.last().startTime
                    } else {
                        playbackRecordData.cloudFiles.first().startTime
                    }

                cloudVideoList?.scrollToTime(startTime)
                cloudVideoList?.showOsdView(true)
                mPlaybackViewVHListener?.onStopPlayback()
                // cloudType and checksum are taken from the same file that supplied startTime.
                startPlayback(
                    startTime,
                    PlaybackType.CLOUD_PLAYBACK,
                    (if (mFirstLoad) playbackRecordData.cloudFiles.last() else playbackRecordData.cloudFiles.first()).cloudType,
                    (if (mFirstLoad) playbackRecordData.cloudFiles.last() else playbackRecordData.cloudFiles.first()).checksum
                )
            }
            //不存在云录像，则停止播放
            else {
                mPlaybackViewVHListener?.onStopPlayback()
                mPlaybackViewVHListener?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            playbackRecordData.cloudFiles.size
        }
    }

    /**
     * Fills the cloud page from the full list with one of three outcomes. With no filter, or a
     * null result from FilterUtil, the full list is shown and any selection is dropped. An empty
     * filter result shows the filter-empty card and cancels auto-playback. Otherwise the filtered
     * list is stored and shown. An empty full list only shows the empty card.
     */
    fun applyCloudFilter(commonFilterData: CommonFilterData?) {
        //没有云录像
        if (playbackRecordData.cloudFilesAll.isEmpty()) {
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
        }
        //全部设置
        else if (commonFilterData == null) {
            YsPlaybackPlugin.playbackStaticInfo.cloudFilter = false
            playbackRecordData.clearCloudFilter()
            cloudVideoList?.addVideoFiles(playbackRecordData.cloudFilesAll, mCloudCalendar)
            cloudVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = playbackRecordData.cloudFilesAll.isNotEmpty()
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && !playbackRecordData.cloudFiles.isEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
            }
        }
        //筛选条件
        else {
            val filterCloudFiles = FilterUtil.cloudFilter(playbackRecordData.cloudFilesAll, commonFilterData, playDataInfo)

            if (filterCloudFiles == null) {
                playbackRecordData.clearCloudFilter()
                val cloudFiles = playbackRecordData.cloudFilesAll
                cloudVideoList?.addVideoFiles(cloudFiles, mCloudCalendar)
                cloudVideoList?.showVideoList()
                mCloudFilterSelected = null
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = false
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = playbackRecordData.cloudFilesAll.isNotEmpty()
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && !playbackRecordData.cloudFiles.isEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
                }
            }
            //筛选结果为空
            else if (filterCloudFiles.isEmpty()) {
                playbackRecordData.addCloudFilter(ArrayList())
                showFilterEmpty(PlaybackType.CLOUD_PLAYBACK)
                showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                cloudVideoList?.showOsdView(false)
                mAutoPlayback = false
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
            } else {
                playbackRecordData.addCloudFilter(filterCloudFiles)
                cloudVideoList?.addVideoFiles(filterCloudFiles, mCloudCalendar)
                cloudVideoList?.showVideoList()
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = true
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && !playbackRecordData.cloudFiles.isEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = playbackRecordData.cloudFiles.last().startTime
                }
            }
        }
    }

    override fun loadRecyclerBinSuccess(cloudAdvertisingInfo: CloudAdvertisingInfo) {

    }


    /**
     * Shows the views in pagerList directly, with no fragments. instantiateItem returns the view
     * itself, so isViewFromObject compares the view with it. getCount reads the live list, so
     * notifyDataSetChanged after a removal shrinks the pager.
     */
    inner class videoListPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return pagerList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pagerList[position])
            return pagerList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(pagerList[position])
        }
    }

    companion object {
        /**
         * Component name passed to the React card built in showRNLayout.
         */
        private const val RN_MODULE_ID = "StatusHolder"
        /**
         * Click handling for every wired view, run with the holder from the intercepted onClick. A
         * null view is ignored. Each id maps to one action and a statistics event.
         */
        @JvmStatic
        fun handleViewClick(holder: YsPlaybackBusHolder_old, view: View?, point: JoinPoint?) {
            if (view == null) return
            when (view.id) {
                R.id.videos_selector -> {
                    // The selector flips the mode. In device mode it returns to page 0 and cloud
                    // mode. Otherwise it jumps to the last page, and onPageSelected switches the
                    // mode. Any tip popup is removed either way.
                    if (holder.mVideosSelector.isSelected) {
                        HikStat.onEvent(13160)
                        holder.mVideoListViewPager.currentItem = 0
                        holder.switchToCloudPlayback()
                    }
                    else {
                        HikStat.onEvent(13381)
                        holder.mVideoListViewPager.currentItem = holder.pagerList.size - 1
                    }
                    if (holder.mPopupView != null) {
                        holder.mPopupLayout.removeView(holder.mPopupView)
                        holder.mPopupView = null
                        holder.mPopupLayout.visibility = View.GONE
                    }
                }
                R.id.cloud_list_button -> {
                    //切换到云录像日历界面
                    HikStat.onEvent(13163)
                    holder.openCloudCalendar()
                }
                R.id.playback_filter_tv -> {
                    //双重筛选功能逻辑处理
                    HikStat.onEvent(13164)
                    // Device mode: one specific device type without a cloud filter rule gets the
                    // direction filter popup. All other devices use the common dialog, which needs
                    // a local rule.
                    if (holder.mVideosSelector.isSelected) {
                        //先屏蔽设备横竖屏
                        holder.activity.disableSensorOrientation()
                        if (holder.playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && holder.mCloudFilterData == null) {
                            //展示方向交互过滤
                            val filterPopupView = DeviceFilterPopupView(
                                LayoutInflater.from(holder.context), holder.localVideoList?.deviceFilterInfo
                            )
                            filterPopupView.setListener(ClickListener2(holder))
                            filterPopupView.show((holder.context as Activity).window.decorView)
                        } else {
                            if (holder.mLocalFilterData == null) {
                                return
                            }
                            // filterData is copied from localFilterData on the first open only and
                            // then reused, so choices made in the dialog carry over to later
                            // opens.
                            if (holder.filterData == null) {
                                holder.filterData = holder.mLocalFilterData?.copy()
                            }
                            //通用筛选
                            holder.mFilterPopupView = FilterDialog(holder.context, holder.filterData!!, holder.playDataInfo)
                            holder.mFilterPopupView!!.setListener(ClickListener3(holder))
                            holder.mFilterPopupView!!.show()
                        }
                    }
                    else {
                        //先屏蔽设备横竖屏
                        holder.activity.disableSensorOrientation()
                        // Cloud mode: the dialog edits mCloudFilterSelected, copied from the full
                        // rule on first open, and shows the rule errors. ClickListener4 applies
                        // the confirmed result.
                        if (holder.allFilterData == null) {
                            return
                        }
                        if (holder.mCloudFilterSelected == null) {
                            holder.mCloudFilterSelected = holder.allFilterData?.copy()
                        }
                        //通用筛选
                        holder.mFilterPopupView = FilterDialog(holder.context, holder.mCloudFilterSelected!!, holder.playDataInfo)
                        holder.mFilterPopupView!!.setListener(ClickListener4(holder))
                        holder.mFilterPopupView!!.updateFilterRule(holder.mCloudFilterErrorInfo)
                        holder.mFilterPopupView!!.show()
                    }
                }
                R.id.playback_cloudspace_btn -> {
                    HikStat.onEvent(13443)
                    //未激活套餐
                    if (!YsPlaybackPlugin.playbackStaticInfo.activatedBackup) {
                        if (YsPlaybackPlugin.playbackStaticInfo.activatedLinkto == null) {
                            return
                        }
                        holder.mPlaybackListener?.onShowCloudSpaceTry(false)
                    }
                    // 否则，跳转套餐详情
                    else {
                        RNUtils.openCloudSpaceDetail(holder.activity, 11005)
                    }
                }
                //在线录像前往日历
                R.id.cloud_records_title -> {
                    HikStat.onEvent(13321)
                    holder.showCalendar(PlaybackType.CLOUD_PLAYBACK)
                }
                //本地录像前往日历
                R.id.local_records_title -> {
                    HikStat.onEvent(13384)
                    holder.showCalendar(PlaybackType.HISTORY_PLAYBACK)
                }
                //直播按钮
                R.id.liveplay_button -> {
                    HikStat.onEvent(13165)
                    holder.mPlaybackListener?.showLivePlayPlugin()
                }
            }
        }
        const val TAG = "Playback_YsPlaybackBusHolder"

        /**
         * Static description of onClick for the user-action interceptor, built once when the
         * companion initialises; onClick passes it to Factory.makeJP.
         */
        var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", YsPlaybackBusHolder_old::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old", "android.view.View", "v", "", "void"), 2695)
        }
    }

    /**
     * Set by release() and checked by the delayed device load.
     */
    private var mRelease = false
    private var mLastTime = 0L
    /**
     * Read by refreshCloudStatus and by the device-filter branch of handleViewClick;
     * onCloudFilterRule resets it to null.
     */
    private var mCloudFilterData: CommonFilterData? = null
    /**
     * Device filter rule from onDeviceFilterRule. The device dialog needs it and copies it into
     * filterData on first open.
     */
    private var mLocalFilterData: CommonFilterData? = null
    /**
     * Current cloud filter selection; null means none. While it is set, startPlayback uses
     * list-based cloud playback and the cloud label stays blank.
     */
    private var mCloudFilterSelected: CommonFilterData? = null
    private var mLocalFilterSelected: CommonFilterData? = null
    private var mIsLocalFilter = false
    private var mSelectedDate: String? = null
    private var mFecSelectFragment: FecSelectFragment? = null

    /**
     * Every bound view is assigned by ButterKnife.bind in init from the inflated layout. Being
     * lateinit, any read before that throws.
     */
    @BindView(2131428590)
    lateinit var mBusFragmentLayout: FrameLayout

    var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView

    /**
     * Copy of the first cloud result after loadVideoList; null means none has been taken yet. The
     * success callback uses that null to know it must take one.
     */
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

    /**
     * Open filter dialog, or null. onBackPressed releases it and onCloudFilterRule updates its
     * rules.
     */
    var mFilterPopupView: FilterDialog? = null

    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView

    /**
     * Copy of the first device result after loadVideoList, kept for switchToLivePlay like
     * mCloudListLatest.
     */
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

    /**
     * Tip view currently in mPopupLayout, or null; showCloudTipsPopup does nothing while one
     * exists.
     */
    var mPopupView: View? = null

    @BindView(2131428591)
    lateinit var mSupernatantLayout: LinearLayout

    @BindView(2131427565)
    lateinit var mTipsLayout: FrameLayout

    /**
     * Days with recordings from hasVideoDaysSuccess; null means no day list. That turns cloud
     * loads into the empty state and hides the calendar-list button unless state is 1.
     */
    private var mVideoDays: ArrayList<ItemVideoDay>? = null

    @BindView(2131429091)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    /**
     * Player-side callbacks for starting, stopping and reporting missing records; every call site
     * tolerates null.
     */
    private var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null
    var mPlaybackListener: YsPlaybackCallback? = null
    private var mCloudReady = false
    private var mLocalReady = false
    private var mCloudChecked = false
    private var mLocalChecked = false

    /**
     * Reference day offset of -30 for the cloud expiry checks in onCloudEmpty and
     * showCloudExpireReddot.
     */
    private val startDayOffset = -30
    private val cloudPluginTag = "YsCloudPlugin"
    private val devicePluginTag = "YsDevicePlugin"
    /**
     * Pages in pager order, cloud first when enabled; the adapter reads this list live.
     */
    val pagerList = ArrayList<View>()
    /**
     * Context of the inflater. Callers cast it to Activity and FragmentActivity, so the inflater
     * must come from such an activity.
     */
    val context = inflater.context
    private val activity: BasePlayerActivity = activity
    var playDataInfo: IPlayDataInfo = playDataInfo
    /**
     * Cloned so that moving the holder's day leaves the start calendars in the record data
     * unchanged.
     */
    val mCloudCalendar: Calendar = playbackRecordData.cloudPlaybackStartCalender.clone() as Calendar
    val mLocalCalendar: Calendar = playbackRecordData.historyPlaybackStartCalender.clone() as Calendar
    // storage status of the device: "0" means normal
    private var mStorageStatus = "0"
    private var mPopupVisibility = 8
    /**
     * True after a filtered device load starts; it blanks the device label and is cleared by
     * unfiltered loads and switchToLivePlay.
     */
    var mFilterChanged = false
    private var mSelectedStartCalendar = Calendar.getInstance()
    private var mSelectedEndCalendar = Calendar.getInstance()
    private var mCurrentPage = 1
    private var mScrollState = 0
    /**
     * One-shot request to start playback when the next list arrives; each consumer clears it.
     * Calendar picks and non-empty filtered device results set it again.
     */
    var mAutoPlayback: Boolean = autoPlayback
    /**
     * True until the first cloud result has been handled; it makes startPendingCloudPlayback
     * choose the last file.
     */
    private var mFirstLoad = true
    // plays the latest local file when true, otherwise the earliest one
    private var mPlayLastLocalFile = true
    /**
     * Pattern used to match mCloudCalendar's day against the day list entries.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Created in init and replaced by updateInfo.
     */
    private var presenter: YsPlaybackBusPresenter
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    /**
     * Inflates and binds the layout, then wires the views and computes the cloud state before the
     * presenter exists. One page is built per enabled source, in cloud-then-device order. The
     * selector is hidden unless both pages exist. The adapter is attached last, after pagerList is
     * filled.
     */
    init {
        mRootView = inflater.inflate(R.layout.playback_bus_view_old, parent, false)
        ButterKnife.bind(this, mRootView)
        initView()
        refreshCloudStatus()
        presenter = YsPlaybackBusPresenter(activity, this, playDataInfo, superPlayDataInfo, playbackRecordData)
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
        if (!cloudEnable || !localEnable) {
            mVideosSelector.visibility = View.GONE
        }
        mVideoListViewPager.addOnPageChangeListener(this)
        mVideoListViewPager.adapter = videoListPagerAdapter()
    }

    override fun onClick(v: View?) {
        // Woven: the click goes through the user-action interceptor, which runs handleViewClick
        // from the closure.
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            YsPlaybackBusHolderOldClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    // returns true when the popup has not been shown for this device within the last `distance` days
    private fun needShowPopup(showType: PlayBackCacheData<Long>, needUpdate: Boolean, distance: Int): Boolean {
        if (playDataInfo.isShare()) {
            return false
        }
        if (distance <= 0) {
            return false
        }
        // The last showing time is stored per device serial, and 0 means the popup was never shown
        // for this device.
        val lastShowTime: Long = showType.get(playDataInfo.getPlayDeviceSerial())
        val currentTimeMillis = System.currentTimeMillis()
        // First showing: the method returns true and stores the time only when needUpdate is set.
        // The red-dot callers pass false and store the time themselves when the dot is cleared.
        if (lastShowTime == 0L) {
            if (needUpdate) {
                showType.set(playDataInfo.getPlayDeviceSerial(), currentTimeMillis)
            }
        } else {
            // The gap is measured from the end of today to the last showing. Example with distance
            // 1: a last showing yesterday at 10:00 gives about 38 hours, at least 24, so it shows.
            // A showing today at 08:00 gives about 16 hours, so it does not.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTimeMillis
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            if (calendar.timeInMillis - lastShowTime < distance * 86400000L) {
                return false
            }
            if (needUpdate) {
                showType.set(playDataInfo.getPlayDeviceSerial(), currentTimeMillis)
            }
        }
        return true
    }

    /**
     * position and source are forwarded unchanged. Cloud callers pass a file's cloud type and
     * checksum, and history callers pass 0 and null.
     */
    fun startPlayback(startTime: Long, type: PlaybackType, position: Int, source: String?) {
        when (type) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // Without a cloud filter, the stop time comes from the file sharing the start's
                // checksum. With a filter, the filtered files around the start time are passed as
                // a list. If neither is found, nothing is started.
                if (mCloudFilterSelected == null) {
                    val sameCheckSumCloud = playbackRecordData.getSameCheckSumCloud(startTime)
                    if (sameCheckSumCloud != null) {
                        mPlaybackViewVHListener?.onStartPlayback(startTime, sameCheckSumCloud.getStopTime(), type, position, source)
                    }
                } else {
                    val listPlayCloudFiles = playbackRecordData.getListPlayCloudFiles(startTime)
                    if (listPlayCloudFiles != null && listPlayCloudFiles.size > 0) {
                        mPlaybackViewVHListener?.onStartPlayback(listPlayCloudFiles, startTime, type, position, source)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // Unfiltered history plays from the start time to the stop time of the last local
                // file; otherwise the local files around the start time are passed as a list.
                if (!mIsLocalFilter) {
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

    /**
     * Consumes mAutoPlayback once. With local files, it scrolls to the last file's start when
     * mPlayLastLocalFile is true, otherwise the first file's, stops the current player and plays
     * from there. Without files, it stops and reports no record.
     */
    fun startAutoLocalPlayback() {
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            if (playbackRecordData.getLocalFiles().size > 0) {
                val startTime = (if (mPlayLastLocalFile) playbackRecordData.getLocalFiles().last()
                    else playbackRecordData.getLocalFiles().first()).getStartTime()
                localVideoList?.scrollToTime(startTime)
                localVideoList?.showOsdView(true)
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

    /**
     * Reports a statistics event and opens the storage purchase page.
     */
    fun openBuySdcardPage() {
        HikStat.onEvent(13129)
        WebUtil.openBuySdcardStorePage1(context)
    }

    /**
     * In cloud mode, storage status "1" or "2" may raise the device red dot.
     */
    fun checkLocalReddot() {
        if (mStorageStatus == "1" || mStorageStatus == "2") {
            if (!mVideosSelector.isSelected) {
                showLocalExceptionReddot()
            }
        }
    }

    /**
     * Chooses how to present the device side when the cloud side has nothing. With the device page
     * disabled it does nothing. An online parent device, or storage status "0", goes to the device
     * page and loads history. Otherwise an offline device without an online parent shows the
     * offline tip; any other case checks the red dot.
     */
    fun checkLocalVideos() {
        if (!localEnable) {
            return
        }
        if (superPlayDataInfo != null && superPlayDataInfo!!.isOnline()) {
            showLastPageAndPlayHistory()
            return
        }
        when (mStorageStatus) {
            "0" -> showLastPageAndPlayHistory()
            else -> {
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

    /**
     * Keeps the current storage status when an online parent device has this channel's camera; a
     * parent with one channel or fewer counts as having it. Otherwise it reads this device's own
     * status. Example: a 4-channel parent without this channel's camera leads to the device's own
     * status.
     */
    fun checkSDStatus() {
        val channelNo = playDataInfo.playSuperChannelNo()
        val superInfo = superPlayDataInfo
        val superHasCamera = if (superInfo != null && superInfo.isOnline() && channelNo != null) {
            if (superInfo.getDeviceChannelNumber() > 1) superInfo.hasCamera(channelNo) else true
        } else {
            false
        }
        if (superHasCamera) {
            return
        }
        mStorageStatus = playDataInfo.getDeviceStorageStatus()
    }

    /**
     * Does nothing unless both the fragment and the player listener exist. Otherwise it hides the
     * container, removes the fragment with commitAllowingStateLoss and tells the player the view
     * is gone. A failed transaction is only printed.
     */
    override fun closeFecSelectView() {
        if (mFecSelectFragment == null) {
            return
        }
        if (mPlaybackViewVHListener == null) {
            return
        }
        mBusFragmentLayout.visibility = View.GONE
        try {
            val fragmentManager: FragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.remove(mFecSelectFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mFecSelectFragment = null
        mPlaybackViewVHListener?.setFecViewShow(false)
    }

    /**
     * Clears the cloud list and shows the retry card, whose button reloads the current cloud day.
     * It cancels pending auto-playback and stops the player.
     */
    override fun cloudLoadFailed(errorCode: Int, desc: String) {
        clearCloudFiles()
        val view = LayoutInflater.from(context).inflate(R.layout.playback_videolist_loadfailed_layout, null)
        // The retry button reloads the cloud list for the current day.
        view.findViewById<TextView>(R.id.tips_layout_btn).setOnClickListener { loadCloudVideos() }
        cloudVideoList?.showTipsLayout(view)
        if (mAutoPlayback) {
            mAutoPlayback = false
            mPlaybackListener?.showPlaybackPlugin()
            mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /** Device filter popup of handleViewClick: confirming stores the choice and stops playback. */
    class ClickListener2(private val holder: YsPlaybackBusHolder_old) : DeviceFilterPopupView.DeviceFilterViewListener {
        /**
         * Rotation handling goes back to the activity when the popup closes, undoing the disable
         * done before it opened.
         */
        override fun onDismiss() {
            holder.activity.handleSensorOrientation()
        }

        override fun onConfirm(deviceFilterInfo: DeviceFilterInfo) {
            holder.localVideoList?.deviceFilterInfo = deviceFilterInfo
            holder.mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /** Filter dialog of the local page: confirming stores the edited copy and stops playback. */
    class ClickListener3(private val holder: YsPlaybackBusHolder_old) : FilterDialog.FilterDialogListener {
        override fun onDismiss() {
            holder.activity.handleSensorOrientation()
        }

        /**
         * The selection is only stored here. The device list is reloaded with it when a day is
         * next picked in the device calendar.
         */
        override fun onConfirm(commonFilterData: CommonFilterData?) {
            holder.filterData = commonFilterData
            holder.mPlaybackViewVHListener?.onStopPlayback()
        }
    }

    /** Filter dialog of the cloud page: a confirmed filter is applied at once; null shows all. */
    class ClickListener4(private val holder: YsPlaybackBusHolder_old) : FilterDialog.FilterDialogListener {
        override fun onDismiss() {
            holder.activity.handleSensorOrientation()
        }

        override fun onConfirm(commonFilterData: CommonFilterData?) {
            holder.mCloudFilterSelected = commonFilterData
            holder.applyCloudFilter(commonFilterData)
            holder.mPlaybackViewVHListener?.onStopPlayback()
        }
    }

}
