package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import java.util.Calendar

/**
 * Holder for the playback area with a cloud page and a local page; each page keeps its own list,
 * filter data and label, and shares one presenter.
 */
class YsPlaybackBusHolder : YsBusHolderBase() , YsPlaybackBusContract.view
    ,View.OnClickListener , YsPlaybackBusVideoListPage.BusVideoListPageListener {

    @BindView(R2.id.videos_selector)
    lateinit var mVideosSelector: ImageButton

    @BindView(R2.id.live_play_btn)
    lateinit var mLivePlayBtn: TextView

    @BindView(R2.id.filter_btn)
    lateinit var mFilterBtn: TextView

    @BindView(R2.id.cloud_title_layout)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(R2.id.local_title_layout)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(R2.id.tips_layout)
    lateinit var mTipsLayout: FrameLayout

    @BindView(R2.id.cloud_space_btn)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(R2.id.cloud_list_btn)
    lateinit var mCloudListBtn: ImageView

    @BindView(R2.id.flutter_layout)
    lateinit var mFlutterLayout: FrameLayout

    lateinit var presenter: YsPlaybackBusContract.presenter
    lateinit var recordData: YsPlaybackRecordData

    lateinit var context: Context
    lateinit var playerActivity: BasePlayerActivity
    lateinit var playDataInfo: IPlayDataInfo
    lateinit var cloudPageName: String
    lateinit var devicePluginName: String
    lateinit var cloudCalendar2: Calendar
    lateinit var deviceSerial2: String
    var localPlayDataInfo: IPlayDataInfo? = null
    lateinit var localCalendar: Calendar
    var storageStatus: String? = null
    var cloudStatus: Int = -1000

    var cloudEnabled: Boolean = false
    var playbackView: YsPlaybackViewVHInterface? = null

    var recyclerBinStatus = 0
    var filterActive = false

    var lastPlaybackTime = 0L
    var playbackCallback: YsPlaybackCallback? = null

    var deviceFilterInfo: DeviceFilterInfo? = null

    var flagPending: Boolean = false
    var cloudExpireDay2 : Int = 0

    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null

    var cloudFilterData: CommonFilterData? = null
    var localFilterData: CommonFilterData? = null

    var flutterFragment: FlutterFragment? = null

    // 更新相关信息
    override fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, playbackRecordData: YsPlaybackRecordData) {
        this.playDataInfo = playDataInfo
        this.localPlayDataInfo = superPlayDataInfo
        this.recordData = playbackRecordData

        this.refreshCloudStatus()

        // A new presenter is created on every call, so the load checks in showCloudPage and
        // onPageChanged go to this instance.
        this.presenter = YsPlaybackBusPresenter(playerActivity, this, playDataInfo, superPlayDataInfo, playbackRecordData)
        // Both pages get a new adapter built from the primary playDataInfo, not superPlayDataInfo.
        cloudVideoList?.updateInfo(VideosAdapter(this.context, playDataInfo))
        localVideoList?.updateInfo(VideosAdapter(this.context, playDataInfo))
    }

    override fun updateLivePlayBtnNeeded(needed: Boolean) {
        mLivePlayBtn.visibility = if (needed) View.VISIBLE else View.GONE
    }

    override fun updateRecyclerBinStatus(status: Int) {
        LogUtil.debugLog("YsPlaybackBusHolder", "updateRecyclerBinStatus. status $status")
        // Repeated reports of the same status do not trigger a reload.
        if (recyclerBinStatus != status) {
            recyclerBinStatus = status
            loadVideoList(null, false)
        }
    }

    override fun updateStorageStatus() {
        val status = playDataInfo.deviceStorageStatus
        LogUtil.debugLog("YsPlaybackBusHolder", "updateStorageStatus status $status")
        // Local videos are reloaded only if they were already loaded once. Otherwise the first
        // local page selection loads them.
        if (storageStatus!! != status) {
            storageStatus = status
            if (presenter.isLocalLoaded()) {
                loadLocalVideos()
            }
        }
    }

    override fun updateVerticalTimelineData(playbackType: PlaybackType, timelineScale: Double) {
        // Other playback types are ignored.
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.updateVerticalTimelineData(playbackType, timelineScale)
        } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
            localVideoList?.updateVerticalTimelineData(playbackType, timelineScale)
        }
    }

    fun uploadUserActions(key: Int) {
        HikStat.onEvent(key)
    }

    fun showFlutterStatus() {
        mFlutterLayout.visibility = View.GONE
        mVideosSelector.visibility = View.GONE
        mFilterBtn.visibility = View.GONE
        mCloudSpaceBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.GONE
        // Title bars are made INVISIBLE so they keep their space, while the other controls are
        // removed with GONE.
        mCloudTitleLayout.visibility = View.INVISIBLE
        mLocalTitleLayout.visibility = View.INVISIBLE
        val bundle = Bundle()
        // Any storage status other than "9" is passed as true.
        bundle.putBoolean("isSdCardActive", storageStatus != "9")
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

    fun showSDCardFormat() {
        // Shared devices get the share-empty state instead of the format tip, and no stat is sent
        // for them.
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }

        HikStat.onEvent(13393)

        val tipsView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sdcard_format, null)
        val btn: Button = tipsView.findViewById(R.id.tips_layout_btn)
        btn.setOnClickListener(SDCardFormatClickListener(this))
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(tipsView, PlaybackType.HISTORY_PLAYBACK, deviceSerial2)
        localVideoList?.showTipsLayout(tipsView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
    }

    fun showCloudPage() {
        // Closes timing of the page being left. Stays shorter than 1000 ms are not logged, but the
        // timer is always reset. Example: started at 10 000, now 10 800 gives 800 ms, which is not
        // logged.
        if (lastPlaybackTime > 0) {
            val duration = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                // The name comes from the selector state, not from the page being opened.
                val name = if (mVideosSelector.isSelected) devicePluginName else cloudPageName
                OblatixLog.log(PageActionEvent(name, 2, duration))
            }
            lastPlaybackTime = 0
        }

        setPlaybackType(PlaybackType.CLOUD_PLAYBACK)

        // Cloud day and filter requests are made only while the cloud page has not loaded, and not
        // when cloudStatus is -1. The initial -1000 passes this check.
        if (!presenter.isCloudLoaded() && -1 != cloudStatus) {
            presenter.hasVideoDays()
            // Filter rules are requested only for devices that are not shared.
            if (!playDataInfo.isShare) {
                presenter.getCloudFilterRule()
            }
        }
        showCloudLayout()

        // Timing restarts only while playback is on. Event kind 1 marks a start, and kind 2 with a
        // duration marks an end.
        if (playbackCallback?.isPlaybackOn() == true) {
            lastPlaybackTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(cloudPageName, 1))
        }
    }

    fun showLocalPage() {
        if (lastPlaybackTime > 0) {
            val duration = System.currentTimeMillis() - lastPlaybackTime
            if (duration > 1000) {
                val name = if (mVideosSelector.isSelected) devicePluginName else cloudPageName
                OblatixLog.log(PageActionEvent(name, 2, duration))
            }
            lastPlaybackTime = 0
        }

        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)

        // Local data is not requested here. onPageChanged loads it on first selection.
        showLocalLayout()

        if (playbackCallback?.isPlaybackOn() == true) {
            lastPlaybackTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(devicePluginName, 1))
        }
    }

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

    // Local playback always passes fileId 0 and no authKey.
    fun startPlayback(startTime: Long, playbackType: PlaybackType, fileId: Int, authKey: String?) {
        val vo: CloudFile
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // Unfiltered cloud plays the single file matched by startTime and ends at that
                // file's stopTime. If nothing matches, this returns without playing.
                if (cloudFilterData == null) {
                    vo = recordData.getSameCheckSumCloud(startTime) ?: return
                    playbackView?.onStartPlayback(startTime, vo.stopTime, playbackType, fileId, authKey)
                } else {
                    // Filtered cloud plays the whole matched list. A null or empty list plays
                    // nothing.
                    val list = recordData.getListPlayCloudFiles(startTime) ?: return
                    if (list.isNotEmpty()) {
                        playbackView?.onStartPlayback(list, startTime, playbackType, fileId, authKey)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // The cloud branch checks cloudFilterData, but the local branch checks the
                // filterActive flag.
                if (!filterActive) {
                    // Unfiltered local playback runs from startTime to the end of the last local
                    // file. localFiles must not be empty here, because last() throws on an empty
                    // list.
                    playbackView?.onStartPlayback(startTime, recordData.localFiles.last().stopTime, playbackType, 0, null)
                } else {
                    val list = recordData.getListPlayLocalFiles(startTime) ?: return
                    if (list.isNotEmpty()) {
                        playbackView?.onStartPlayback(list, startTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    }
                }
            }
            else -> {
            }
        }
    }

    fun applyLocalFilter(commonFilterData: CommonFilterData?) {
        // A null filter, or one that gives an empty JSON, falls back to a plain local load.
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

        // The flag is set before the canLoadVideos check, so it stays true even when loading is
        // skipped below.
        filterActive = true

        // The local-file flag is reset and the date is shown before the load check, so both happen
        // even if nothing is loaded.
        YsPlaybackPlugin.playbackStaticInfo.hasLocalFile = false
        showSearchDate(localCalendar, PlaybackType.HISTORY_PLAYBACK)
        if (!canLoadVideos()) {
            return
        }
        localVideoList?.showMistyCard()
        // The count label is cleared while filtered results load. updateLabelInfo keeps it empty
        // while filterActive is set.
        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        // A null or empty filter returned earlier, so filter is non-null here.
        presenter.loadLocalFilterVideo(localCalendar, filter!!)
    }

    fun updateLabelInfo(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (cloudFilterData != null) {
                    showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                } else if (recordData.cloudFilesCount > 0) {
                    var label = context.getString(R.string.num_of_face_videos, recordData.cloudFilesCount)

                    // 没有打关键词标签
                    val labelSum = recordData.getLabelSum(PlaybackType.CLOUD_PLAYBACK)
                    if (labelSum == 0) {
                        label += context.getString(R.string.playback_clickto_cloudlist)
                    } else if (labelSum > 0 && !playDataInfo.isShare) {
                        // 打了关键词标签，最多展示两个，按照优先级排列
                        val faceVideoCount = recordData.getLabelCount(CloudFilterEnum.CLOUD_FACE_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val personVideoCount = recordData.getLabelCount(CloudFilterEnum.CLOUD_PERSON_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val carVideoCount = recordData.getLabelCount(CloudFilterEnum.CLOUD_CAR_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        val petsVideoCount = recordData.getLabelCount(CloudFilterEnum.CLOUD_PETS_VIDEOS, PlaybackType.CLOUD_PLAYBACK)
                        var showCount = 0

                        if (faceVideoCount > 0) {
                            showCount++
                            label += context.getString(R.string.playback_face_number, faceVideoCount)
                        }

                        if (showCount < 2 && personVideoCount > 0) {
                            // Labels are appended in fixed priority face, person, car, pets, and
                            // at most two are shown. The second one uses the "2" string variant.
                            // Example: face 0, person 3, car 2, pets 5 gives person1(3) then
                            // car2(2), and pets is dropped.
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

                        // These stat events fire for every nonzero count, including labels that
                        // were not shown.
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
                // Filtered local results show no count label.
                if (filterActive) {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                } else if (recordData.localFilesCount > 0) {
                    showLabelInfo("\u5171${recordData.localFilesCount}个录像", PlaybackType.HISTORY_PLAYBACK)
                } else {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                }
            }
            else -> {
            }
        }
    }

    fun onPageChanged(item: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "onPageSelected. item $item")
        HikStat.onEvent(13316)

        when {
            // Cloud loading is handled inside showCloudPage. Local loading is triggered here only
            // on first selection.
            PlaybackType.CLOUD_PLAYBACK == item -> showCloudPage()
            else -> {
                showLocalPage()
                if (!presenter.isLocalLoaded()) {
                    loadLocalVideos()
                }
            }
        }
    }

    fun onOrientationChanged(enabled: Boolean) {
        // When enabled, sensor rotation is restored. Otherwise it is turned off on the player
        // activity.
        if (enabled) {
            updateSensorOrientation()
        } else {
            playerActivity.disableSensorOrientation()
        }
    }
}
