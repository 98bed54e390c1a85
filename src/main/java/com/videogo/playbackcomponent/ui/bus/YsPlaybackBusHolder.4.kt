package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.glide.GlideApp
import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.data.PlayImageInfoMgr
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class YsPlaybackBusHolder : YsBusHolderBase(), YsPlaybackBusContract.view,
        YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {

    @BindView(R2.id.mFlutterLayout)
    lateinit var mFlutterLayout: FrameLayout

    @BindView(R2.id.mCloudSpaceBtn)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(R2.id.mCloudListBtn)
    lateinit var mCloudListBtn: ImageView

    @BindView(R2.id.mCloudTitleLayout)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(R2.id.mLocalTitleLayout)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(R2.id.mFilterBtn)
    lateinit var mFilterBtn: TextView

    @BindView(R2.id.mVideosSelector)
    lateinit var mVideosSelector: ImageButton

    @BindView(R2.id.mTipsLayout)
    lateinit var mTipsLayout: FrameLayout

    var mCloudListLatest: ArrayList<CloudFile>? = null
    var mLocalListLatest: ArrayList<CloudFile>? = null
    var mVideoDays: ArrayList<ItemVideoDay>? = null

    var playbackView: YsPlaybackViewVHInterface? = null
    var playbackCallback: YsPlaybackCallback? = null
    var flutterFragment: FlutterFragment? = null
    var timestamp: Long = 0
    var cloudFilterData: CommonFilterData? = null
    var localFilterData: CommonFilterData? = null
    var localLoaded = false
    var deviceFilterInfo: DeviceFilterInfo? = null
    var fecSelectFragment: FecSelectFragment? = null
    var mFilterPopupView: FilterDialog? = null
    var cloudEnabled = false
    var flagPending = false
    val playbackMode: Int
    val context: Context
    val activity: BasePlayerActivity
    var playDataInfo: IPlayDataInfo
    var localPlayDataInfo: IPlayDataInfo? = null
    var recordData: YsPlaybackRecordData
    val deviceSerial: String
    val cloudCalendar: Calendar
    val localCalendar: Calendar
    var storageStatus: String
    var cloudStatus: Int
    var mLocalCalendarLatest = Calendar.getInstance()
    var autoPlayback = false
    var isLatestFirst = false
    val cloudEnable: Boolean
    val hasCloudSpace: Boolean
    val localFirst: Boolean
    var dateFormat: SimpleDateFormat
    var presenter: YsPlaybackBusContract.presenter
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null
    var filterRuleLoaded = false

    fun showFlutterLayout() {
        mFlutterLayout.visibility = View.VISIBLE
        mFilterBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.VISIBLE
        mCloudTitleLayout.visibility = View.GONE
        mLocalTitleLayout.visibility = View.INVISIBLE
        mTipsLayout.visibility = View.GONE
        // Cloud status -1 shows either the Flutter status or the advertising card and never
        // queries video days.
        if (cloudStatus == -1) {
            if (storageStatus == "9" && hasCloudSpace) {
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

    var cloudAdClickUrl: String? = null
    override fun loadRecyclerBinSuccess(cloudAdvertisingInfo: CloudAdvertisingInfo) {
        // Only the first advertising entry's click URL is kept; a null or empty list leaves it
        // null.
        cloudAdClickUrl = cloudAdvertisingInfo.advertisingDetailList?.firstOrNull()?.btnClickUrl
    }

    /**
     * A non-null calendar arms the one-shot cloudEnabled and flagPending flags read in
     * localLoadSuccess and moves both the cloud and local dates to the same instant.
     */
    override fun loadVideoList(calendar: Calendar?, dayPlay: Boolean) {
        calendar?.let {
            cloudEnabled = true
            flagPending = dayPlay
            cloudCalendar.timeInMillis = calendar.timeInMillis
            localCalendar.timeInMillis = calendar.timeInMillis
        }
        // Dropping the cached lists lets the next localLoadSuccess record a fresh snapshot.
        mCloudListLatest?.clear()
        mCloudListLatest = null
        mLocalListLatest?.clear()
        mLocalListLatest = null
        checkSDStatus()
        // With no cloud service, storage status "9" and cloud space available, only the Flutter
        // status view is shown and no layout or filter rule is loaded.
        if (storageStatus == "9" && cloudStatus == -1 && hasCloudSpace && cloudEnable) {
            showFlutterStatus()
            return
        }
        // Remember that playback was running so the next result can resume it or report no record.
        if (playbackCallback?.isPlaybackOn() == true) {
            autoPlayback = true
        }
        if (cloudEnable && cloudStatus != -2) {
            if (localFirst) {
                showLocalLayout2()
            } else {
                showFlutterLayout()
            }
        } else {
            mVideosSelector.visibility = View.GONE
            showLocalLayout2()
        }
        // Filter rules are fetched only for the main device while it is online and the status is
        // not "9".
        if (playDataInfo.supportFilter()
                && localPlayDataInfo == null
                && storageStatus != "9"
                && playDataInfo.isOnline()) {
            presenter.getDeviceFilterRule()
        }
    }

    /**
     * Returns true only when a cloud video request was sent to the presenter.
     */
    fun loadCloudVideos(): Boolean {
        cloudVideoList?.showMistyCard()
        showSearchDate(cloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
        YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
        // Without day information the cloud tab is treated as empty and pending auto playback is
        // cancelled.
        if (mVideoDays == null) {
            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackView?.onStopPlayback()
                playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
            showCloudEmpty()
            return false
        }
        // Matching relies on dateFormat producing the same text as ItemVideoDay.day.
        val inputDateFormat = dateFormat.format(cloudCalendar.timeInMillis)
        for (videoDay in mVideoDays!!) {
            if (inputDateFormat == videoDay.day) {
                // For a matching day, cloud storage wins over the recycle bin, which wins over
                // cloud space; the first flag equal to 1 decides the result.
                videoDay.cloudStorage?.let {
                    if (it == 1) {
                        presenter.loadCloudVideo(cloudCalendar)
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
        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()
            playbackView?.onStopPlayback()
            playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
        }
        clearCloudFiles()
        showEmpty(PlaybackType.CLOUD_PLAYBACK)
        return false
    }

    fun loadLocalVideos() {
        localLoaded = false
        // Flags are reset before the guard, so a refused load still leaves them cleared.
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(localCalendar, PlaybackType.HISTORY_PLAYBACK)
        if (!canLoadLocalVideos()) {
            return
        }
        localVideoList?.showMistyCard()
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        presenter.loadLocalVideo(localCalendar, storageStatus)
    }

    override fun localFilterLoadSuccess(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isEmpty()) {
            showFilterEmpty(PlaybackType.HISTORY_PLAYBACK)
            showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
            localVideoList?.showOsdView(false)
            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackView?.onStopPlayback()
                playbackView?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
            YsPlaybackPlugin.playbackStaticInfo.localFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        } else {
            localVideoList?.addVideoFiles(cloudFiles, localCalendar)
            localVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.localFilter = true
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = true
            // osdTime is set only while still 0, using the start of the last local file.
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && recordData.localFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.localFiles.last().startTime
            }
            // A non-empty filter result always restarts auto playback.
            autoPlayback = true
            startAutoPlayback()
        }
    }

    override fun localLoadEmpty() {
        clearLocalFiles()
        showLocalEmpty()
    }

    override fun localLoadFailed(errorCode: Int, desc: String, filter: Boolean) {
        LogUtil.debugLog("YsPlaybackBusHolder", "localLocadFailed. errorCode $errorCode, desc $desc")
        // A failed filtered load keeps the unfiltered local files shown.
        if (!filter) {
            clearLocalFiles()
        }
        // An online local device always gets the generic failure view; otherwise the storage
        // status picks the message.
        if (localPlayDataInfo?.isOnline() == true) {
            showLocalLoadFailed()
        } else {
            when (storageStatus) {
                "1" -> showSDCardError()
                "2" -> showSDCardFormat()
                "9" -> showNoSDCard()
                else -> showLocalLoadFailed()
            }
        }
        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()
            playbackView?.onStopPlayback()
        }
    }

    override fun localLoadSuccess(cloudFiles: List<CloudFile>) {
        // Only the first success after loadVideoList nulls this cache is captured; later loads for
        // other days leave it and mLocalCalendarLatest unchanged.
        if (mLocalListLatest == null) {
            mLocalListLatest = ArrayList()
            mLocalListLatest!!.addAll(cloudFiles)
            mLocalCalendarLatest.timeInMillis = localCalendar.timeInMillis
        }
        if (cloudFiles.isEmpty()) {
            clearLocalFiles()
            showLocalEmpty()
            if (autoPlayback) {
                autoPlayback = false
                playbackCallback?.showPlaybackPlugin()
                playbackView?.onStopPlayback()
                playbackView?.onNoRecord(null, PlaybackType.HISTORY_PLAYBACK)
            }
        } else {
            playbackCallback?.onLoadRecord()
            recordData.clearLocalFilter()
            localVideoList?.addVideoFiles(recordData.localFilesAll, localCalendar)
            localVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.HISTORY_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.localFilter = false
            YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = recordData.localFilesAll.isNotEmpty()
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && recordData.localFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.localFiles.last().startTime
            }
            if (cloudEnabled) {
                // The calendar-driven start requested by loadVideoList is consumed once here, so
                // later successful loads fall through to startAutoPlayback instead.
                cloudEnabled = false
                playbackCallback?.showPlaybackPlugin()
                var time = localCalendar.timeInMillis
                // A day-level request starts from the earliest history record rather than from the
                // calendar time.
                if (flagPending) {
                    flagPending = false
                    time = recordData.getTotalStartTime(PlaybackType.HISTORY_PLAYBACK)
                }
                if (recordData.timeNearCloudFile(PlaybackType.HISTORY_PLAYBACK, time) != null) {
                    // Playback runs from the chosen time up to the stop time of the last local
                    // file.
                    playbackView?.onStartPlayback(time, recordData.localFiles.last().stopTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    localVideoList?.showOsdView(true)
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = time
                    localVideoList?.scrollToTime(time)
                } else {
                    playbackView?.onStopPlayback()
                    playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
                }
            } else {
                startAutoPlayback()
            }
        }
        isLatestFirst = false
        // The expiry dot is shown only for cloud status 2 with no cloud files and storage status
        // "0".
        if (cloudStatus == 2 && recordData.cloudFiles.size == 0 && storageStatus == "0") {
            showCloudExpireReddot()
        }
        // Unlike loadVideoList, this request is skipped once the rule has been loaded.
        if (!filterRuleLoaded
                && playDataInfo.supportFilter()
                && localPlayDataInfo == null
                && storageStatus != "9"
                && playDataInfo.isOnline()) {
            presenter.getDeviceFilterRule()
        }
    }

    fun showLocalLayout2() {
        forceToLocal()
    }

    fun loadCloudSpaceImage() {
        PlayImageInfoMgr.getCloudSpaceImage()?.let {
            // Clearing first stops an earlier request from finishing into the button after the new
            // one.
            GlideApp.with(context).clear(mCloudSpaceBtn)
            // The same drawable serves as placeholder and error image, so a failed load still
            // shows an icon.
            GlideApp.with(context).asGif().apply(RequestOptions.placeholderOf(com.videogo.back.R.drawable.icon_cloud_disk).error(com.videogo.back.R.drawable.icon_cloud_disk)).load(it).into(mCloudSpaceBtn)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false after releasing an open filter dialog, true when no dialog is open.
        mFilterPopupView?.run {
            release()
            mFilterPopupView = null
            return false
        }
        return true
    }

    override fun onClick(v: View?) {
    }
}
