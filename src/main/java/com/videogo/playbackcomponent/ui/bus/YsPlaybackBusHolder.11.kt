package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import butterknife.BindView
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.filter.DeviceFilterPopupView
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.JsonUtils
import io.flutter.embedding.android.FlutterFragment
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds the cloud and local filter state and drives the cloud record list and playback from clicks
 * and filter results.
 */
class YsPlaybackBusHolder : YsBusHolderBase(), YsPlaybackBusContract.view,
        YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {

    companion object

    /**
     * Always reports no cloud space limit.
     */
    fun hasCloudSpaceLimit(): Boolean {
        return false
    }

    @BindView(R2.id.videos_selector)
    lateinit var mVideosSelector: ImageButton

    @BindView(R2.id.layout_popup)
    lateinit var mPopupLayout: LinearLayout

    private var flutterFragment: FlutterFragment? = null

    private var cloudFilter: CommonFilterData? = null
    private var filterData: CommonFilterData? = null
    private var cloudFilterData: CommonFilterData? = null
    private var localFilterData: CommonFilterData? = null
    private var deviceFilterInfo: DeviceFilterInfo? = null
    private var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    private lateinit var context: Context
    private lateinit var playerActivity: BasePlayerActivity
    private lateinit var playDataInfo: IPlayDataInfo

    private lateinit var recordData: YsPlaybackRecordData

    private lateinit var deviceSerial2: String
    private lateinit var cloudCalendar2: Calendar
    private lateinit var localCalendar: Calendar

    private var autoPlayback: Boolean = false
    private var cloudFirstLoad: Boolean = false

    private lateinit var dateFormat: SimpleDateFormat

    var cloudVideoList: YsPlaybackBusVideoListPage? = null

    var mPopupView: View? = null
    var mFilterPopupView: FilterDialog? = null

    private var playbackView: YsPlaybackViewVHInterface? = null
    private var playbackCallback: YsPlaybackCallback? = null

    private var flagPending: Boolean = false

    /**
     * Runs once per arming: autoPlayback is cleared first, so later calls do nothing until the
     * flag is set again.
     */
    fun startAutoPlayback() {
        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()
            if (recordData.cloudFiles.size > 0) {
                // On the first cloud load the last file is played, otherwise the first; both
                // scroll the list to that file's start time.
                val recordFile: CloudFile = if (cloudFirstLoad) {
                    recordData.cloudFiles.last()
                } else {
                    recordData.cloudFiles.first()
                }
                cloudVideoList?.scrollToTime(recordFile.startTime)
                cloudVideoList?.showOsdView(true)
                // The current playback is stopped before the chosen file starts, and also before
                // the no-record state is shown.
                playbackView?.onStopPlayback()
                startPlayback(
                        recordFile.startTime,
                        PlaybackType.CLOUD_PLAYBACK,
                        recordFile.cloudType,
                        recordFile.checksum
                )
            } else {
                playbackView?.onStopPlayback()
                playbackView?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            recordData.cloudFiles.size
        }
    }

    /**
     * A null filter means show every cloud file. A null result from FilterUtil is handled the same
     * way, while an empty result records an empty filter.
     */
    private fun applyCloudFilter(filterData: CommonFilterData?) {
        // With no cloud files at all, the empty state is shown and the filter flags and osdTime
        // are left as they were.
        if (recordData.cloudFilesAll.isEmpty()) {
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }

        if (filterData == null) {
            YsPlaybackPlugin.playbackStaticInfo.cloudFilter = false
            recordData.clearCloudFilter()
            cloudVideoList?.addVideoFiles(recordData.cloudFilesAll, cloudCalendar2)
            cloudVideoList?.showVideoList()
            updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
            YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = recordData.cloudFilesAll.isNotEmpty()
            // osdTime is only seeded while it is still 0, using the start time of the last entry
            // in cloudFiles.
            if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && recordData.cloudFiles.isNotEmpty()) {
                YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.cloudFiles.last().startTime
            }
        } else {
            val filterFiles = FilterUtil.cloudFilter(recordData.cloudFilesAll, filterData, playDataInfo)
            // cloudFilterData is reset here, so the next filter dialog starts again from a fresh
            // copy of cloudFilter.
            if (filterFiles == null) { // 无筛选结果
                recordData.clearCloudFilter()
                val cloudFilesAll = recordData.cloudFilesAll
                cloudVideoList?.addVideoFiles(cloudFilesAll, cloudCalendar2)
                cloudVideoList?.showVideoList()
                this@YsPlaybackBusHolder.cloudFilterData = null
                updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = false
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = recordData.cloudFilesAll.isNotEmpty()
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && recordData.cloudFiles.isNotEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.cloudFiles.last().startTime
                }
                return
            }
            // The empty list is stored as the filter result. autoPlayback is cleared so
            // startAutoPlayback cannot start a file from the unfiltered list.
            if (filterFiles.isEmpty()) {  // 空数据
                val cloudFiles = mutableListOf<CloudFile>()
                recordData.addCloudFilter(cloudFiles)
                showFilterEmpty(PlaybackType.CLOUD_PLAYBACK)
                showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                cloudVideoList?.showOsdView(false)
                autoPlayback = false
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = false
            } else {
                recordData.addCloudFilter(filterFiles)
                cloudVideoList?.addVideoFiles(filterFiles, cloudCalendar2)
                cloudVideoList?.showVideoList()
                updateLabelInfo(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.playbackStaticInfo.cloudFilter = true
                YsPlaybackPlugin.playbackStaticInfo.hasCloudFile = true
                if (YsPlaybackPlugin.playbackStaticInfo.osdTime == 0L && recordData.cloudFiles.isNotEmpty()) {
                    YsPlaybackPlugin.playbackStaticInfo.osdTime = recordData.cloudFiles.last().startTime
                }
            }
        }
    }

    /**
     * Clicks with a null view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.videos_selector -> {
                // When selected, the cloud page is opened and reported as "cloud". Otherwise only
                // the "local" page event is sent.
                if (mVideosSelector.isSelected) {
                    HikStat.onEvent(13160)
                    openCloudPage()
                    val map = HashMap<String, Any>()
                    map["playType"] = "cloud"
                    map["animate"] = true
                    sendEvent("onPageSelected", JsonUtils.toJson(map))
                } else {
                    HikStat.onEvent(13381)
                    val map = HashMap<String, Any>()
                    map["playType"] = "local"
                    map["animate"] = true
                    sendEvent("onPageSelected", JsonUtils.toJson(map))
                }
                // Switching pages always closes any open popup and hides its container.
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
                if (mVideosSelector.isSelected) {
                    // Sensor rotation stays off while a filter dialog is open and is restored in
                    // each onDismiss.
                    playerActivity.disableSensorOrientation()
                    // This device type gets the device filter popup until filterData exists.
                    // Confirming there only stores the choice and stops playback.
                    if (playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && filterData == null) {
                        val layoutInflater = LayoutInflater.from(context)
                        val deviceFilterPopupView = DeviceFilterPopupView(layoutInflater, deviceFilterInfo)
                        deviceFilterPopupView.setListener(object : DeviceFilterPopupView.DeviceFilterViewListener {
                            override fun onDismiss() {
                                playerActivity.handleSensorOrientation()
                            }

                            override fun onConfirm(deviceFilterInfo: DeviceFilterInfo) {
                                this@YsPlaybackBusHolder.deviceFilterInfo = deviceFilterInfo
                                playbackView?.onStopPlayback()
                            }
                        })
                        val window = (context as Activity).window
                        deviceFilterPopupView.show(window.decorView)
                    } else {
                        val savedFilterData = filterData ?: return
                        // The dialog edits a copy made once and then reused, so filterData stays
                        // untouched and edits carry over between openings. Confirming only stores
                        // the result and stops playback.
                        if (localFilterData == null) {
                            localFilterData = savedFilterData.copy()
                        }
                        mFilterPopupView = FilterDialog(context, localFilterData!!, playDataInfo)
                        mFilterPopupView!!.setListener(object : FilterDialog.FilterDialogListener {
                            override fun onDismiss() {
                                playerActivity.handleSensorOrientation()
                            }

                            override fun onConfirm(commonFilterData: CommonFilterData?) {
                                localFilterData = commonFilterData
                                playbackView?.onStopPlayback()
                            }
                        })
                        mFilterPopupView!!.show()
                    }
                } else {
                    playerActivity.disableSensorOrientation()
                    val savedFilterData = cloudFilter ?: return
                    // The dialog edits a copy of cloudFilter. The copy stays until
                    // applyCloudFilter resets it, so edits carry over between openings.
                    if (cloudFilterData == null) {
                        cloudFilterData = savedFilterData.copy()
                    }
                    mFilterPopupView = FilterDialog(context, cloudFilterData!!, playDataInfo)
                    mFilterPopupView!!.setListener(object : FilterDialog.FilterDialogListener {
                        override fun onDismiss() {
                            playerActivity.handleSensorOrientation()
                        }

                        // A cloud filter is applied as soon as it is confirmed; a null result
                        // shows all cloud files.
                        override fun onConfirm(commonFilterData: CommonFilterData?) {
                            cloudFilterData = commonFilterData
                            applyCloudFilter(commonFilterData)
                            playbackView?.onStopPlayback()
                        }
                    })
                    // The rule errors from the last cloud rule query are handed over before the
                    // dialog shows.
                    mFilterPopupView!!.updateFilterRule(mCloudFilterErrorInfo)
                    mFilterPopupView!!.show()
                }
            }
            R.id.liveplay_button -> {
                HikStat.onEvent(13165)
                // 跳转至直播
                playbackCallback?.showLivePlayPlugin()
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
                // Without backup, the trial is offered only when activatedLinkto is set; otherwise
                // the click does nothing.
                if (!YsPlaybackPlugin.playbackStaticInfo.activatedBackup) { // 未开通云空间云管家
                    if (YsPlaybackPlugin.playbackStaticInfo.activatedLinkto == null) {
                        return
                    }
                    playbackCallback?.onShowCloudSpaceTry(false)
                } else {
                    RNUtils.openCloudSpaceDetail(playerActivity, 11005)
                }
            }
        }
    }

}
