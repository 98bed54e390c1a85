/*
 * Binds the playback window layout and turns touches, clicks and dialog choices into calls on a
 * YsPlaybackController and a YsPlaybackViewPresenter. Controller events come back through
 * PlaybackCallbackImpl, which updates the views and the shared playbackStaticInfo. Playback runs
 * in one of two modes sharing playTime, playStopTime, mVideoList, videoCenterTime and
 * playbackType. In list mode mVideoList holds the cloud files being played and playStopTime is 0;
 * in range mode mVideoList is null and a single begin/stop range is played. YsHandler drives the
 * timed work: OSD time ticks, the recording timer, control auto-hide and a delayed restart.
 * initView must run after construction to wire the listeners, and onDestroy unregisters from
 * EventBus.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.cache.BasePlayVariable
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.data.bean.DeviceBatteryInfo
import com.videogo.data.datasource.PlayerDeviceBatteryRepository
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.log.event.CollectSourceEvent
import com.videogo.main.AppManager
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStaticInfo
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playback.log.event.SnackBarEvent
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playback.ui.cloud.CloudSpaceLoader
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo
import com.videogo.playbackcomponent.ui.core.IPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playbackcomponent.ui.fec.FecSelectOperationListener
import com.videogo.playbackcomponent.ui.fec.YsPlaybackLandFecDialog
import com.videogo.playbackcomponent.ui.holder.YsCommonHolder
import com.videogo.playbackcomponent.ui.options.OptionMenuEnum
import com.videogo.playbackcomponent.ui.options.OptionMenuView
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog
import com.videogo.playback.widget.CloudSpaceNotification
import com.videogo.playback.ui.cloud.SnackBarHelper
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.NotificationView
import com.videogo.playbackcomponent.widget.YsPlaybackQualityDialog
import com.videogo.playbackcomponent.widget.YsPlaybackSpeedDialog
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.DateTimeUtil
import com.videogo.util.EZDateFormat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.PermissionUtils
import com.videogo.util.SDCardUtil
import com.videogo.util.ToastUtils
import com.videogo.widget.CustomTouchListener
import com.videogo.widget.EZPasswordUtils
import com.videogo.widget.WaitDialog
import com.videogo.widget.oblatix.dialog.EZDialog

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.parceler.Parcels

/**
 * Playback window holder with its portrait and landscape controls.
 */
@Suppress("UNCHECKED_CAST")
class YsPlaybackViewHolder constructor(private val activity: BasePlayerActivity,
                                       var playbackStaticInfo: PlaybackStaticInfo, superPlayDataInfo: IPlayDataInfo?,
                                       playbackRecordData: YsPlaybackRecordData, quickPlayback: Boolean,
                                       inflater: LayoutInflater, parent: ViewGroup) : YsCommonHolder(),
        YsPlaybackViewContract.view, View.OnClickListener, YsPlaybackViewVHInterface, SnackBarHelper.OnShowSnackbarListener {

    private val logTag: String = "Playback_YsPlaybackViewHolder"

    /**
     * Starts as a YsPlaybackWindowHolder and can be swapped with updatePortraitView. The landscape
     * holder stays null until the first landscape layout creates it, or until updateLandScapeView
     * supplies one.
     */
    var portraitViewHolder: YsPlayCtrlViewHolderBase = YsPlaybackWindowHolder(activity)
    var landScapeViewHolder: YsPlayCtrlViewHolderBase? = null
    private var playbackCallback: YsPlaybackCallback? = null
    /**
     * Seeded from playbackStaticInfo. updateInfo replaces it along with the controller and
     * presenter, so code should read the field rather than keep its own copy.
     */
    private var playDataInfo: IPlayDataInfo = playbackStaticInfo.playDataInfo
    /**
     * When present, its capability flags take precedence over playDataInfo's, for example for SD
     * quick play, replay speed and NVR encryption.
     */
    private var superPlayDataInfo: IPlayDataInfo? = superPlayDataInfo
    private var playbackRecordData: YsPlaybackRecordData = playbackRecordData
    /**
     * One-shot flag set by quickPlayback(). The next startPlayback or starPlaybackReal consumes
     * it, forces 4x speed and clears it.
     */
    private var quickPlayFlag = quickPlayback
    /**
     * Type of the current or last session. When a start request brings a different type, the
     * running stream is stopped and the speed resets to normal unless a quick play is pending.
     */
    private var playbackType: PlaybackType = PlaybackType.NONE_PLAYBACK
    /**
     * Quality passed to every presenter.startPlayback call. The quality dialog changes it, and a
     * change while playing restarts the stream at playTime.
     */
    private var quality: PlaybackQualityEnum = PlaybackQualityEnum.QUALITY_HD
    private var liveplayButtonNeeded = true
    private var filterSupported = true
    /**
     * Formats only the drag overlay's time label, using the device's default time zone.
     */
    private var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")

    private val handler: YsHandler
    private var playbackController: IPlaybackController
    private var presenter: YsPlaybackViewPresenter
    /**
     * Absolute time in ms last read from the OSD while playing. It is the resume, seek, collect,
     * share and backup anchor.
     */
    private var playTime = 0L
    /**
     * End of the range in range mode. It is 0 in list mode, and seekPlayback's range branch does
     * nothing while it is 0.
     */
    private var playStopTime = 0L

    /**
     * Together with checkSum, identifies the cloud stream. A change to either in cloud playback
     * stops the running stream before a new one starts.
     */
    private var cloudType = 0

    /**
     * local file parameter is null
     */
    private var checkSum: String? = null

    /**
     * Wall-clock ms when recording started. updateRecordTime measures elapsed time from it.
     */
    private var recordStartTime = 0L
    /**
     * True when the SD quick-play flag is 1 or 2. It gates the speed options for history playback.
     */
    private var sdFrameQuickPlayable = false
    private var replaySpeedSupported = false
    /**
     * Target time of the seek drag in progress. 0 means no drag: the first horizontal drag event
     * seeds it from playTime, and hideDragLayout resets it to 0.
     */
    private var dragTime = 0L
    /**
     * Set by stopPlaybackInternal to whether the stream was playing, and by onPasswordSaved.
     * onStart uses it to decide whether to reseek at playTime.
     */
    private var resumeOnStart = false
    /**
     * Set once in onDestroy. Both start paths check it and return, so late callbacks cannot
     * restart playback.
     */
    private var destroyed = false

    /**
     * When null, the playback is not a list continuation.
     */
    private var mVideoList: List<CloudFile>? = null

    /**
     * Start time of the middle file of the current list. Once playTime passes it, the next list is
     * fetched ahead of time; 0 disables that lookup.
     */
    private var videoCenterTime = 0L
    /**
     * Set when a device backup pause returns 200 and a restart is scheduled. The next failure with
     * one of the backup-related codes then fails normally instead of pausing the backup again, and
     * the flag is cleared.
     */
    var isAutoPlayLoop = false
    /**
     * Chooses the finish tip: true shows an empty failure text, false shows the play-complete
     * string. Only the range onStartPlayback overload sets it to true.
     */
    private var playbackNoFinishTag = false

    /**
     * All lateinit views below are bound by ButterKnife in init, so any access before that bind
     * throws UninitializedPropertyAccessException.
     */
    @BindView(2131428592)
    lateinit var captureAnim: View

    @BindView(2131428611)
    lateinit var mainLayout: FrameLayout
    @BindView(2131428607)
    lateinit var playbackHolder: YsPlaybackView
    @BindView(2131428597)
    lateinit var ctrlViewHolder: FrameLayout
    @BindView(2131428633)
    lateinit var scaleTv: TextView
    @BindView(2131428273)
    lateinit var liveplay_button: TextView
    @BindView(2131427490)
    lateinit var mAntTipsLayout: LinearLayout
    @BindView(2131427489)
    lateinit var mAntTipsSettingBtn: LinearLayout

    @BindView(2131428626)
    lateinit var playback_view_norecord_why: TextView
    @BindView(2131428627)
    lateinit var playback_view_tips_layout: LinearLayout
    @BindView(2131428620)
    lateinit var playback_view_drag_layout: LinearLayout
    @BindView(2131428621)
    lateinit var playback_view_drag_progressbar: ProgressBar
    @BindView(2131428622)
    lateinit var playback_view_drag_time_tv: TextView
    @BindView(2131428625)
    lateinit var playback_view_limit_layout: FrameLayout
    @BindView(2131428623)
    lateinit var playback_view_gaussian_bg: View
    @BindView(2131428628)
    lateinit var playback_view_transparent_bg: View
    @BindView(2131428668)
    lateinit var recordTimeLayout: FrameLayout
    @BindView(2131428669)
    lateinit var recordTimeText: TextView
    @BindView(2131428599)
    lateinit var playback_debuginfo_tv: TextView

    /**
     * Owns the overlay that limits play time. Its callbacks add or remove its root view inside
     * playback_view_limit_layout.
     */
    private var limitViewHolder: YsPlaybackLimitViewHolder? = null

    private var waitDialog: WaitDialog? = null
    /**
     * Each dialog field below holds at most one instance. null means not showing, and the show
     * methods check or reset the field before creating a new one.
     */
    private var qualityDialog: YsPlaybackQualityDialog? = null
    private var speedDialog: YsPlaybackSpeedDialog? = null
    private var optionMenuView: OptionMenuView? = null

    /**
     * Created lazily by the first collect result. onEventMainThread dereferences it with !!, so
     * that event is expected only after a collect call.
     */
    private var cloudSpaceLoader: CloudSpaceLoader? = null
    private var passwordDialog: EZPasswordUtils? = null
    private var cloudSpaceNotification: CloudSpaceNotification? = null
    private var landFecDialog: YsPlaybackLandFecDialog? = null
    private var devBackupNotification: NotificationView? = null
    private var batteryLowNotification: NotificationView? = null

    /**
     * Created only when getSpaceInfoSuccess finds free, unexpired cloud space. While it is null,
     * snackbar updates and clears do nothing.
     */
    private var snackBarHelper: SnackBarHelper? = null


    /**
     * Optional outer callback that mirrors state such as FEC mode, quality, record state and OSD
     * time into sibling views.
     */
    private var vhCallback: YsPlaybackViewVHCallback? = null

    /**
     * The order matters: the views must be inflated and bound before listeners or the handler use
     * them, and the controller must exist before the presenter that wraps it.
     */
    init {
        mRootView = inflater.inflate(R.layout.playback_window_view, parent, false)
        ButterKnife.bind(this, mRootView)
        mainLayout.setOnClickListener(this)
        playback_view_norecord_why.setOnClickListener(this)
        liveplay_button.setOnClickListener(this)
        recordTimeLayout.setOnClickListener(this)

        // The handler keeps a reference to the control container, and its messages drive ticks,
        // auto-hide and restart.
        handler = YsHandler(ctrlViewHolder)
        playbackController =
                YsPlaybackController(activity.applicationContext as Application, PlaybackCallbackImpl())
        // Attaches the controller to the render view and device data before the search source and
        // presenter are set up.
        playbackController.initPlayback(playbackHolder, playDataInfo, superPlayDataInfo)
        playbackController.setRemoteFileSearch(playbackRecordData.remoteFileSearch)
        presenter = YsPlaybackViewPresenter(this,
                playDataInfo, superPlayDataInfo, playbackController)
        initLimitViewHolder()
        // Cloud space info is requested only when AppBus.isYX() is false and the device is not
        // shared; the reply lands in getSpaceInfoSuccess.
        if (!AppBus.isYX() && !playDataInfo.isShare) {
            presenter.getCloudSpaceInfo()
        }

        // The super device's flag wins when superPlayDataInfo is non-null. For example, a super
        // flag of 2 gives sdFrameQuickPlayable = true even if the channel's own flag is 0.
        val supportFlag = superPlayDataInfo?.supportSdFrameQuickplay ?: playDataInfo.supportSdFrameQuickplay
        sdFrameQuickPlayable = supportFlag == 1 || supportFlag == 2
        val replaySpeedSupportFlag = superPlayDataInfo?.supportReplaySpeed ?: playDataInfo.supportReplaySpeed
        // Only the value 1 counts as speed support; any other value leaves it false.
        replaySpeedSupported = replaySpeedSupportFlag == 1
        // Registration for CloseNetdiscCollectionSucessModalEvent, paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this)
        // Runs the once-per-day low battery check as soon as the holder is built.
        showDeviceBatteryLow()
    }

    private fun isLiveplayBlueStyle() = false

    /**
     * Maps cloud files to PlaybackVideoInfo ranges, clipping to beginTime when it is positive. For
     * example, with files 10:00–10:05 and 10:05–10:10 and beginTime 10:07, the first file ends
     * before 10:07 and is dropped, and the second starts at 10:07 and ends at 10:10.
     */
    private fun getVideoInfos(videoList: List<CloudFile>, beginTime: Long): List<PlaybackVideoInfo> {
        val videoInfos = ArrayList<PlaybackVideoInfo>()
        for (i in videoList.indices) {
            val file = videoList[i]
            val videoInfo = PlaybackVideoInfo()
            // A seqId of 0 is left unset, so the info carries no sequence id for that file.
            if (file.seqId != 0L) {
                videoInfo.seqId = file.seqId.toString()
            }
            // A beginTime of 0 or less (as in continuePlaybackIfMore) means no clipping, and every
            // file is kept whole.
            if (beginTime > 0) {
                videoInfo.beginTime = if (file.startTime < beginTime) {
                    beginTime
                } else {
                    file.startTime
                }
                // The beginTime computed above is discarded for files that end before the
                // requested start.
                if (file.stopTime < beginTime) {
                    continue
                }
            } else {
                videoInfo.beginTime = file.startTime
            }
            videoInfo.endTime = file.stopTime
            videoInfos.add(videoInfo)
        }
        return videoInfos
    }

    /**
     * Starts list playback of the given files.
     */
    private fun startPlayback(videoList: List<CloudFile>, beginTime: Long, playbackType: PlaybackType,
                              cloudType: Int, checkSum: String?) {
        // No start after onDestroy.
        if (destroyed) {
            return
        }
        // High-risk devices show the failure tip and return before any state changes, so the
        // previous mode's fields stay intact.
        if (playDataInfo.isHighRisk) {
            val errorTip = activity.getString(R.string.playback_highrisk_playfailed)
            playbackHolder.displayPlayFailed(errorTip, null)
            return
        }

        // An empty list returns early and leaves the current session untouched.
        if (videoList.isEmpty()) {
            return
        }
        // Zeroing playStopTime marks list mode. playTime is refreshed by the next OSD tick.
        playTime = 0
        playStopTime = 0
        mVideoList = videoList
        // Picks the middle file by integer division. With 5 files it uses index 2, and with 4
        // files it also uses index 2, the third file.
        videoCenterTime = videoList[videoList.size / 2].startTime
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            // A null checkSum does not force a stop here, while a differing non-null one or a
            // changed cloudType does.
            if (this.cloudType != cloudType || (checkSum != null && this.checkSum != checkSum)) {
                stopPlaybackInternal()
            }
        }
        this.cloudType = cloudType
        this.checkSum = checkSum

        // A pending quick play starts at 4x. Otherwise only a change of playback type resets the
        // speed to normal; the same type keeps the user's speed.
        if (quickPlayFlag) {
            playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_4
            quickPlayFlag = false
        } else {
            if (this.playbackType != playbackType) {
                playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            }
        }
        // Stops the old stream before the new type is stored, so stopPlaybackInternal still sees
        // the old session.
        if (this.playbackType != playbackType) {
            stopPlaybackInternal()
            this.playbackType = playbackType
        }
        playbackStaticInfo.playbackType = playbackType

        // Stops OSD ticks until onPlaybackSuccess or onResumeSuccess restarts them.
        handler.removeMessages(1)
        // Hands the list to the remote file search so the controller can resolve the files behind
        // the video infos.
        playbackRecordData.remoteFileSearch.setCloudFiles(videoList)
        val videoInfos = getVideoInfos(videoList, beginTime)
        presenter.startPlayback(videoInfos, playbackType, quality)
        LogUtil.debugLog(logTag, "start playback. size "
                + videoInfos.size + ", begin " + videoInfos.first().beginTime
                + ", end " + videoInfos.last().endTime)
    }

    /**
     * Shows the controls and cancels any pending auto-hide. With play = true it schedules a new
     * hide (message 3) in 5000 ms; with false the controls stay up.
     */
    private fun showCtrlView(play: Boolean) {
        ctrlViewHolder.visibility = View.VISIBLE
        handler.removeMessages(3)
        if (play) {
            val msg = Message()
            msg.what = 3
            handler.sendMessageDelayed(msg, 5000)
        }
    }

    /**
     * Re-activates device backup if the device supports it; onDestroy calls it so a backup paused
     * by a playback failure is resumed.
     */
    fun activeBackUp() {
        if (playbackStaticInfo.supportBackup) {
            startDevBackup()
        }
    }

    /**
     * Shows a snapshot of the controller's playInfo. onDebugSnackbarPlayCountListener appends to
     * this text afterwards.
     */
    private fun setDebugInfoVisible(show: Boolean) {
        if (show) {
            playback_debuginfo_tv.text = playbackController.playInfo
            playback_debuginfo_tv.visibility = View.VISIBLE
        } else {
            playback_debuginfo_tv.visibility = View.GONE
        }
    }

    /**
     * Landscape keeps sensor rotation enabled. In portrait it follows the video ratio: a 9:16 or
     * 1:1 video disables rotation, and a 16:9 video enables it. Dialogs call this on close to
     * restore the state they disabled.
     */
    private fun adjustSensorOrientation() {
        if (activity.isLandscape) {
            activity.enableSensorOrientation()
        } else {
            val dim = playDataInfo.playViewRatio
            if (dim[0] <= dim[1]) {
                activity.disableSensorOrientation()
            } else {
                activity.enableSensorOrientation()
            }
        }
    }

    /**
     * SnackBarHelper asks to cancel, which closes the cloud space notification.
     */
    override fun cancelSnackbar() {
        dismissCloudSpaceNotification()
    }

    /**
     * Records a stat event for each known place/correct mode pair, then applies the new fisheye
     * mode. An unknown placeMode records nothing but the mode is still applied.
     */
    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        when (placeMode) {
            1 -> {
                when (correctMode) {
                    0 -> HikStat.onEvent(18287)
                    1 -> HikStat.onEvent(18273)
                    2 -> HikStat.onEvent(18274)
                    -1 -> HikStat.onEvent(18272)
                }
            }
            3 -> {
                when (correctMode) {
                    0 -> HikStat.onEvent(18271)
                    1 -> HikStat.onEvent(18269)
                    2 -> HikStat.onEvent(18270)
                    -1 -> HikStat.onEvent(18268)
                }
            }
        }

        // Zoom is reset to 1.0 before the new modes are set, so a previous zoom does not carry
        // into the new correction view.
        playbackController.fecTouchScale(0, 1.0f)
        playbackController.setPlayScale(1.0f, null, null)
        playbackController.fecPlaceMode = placeMode
        playbackController.fecCorrectMode = correctMode
        // Called after both modes are set so the FEC render starts with the new combination.
        playbackController.startFecPlay()

        // UI follow-up: layout, rotation and the scale label are reset to match the 1.0 zoom, and
        // both control sets are told the new correct mode.
        updateRadioLayout()
        adjustSensorOrientation()
        updateScaleInfo(1.0f)
        playbackHolder.resumeScaleRect()
        landScapeViewHolder?.setFecMode(correctMode)
        vhCallback?.setFecMode(correctMode)
    }

    /**
     * Asynchronously asks for the device's battery entries. An entry named "CatEye"
     * (case-insensitive) with Remaining ≤ 20 and Status 0 shows the low battery banner. Several
     * matches call the banner more than once, but showDeviceBatteryLowView creates it only when
     * none is showing. Errors only reach the base listener.
     */
    fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String) {
        PlayerDeviceBatteryRepository.getDeviceBatteryInfo(deviceSerial, channelNo, key).asyncRemote(object : AsyncListener<List<DeviceBatteryInfo>, VideoGoNetSDKException>() {
            override fun onError(e: VideoGoNetSDKException?) {
                super.onError(e)
            }

            override fun onResult(data: List<DeviceBatteryInfo>, from: From) {
                for (deviceBatteryInfo in data) {
                    if ("CatEye".equals(deviceBatteryInfo.Name, true) && deviceBatteryInfo.Remaining <= 20 && deviceBatteryInfo.Status == 0) {
                        showDeviceBatteryLowView()
                    }
                }
            }
        })
    }

    private fun dismissSnackbar() {
        snackBarHelper?.clearSnackbar()
    }

    /**
     * Asks for a device backup of the window from 5 s before to 25 s after playTime, clipped to
     * the history file that contains playTime. For example, with file 10:00:00–10:00:20 and
     * playTime 10:00:02, the start is clipped to 10:00:00 and the end to 10:00:20. If no file
     * contains playTime, nothing is sent.
     */
    fun devBackup() {
        playbackRecordData.timeInCloudFile(PlaybackType.HISTORY_PLAYBACK, playTime)?.let { file ->
            val startTime = playTime - 5 * 1000
            val realStartTime = if (startTime < file.startTime) {
                file.startTime
            } else {
                startTime
            }
            val endTime = playTime + 25 * 1000
            val realEndTime = if (endTime > file.stopTime) {
                file.stopTime
            } else {
                endTime
            }
            presenter.devBackup(realStartTime, realEndTime)
        }
    }

    internal fun dismissCloudSpaceNotification() {
        cloudSpaceNotification?.dismiss()
        cloudSpaceNotification = null
    }

    fun dismissDevBackupNotification() {
        devBackupNotification?.dismiss()
        devBackupNotification = null
    }

    /**
     * Skips the dismiss call while the activity is finishing, but the reference is cleared in both
     * cases.
     */
    override fun dismissWaitingDialog() {
        if (waitDialog != null && !activity.isFinishing) {
            waitDialog?.dismiss()
        }
        waitDialog = null
    }

    /**
     * Shows the cloud space view for a failed collect. It reads the code and message from the
     * BaseRespV3 carried by the exception; any exception while doing so, such as a failed cast,
     * falls back to code -1 with an empty description.
     */
    override fun displayCollectVideoFailed(e: VideoGoNetSDKException) {
        if (cloudSpaceLoader == null) {
            cloudSpaceLoader = CloudSpaceLoader(activity, PlaybackDeviceCameraInfo(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, false))
        }
        try {
            val baseRespV3 = e.getObject() as BaseRespV3
            val errorCode = baseRespV3.meta.code
            val desc = baseRespV3.meta.message
            cloudSpaceLoader!!.loadCloudSpaceView(errorCode, desc)
        } catch (exception: Exception) {
            cloudSpaceLoader!!.loadCloudSpaceView(-1, "")
        }
    }

    /**
     * Creates the loader on first use, like the failure path, then shows the success view.
     */
    override fun displayCollectVideoSuccess() {
        if (cloudSpaceLoader == null) {
            cloudSpaceLoader = CloudSpaceLoader(activity, PlaybackDeviceCameraInfo(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, false))
        }
        cloudSpaceLoader!!.loadCloudSpaceView()
    }

    /**
     * Fetches the files that start 1 ms after the current list's last stop time. If there are any,
     * it swaps them in, moves videoCenterTime to their middle and appends them unclipped via
     * continuePlayback. With none, videoCenterTime becomes 0, which stops updateOsdTime from
     * asking again.
     */
    private fun continuePlaybackIfMore() {
        mVideoList?.let {
            val videoList = playbackRecordData.getListPlayFiles(it.last().stopTime + 1, playbackType)
            if (videoList != null && videoList.size > 0) {
                val videoInfos = getVideoInfos(videoList, 0)
                mVideoList = videoList
                videoCenterTime = videoList[videoList.size / 2].startTime
                presenter.continuePlayback(videoInfos)
                LogUtil.debugLog(logTag,
                        "continue playback. size " + videoInfos.size + ", begin "
                                + videoInfos.first().beginTime + ", end " + videoInfos.last().endTime)
            } else {
                videoCenterTime = 0
            }
        }
    }

    private fun startDevBackup() {
        presenter.devBackupActive(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
    }

    private fun pauseDevBackup() {
        presenter.devBackupPause(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
    }

    /**
     * A snackbar helper is created only when there is space left and the expiry time is still in
     * the future. Otherwise the field keeps its previous value.
     */
    override fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo) {
        if (cloudSpaceInfo.spaceTotalSize - cloudSpaceInfo.usedSize > 0L
                && cloudSpaceInfo.expiredTime > System.currentTimeMillis()) {
            snackBarHelper = SnackBarHelper(CloudShareConfig.repeatPlay, CloudShareConfig.continuousPlay, this)
        }
    }

    /**
     * Builds the collect title. A null name throws NullPointerException. Names longer than 40
     * characters are cut to 40 before the cloud suffix is appended, so a 50-character name keeps
     * its first 40.
     */
    private fun getPlaybackTitle(): String {
        var title = playDataInfo.name ?: throw NullPointerException()
        if (title.length > 40) {
            title = title.substring(0, 40)
        }
        title += activity.getString(R.string.playback_component_cloud_name)
        return title
    }

    /**
     * Hides the controls and cancels any pending auto-hide, so they stay hidden until shown again.
     */
    fun hideCtrlView() {
        if (handler.hasMessages(3)) {
            handler.removeMessages(3)
        }
        ctrlViewHolder.visibility = View.INVISIBLE
    }

    /**
     * Resets dragTime to 0 so the next drag re-seeds from the current playTime.
     */
    private fun hideDragLayout() {
        playback_view_drag_layout.visibility = View.GONE
        playbackStaticInfo.draging = false
        dragTime = 0L
    }

    /**
     * Must run after construction and before the user interacts. It wires the portrait controls
     * and the video touch handling, then calls updateView.
     */
    fun initView() {
        portraitViewHolder.setPlaybackViewListener(object : YsPlayCtrlViewHolderBase.PlaybackViewInterface {
            override fun onClick(v: View?) {
                this@YsPlaybackViewHolder.onClick(v)
            }

            // Seeks from the portrait timeline go through seekPlayback, which picks list or range
            // mode.
            override fun onSeekEnd(time: Long) {
                seekPlayback(time)
            }

            override fun onSeekProgress(time: Long) {
            }

            override fun onReplay() {
            }

            override fun onClose() {
            }
        })
        // The control container becomes visible with the portrait set as its first child. The
        // landscape set is added later.
        ctrlViewHolder.visibility = View.VISIBLE
        ctrlViewHolder.addView(portraitViewHolder)

        // interaction logic
        playbackHolder.setPlaybackViewListener(object : YsPlaybackView.PlayabckViewListener {
            override fun onClick(v: View?) {
                this@YsPlaybackViewHolder.onClick(v)
            }
        })
        playbackHolder.setCustomTouchListener(object : CustomTouchListener() {
            override fun onDoubleClick(e: MotionEvent?) {

            }

            // The touched view's tag is the FEC window index. -1 or other negative tags mean no
            // fisheye window, so no move is sent.
            override fun onMove(v: View?, e: MotionEvent?) {
                v?.tag?.let {
                    if (it != -1 && (it as Int) >= 0) {
                        playbackController.fecTouchMove(v.tag as Int, e?.x ?: 0f, e?.y ?: 0f)
                    }
                }
            }

            // At the end of a gesture, a visible drag overlay means a seek drag was in progress,
            // and it is committed to dragTime before the overlay is hidden.
            override fun onEnd(num: Int) {
                if (num == 2) {
                    HikStat.onEvent(19010)
                }
                if (playback_view_drag_layout.visibility == View.VISIBLE) {
                    HikStat.onEvent(if (activity.isLandscape) 13254 else 13269)
                    seekPlayback(dragTime)
                    hideDragLayout()
                }
            }

            override fun onZoom(recover: Float) {
            }

            // Handles seek-by-drag. Dragging is ignored while zoomed in or while the scale label
            // shows, and a visible drag overlay is closed in that case. It is also ignored while
            // fisheye correction is active (fecCorrectMode other than -1).
            override fun onDrag(dragStatus: Int, dragX: Float, dragY: Float) {
                if (playbackHolder.playScale > 1 || scaleTv.visibility == View.VISIBLE) {
                    if (playback_view_drag_layout.visibility == View.VISIBLE) {
                        hideDragLayout()
                    }
                    return
                }
                if (playbackController.fecCorrectMode != -1) {
                    return
                }
                // The first event of a drag decides its kind. Statuses 1 and 2 start a seek only
                // while PLAYING and with dragX of at least 20, seeding dragTime from playTime.
                // Statuses 3 and 4 become scroll-up and scroll-down requests and end here.
                if (dragTime == 0L) {
                    when (dragStatus) {
                        1 -> {
                            if (dragX < 20) {
                                return
                            }
                            if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
                                return
                            }
                            dragTime = playTime
                        }
                        2 -> {
                            if (dragX < 20) {
                                return
                            }
                            if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
                                return
                            }
                            dragTime = playTime
                        }
                        4 -> {
                            if (dragX < 20) {
                                return
                            }
                            playbackCallback?.onScrollDown(true)
                            return
                        }
                        3 -> {
                            if (dragX < 20) {
                                return
                            }
                            playbackCallback?.onScrollUp(true)
                            return
                        }
                        else -> return
                    }
                }
                // The file containing dragTime bounds the seek. With no such file, the drag does
                // nothing.
                val file = playbackRecordData.timeInCloudFile(playbackType, dragTime) ?: return
                // The step is the file's length scaled by dragX over half the view width. For
                // example, with a width of 1080, half is 540; dragX 54 gives 0.1, so a 10-minute
                // file moves 60 s per event. Status 1 moves back and status 2 moves forward,
                // clamped to the file.
                val screenWidth = playbackHolder.width / 2
                val scale = dragX / screenWidth
                val timeLength = ((file.stopTime - file.startTime) * scale).toLong()
                when (dragStatus) {
                    1 -> {
                        dragTime -= timeLength
                        if (dragTime < file.startTime) {
                            dragTime = file.startTime
                        }
                        LogUtil.debugLog(logTag, "onDrag drag time " + dragTime
                                + ", rate " + (dragTime - file.startTime).toFloat() / (file.stopTime - file.startTime))
                    }
                    2 -> {
                        dragTime += timeLength
                        if (dragTime > file.stopTime) {
                            dragTime = file.stopTime
                        }
                        LogUtil.debugLog(logTag, "onDrag drag time " + dragTime
                                + ", rate " + (dragTime - file.startTime).toFloat() / (file.stopTime - file.startTime))
                    }
                }
                // Progress as a percent of the file. For example, a dragTime 3 minutes into a
                // 10-minute file gives 30.
                val progress = (((dragTime - file.startTime) * 100) / (file.stopTime - file.startTime)).toInt()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dragTime
                playback_view_drag_time_tv.text = timeFormat.format(calendar.timeInMillis)
                playback_view_drag_progressbar.progress = progress
                playback_view_drag_layout.visibility = View.VISIBLE
                // The draging flag in the shared static info marks the drag while the overlay is
                // up, and the controls are hidden so they do not cover it.
                playbackStaticInfo.draging = true
                if (ctrlViewHolder.visibility == View.VISIBLE) {
                    hideCtrlView()
                }
            }

            // Pinch zoom is blocked for fisheye devices in correction mode, while a seek drag is
            // showing, and when not PLAYING. Scales between 1 and 1.1 snap to 1.1, so 1.05 becomes
            // 1.1.
            override fun onZoomChange(scale: Float, oRect: RectF?, curRect: RectF?) {
                if ((playDataInfo.supportFecCeilingCorrectType() > 0 || playDataInfo.supportFecWallCorrectType() > 0)
                        && playbackController.fecCorrectMode != -1) {
                    return
                }
                if (playback_view_drag_layout.visibility == View.VISIBLE) {
                    return
                }
                var playScale = scale
                if (playScale > 1 && playScale < 1.1f) {
                    playScale = 1.1f
                }
                if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
                    return
                }
                // An unchanged zoomed scale only re-sends the rectangles (panning). A new scale is
                // stored on the view only if the controller accepts it.
                if (playbackHolder.playScale == playScale && playScale > 1) {
                    playbackController.setPlayScale(playScale, oRect, curRect)
                } else if (playbackHolder.playScale != playScale && playbackController.setPlayScale(playScale, oRect, curRect)) {
                    playbackHolder.playScale = playScale
                }
                updateScaleInfo(playScale)
                LogUtil.d(logTag, "onZoomChange. scale $playScale")
            }

            override fun onSingleClick() {
                toggleCtrlView()
            }

            // Zoom is allowed only while the stream is PLAYING.
            override fun canZoom(recover: Float): Boolean {
                return playbackController.playbackStatus == YsPlaybackStatus.PLAYING
            }

            override fun canDrag(dragStatus: Int): Boolean {
                return true
            }

            // Starts a fisheye touch on the tagged window; a tag of -1 means no fisheye window.
            override fun onDown(v: View?, e: MotionEvent?) {
                v?.let {
                    it.tag?.let {
                        if (it != -1) {
                            playbackController.fecTouchDown((v.tag as Int), e?.x ?: 0f, e?.y ?: 0f)
                        }
                    }
                }
            }

            // In correct mode 0 the absolute scale goes to the controller. Other modes get the
            // ratio to the previous scale: scale 1.5 after 1.2 sends 1.25, and a lastScale of 0 or
            // less sends 1.
            override fun onZoom(v: View, scale: Float, lastScale: Float) {
                v.tag?.let {
                    if ((it as Int) >= 0) {
                        if (playbackController.fecCorrectMode == 0) {
                            playbackController.fecTouchScale(v.tag as Int, scale)
                        } else {
                            // Calculate the ratio for scaling
                            val curScale = if (lastScale > 0) {
                                scale / lastScale
                            } else {
                                1f
                            }
                            playbackController.fecTouchScale(v.tag as Int, curScale)
                        }
                    }
                }
            }
        })

        // Touch handling on the tips and limit overlays
        val tipsTouchListener = object : CustomTouchListener() {
            override fun canZoom(recover: Float): Boolean {
                return false
            }

            override fun onDoubleClick(e: MotionEvent?) {

            }

            override fun onMove(v: View?, e: MotionEvent?) {

            }

            override fun onEnd(num: Int) {

            }

            override fun onZoom(recover: Float) {

            }

            override fun onSingleClick() {

            }

            override fun canDrag(dragStatus: Int): Boolean {
                return playbackCallback?.onCanDrag() ?: false
            }

            override fun onDown(p0: View?, p1: MotionEvent?) {

            }

            override fun onDrag(dragStatus: Int, dragX: Float, dragY: Float) {
                when (dragStatus) {
                    4 -> {
                        if (dragX < 20) {
                            return
                        }
                        playbackCallback?.onScrollDown(true)
                    }
                    3 -> {
                        if (dragX < 20) {
                            return
                        }
                        // Sliding up
                        playbackCallback?.onScrollUp(true)
                    }
                }
            }

            override fun onZoom(v: View?, scale: Float, lastScale: Float) {

            }

            override fun onZoomChange(scale: Float, oRect: RectF?, curRect: RectF?) {

            }
        }
        playback_view_tips_layout.setOnTouchListener(tipsTouchListener)
        playback_view_limit_layout.setOnTouchListener(tipsTouchListener)
        updateView()
    }

    /**
     * Dismiss Dialog
     */
    private fun dismissDialogs() {
        landFecDialog?.dismiss()
        landFecDialog = null

        qualityDialog?.dismiss()
        qualityDialog = null

        speedDialog?.dismiss()
        speedDialog = null

        optionMenuView?.dismiss()
        optionMenuView = null
    }

    /**
     * Builds the landscape controls hidden, with the current device data, name and FEC mode, and
     * routes their clicks and seeks like the portrait set. They are added to the same container,
     * and visibility decides which set shows.
     */
    private fun createLandScapeViewHolder() {
        landScapeViewHolder = YsPlaybackLandHolder(activity)
        landScapeViewHolder!!.updatePlayDataInfo(playDataInfo, playbackType)
        landScapeViewHolder!!.visibility = View.INVISIBLE
        landScapeViewHolder!!.setDeviceName(playDataInfo.cameraName)
        landScapeViewHolder!!.setFecMode(playDataInfo.lastFecCorrectMode)
        landScapeViewHolder!!.setPlaybackViewListener(object : YsPlayCtrlViewHolderBase.PlaybackViewInterface {
            override fun onClick(v: View?) {
                this@YsPlaybackViewHolder.onClick(v)
            }

            override fun onSeekEnd(time: Long) {
                seekPlayback(time)
            }

            override fun onSeekProgress(time: Long) {
            }

            override fun onReplay() {
            }

            override fun onClose() {
            }
        })
        ctrlViewHolder.addView(landScapeViewHolder)
        if (isLiveplayBlueStyle()) {
            liveplay_button.setBackgroundResource(R.drawable.playback_component_liveplay_blue_bg)
        }
    }

    /**
     * Opens the SmartSplitFlow settings page through React Native with the device serial and
     * channel. JSON errors are only printed.
     */
    fun startSmartSplitFlow() {
        try {
            val json = JSONObject()
            json.put("biz", "DeviceSetting")
            json.put("entry", "SmartSplitFlow")
            json.put("subSerial", playDataInfo.playDeviceSerial)
            json.put("channelNo", playDataInfo.playChannelNo)
            RNActivityUtils.startReactNaive(activity, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Pause and stop recording.
     */
    private fun pauseAndStopRecord() {
        // Recording is stopped before pausing so the recorded file ends at the pause point.
        onStopRecord()
        playbackController.pausePlayback()
    }

    /**
     * Flash animation shown after a capture.
     */
    private fun playCaptureAnimation() {
        // Fades the capture overlay from opaque to transparent over 800 ms and hides it when the
        // fade ends.
        captureAnim.visibility = View.VISIBLE
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 800
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                captureAnim.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        captureAnim.startAnimation(animation)
    }

    /**
     * Without an activated backup, the cloud space trial is offered only when activatedLinkto is
     * set. With an active backup, the backup window around playTime is requested.
     */
    override fun onBackUp() {
        if (!playbackStaticInfo.activatedBackup) {
            if (playbackStaticInfo.activatedLinkto != null) {
                playbackCallback?.onShowCloudSpaceTry(true)
            }
        } else {
            devBackup()
        }
    }

    /**
     * Asks for the storage permission first; capture runs only once it is granted, and a cancel
     * does nothing.
     */
    override fun onCapture() {
        PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(R.string.liveplay_capture_external_storage_hint),
                object : PermissionUtils.RequestPermissionInterface {
                    override fun onPermissionCancel() {}
                    override fun onPermissionGet() {
                        captureImage()
                    }
                }, true
        )
    }

    /**
     * Central click handler for both control sets and the overlays. A pending auto-hide is pushed
     * back another 5 s on any click, while controls the user hid stay hidden.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (handler.hasMessages(3)) {
            handler.removeMessages(3)
            val msg = Message()
            msg.what = 3
            handler.sendMessageDelayed(msg, 5000)
        }
        when (v.id) {
            R.id.playback_main_layout -> toggleCtrlView()
            R.id.land_capture_button -> onCapture()
            // The visible record indicator is the recording state, so the same buttons toggle
            // between stopping and starting a recording.
            R.id.land_record_button, R.id.record_time_layout -> if (recordTimeLayout.visibility == View.VISIBLE) {
                if (v.id == R.id.record_time_layout) {
                    HikStat.onEvent(13363)
                }
                onStopRecord()
            } else {
                onStartRecord()
            }
            R.id.fullscreen_button -> {
                if (activity.isLandscape) {
                    HikStat.onEvent(13156)
                    activity.screenOrientationPortrait()
                } else {
                    activity.screenOrientationLandscape()
                }
            }
            // The drag-up button's selected state chooses the scroll direction: selected scrolls
            // down.
            R.id.drapup_button -> {
                if (v.isSelected) {
                    playbackCallback?.onScrollDown(true)
                } else {
                    playbackCallback?.onScrollUp(true)
                }
            }
            // Back from landscape returns to portrait; from portrait it goes to the activity's
            // back handling.
            R.id.playback_back_text,
            R.id.land_playback_back_text -> if (activity.isLandscape) {
                activity.screenOrientationPortrait()
            } else {
                activity.onBackPressed()
            }
            R.id.play_button,
            R.id.land_play_button -> {
                // PAUSE resumes, PLAYING stops recording and pauses, and PLAY stops. Any other
                // state restarts from playTime through seekPlayback.
                when (playbackController.playbackStatus) {
                    YsPlaybackStatus.PAUSE -> playbackController.resumePlayback()
                    YsPlaybackStatus.PLAYING -> pauseAndStopRecord()
                    YsPlaybackStatus.PLAY -> stopPlaybackInternal()
                    else -> //start or restart
                        seekPlayback(playTime)
                }
            }
            R.id.collect_button,
            R.id.land_collect_button -> {
                playbackRecordData.timeInCloudFile(playbackType, playTime)?.let {
                    collectCloudFile(it)
                }
            }

            R.id.land_quality_button -> showQualityDialog()
            R.id.land_fisheye_button -> showFecDialog()
            R.id.sound_button,
            R.id.land_sound_button -> {
                // Toggles from the controller's actual sound state and keeps the choice in static
                // info so it persists across sessions.
                playbackStaticInfo.soundOpen = !playbackController.isSoundOpen
                playbackController.isSoundOpen = playbackStaticInfo.soundOpen
            }
            R.id.forward_button,
            R.id.land_forward_button -> {
                // Steps playTime back 10 s. In range mode, if the new playTime is still at or past
                // playStopTime, nothing is restarted; otherwise recording stops and playback
                // restarts at the new time.
                playTime -= 10 * 1000
                if (playTime >= playStopTime && mVideoList == null) {
                    return
                }
                onStopRecord()
                seekPlayback(playTime)

                ToastUtils.show(activity, R.string.playback_component_back10s, Toast.LENGTH_SHORT)
            }
            R.id.speed_button,
            R.id.land_speed_button -> showSpeedDialog()
            R.id.share_button,
            R.id.land_share_button -> showShareMenu()
            R.id.land_backup_button -> onBackUp()
            R.id.land_playback_time_text -> {
                vhCallback?.showLandTimeAxis(playbackType)
                hideCtrlView()
            }
            R.id.liveplay_button -> {
                HikStat.onEvent(if (activity.isLandscape) 13241 else 13165)
                playbackCallback?.showLivePlayPlugin()
            }
            R.id.playback_view_norecord_why_btn -> showNoRecordTips()
            R.id.playview_encrypt_layout -> showPasswordDialog()
            // Stamps the current time as this device's last low battery hint, so
            // showDeviceBatteryLow skips it until another day.
            R.id.tv_device_hint_close -> {
                val cacheMap = BasePlayVariable.LOW_BATTERY_HINT_TIME.get() as HashMap<String, String>
                cacheMap[playDataInfo.playDeviceSerial] = System.currentTimeMillis().toString()
                BasePlayVariable.LOW_BATTERY_HINT_TIME.set(cacheMap)
            }
        }
    }

    /**
     * Landscape makes sure the landscape controls exist, swaps visibility and sets fullscreen and
     * no-limits window flags. Portrait swaps back, closes the popups and clears those flags.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLandScapeLayout()
            landScapeViewHolder?.visibility = View.VISIBLE
            portraitViewHolder.visibility = View.INVISIBLE
            var attrs = activity.window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            activity.window.attributes = attrs
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            landScapeViewHolder?.visibility = View.INVISIBLE
            portraitViewHolder.visibility = View.VISIBLE

            dismissDialogs()

            var attrs = activity.window!!.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = attrs
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Appends the snackbar play count to the debug text.
     */
    override fun onDebugSnackbarPlayCountListener(frc: Int) {
        playback_debuginfo_tv.text = (playback_debuginfo_tv.text.toString() + " \n play times " + frc)
    }

    /**
     * destroyed is set first so the stop and any late callbacks cannot start a new stream. Backup
     * is then re-activated and the EventBus registration removed.
     */
    fun onDestroy() {
        destroyed = true
        stopPlaybackInternal()
        activeBackUp()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The result banner is always shown; code 200 also opens the cloud space popup.
     */
    override fun onDevBackup(errorCode: Int) {
        showDevBackupNotification(errorCode)
        if (errorCode == 200) {
            playbackCallback?.showCloudSpacePopup()
        }
    }

    override fun onDevBackupActive(errorCode: Int) {
    }

    /**
     * Ignored if playback recovered to PLAYING. Otherwise the stream is stopped. Code 200 shows
     * the -999999 failure state, schedules a restart (message 4) 1.5 s later and sets
     * isAutoPlayLoop. Any other code shows that code's failure with a retry that reseeks at
     * playTime.
     */
    override fun onDevBackupPause(errorCode: Int) {
        if (playbackController.playbackStatus == YsPlaybackStatus.PLAYING) {
            return
        }
        stopPlaybackInternal()
        if (errorCode == 200) {
            playbackHolder.displayPlayFailed(-999999, null)
            handler.sendEmptyMessageDelayed(4, 1500)
            isAutoPlayLoop = true
        } else {
            playbackHolder.displayPlayFailed(errorCode, { seekPlayback(playTime) })
        }
    }

    /**
     * Restores the live play button only if it was hidden by onDrapUp; GONE set by
     * videoViewOutScreen is left alone.
     */
    fun onDrapDown() {
        portraitViewHolder.onDrapUp(false)
        if (liveplay_button.visibility == View.INVISIBLE) {
            liveplay_button.visibility = View.VISIBLE
        }
    }

    fun onDrapUp() {
        portraitViewHolder.onDrapUp(true)
        if (liveplay_button.visibility == View.VISIBLE) {
            liveplay_button.visibility = View.INVISIBLE
        }
    }

    /**
     * Closes the cloud space view when the collection success modal is dismissed elsewhere. The !!
     * means the loader must already exist from a collect result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(closeNetdiscCollectionSucessModalEvent: CloseNetdiscCollectionSucessModalEvent) {
        LogUtil.d(logTag, "onEventMainThread CloseNetdiscCollectionSucessModalEvent")
        cloudSpaceLoader!!.closeCloudSpaceView()
    }

    override fun getPlayBackType(): PlaybackType {
        return playbackType
    }

    override fun onGetPlayType(): PlaybackType {
        return playbackType
    }

    /**
     * A non-null time shows the "why no record" button; null shows the tips without it. The
     * blurred background and no-record view replace the video, and the new type is stored without
     * starting a stream.
     */
    override fun onNoRecord(time: Long?, playbackType: PlaybackType) {
        stopPlaybackInternal()
        if (time != null) {
            playback_view_tips_layout.visibility = View.VISIBLE
            playback_view_norecord_why.visibility = View.VISIBLE
        } else {
            playback_view_tips_layout.visibility = View.VISIBLE
            playback_view_norecord_why.visibility = View.INVISIBLE
        }
        playback_view_gaussian_bg.visibility = View.VISIBLE
        playbackHolder.displayNoRecord()
        playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackTips
        showCtrlView(false)
        this.playbackType = playbackType
        playbackStaticInfo.playbackType = playbackType
    }

    /**
     * If playback is waiting on a password, saving one sets resumeOnStart so onStart reseeks at
     * playTime.
     */
    fun onPasswordSaved() {
        if (playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackPassword) {
            resumeOnStart = true
        }
    }

    override fun onRecordFinish(time: Long, playbackType: PlaybackType) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        onPlaybackFinished(calendar)
    }

    /**
     * Stops the recording timer (message 2) and resets the label to "00:00".
     */
    fun onRecordStop() {
        handler.removeMessages(2)
        recordTimeLayout.visibility = View.INVISIBLE
        recordTimeText.text = "00:00"
    }

    fun onRecordSuccess() {
        recordTimeLayout.visibility = View.VISIBLE
    }

    /**
     * In landscape, the cloud space notification is suppressed while the FEC, quality or speed
     * dialog is open. It is also suppressed while the callback reports the time axis dialog as
     * showing; a null callback counts as not showing.
     */
    override fun onShowSnackbarListener(selectFile: CloudFile, code: Int) {
        if (!activity.isLandscape || (landFecDialog == null && qualityDialog == null && speedDialog == null)) {
            if (vhCallback?.isTimeAxisDialogShow() != true) {
                showCloudSpaceNotification(selectFile, code)
            }
        }
    }

    /**
     * Resumes only when a resume is pending and a position is known; a playTime of 0 skips it.
     */
    fun onStart() {
        if (resumeOnStart) {
            if (playTime > 0) {
                seekPlayback(playTime)
            }
        }
    }

    fun onRestart() {
    }

    /**
     * The delegate resets playbackNoFinishTag to false, so the tag must be set after the call.
     */
    override fun onStartPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, noFinishTag: Boolean) {
        onStartPlayback(startTime, stopTime, playbackType, 0, null)
        playbackNoFinishTag = noFinishTag
    }

    override fun onStartRecord() {
        PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(R.string.liveplay_record_external_storage_hint),
                object : PermissionUtils.RequestPermissionInterface {
                    override fun onPermissionCancel() {}
                    override fun onPermissionGet() {
                        startRecordIfAllowed()
                    }
                }, true
        )
    }

    override fun onStopPlayback() {
        stopPlaybackInternal()
    }

    /**
     * Records only stop if the indicator shows a recording in progress, which makes this safe to
     * call from stop, pause and seek paths.
     */
    override fun onStopRecord() {
        if (recordTimeLayout.visibility == View.VISIBLE) {
            playbackController.stopRecord()
        }
    }

    /**
     * When the landscape time axis closes without a successful session, the controls stay up with
     * no auto-hide.
     */
    fun onTimeAxisLandDismiss() {
        if (playbackStaticInfo.playbackStatus != PlaybackStatus.PlaybackSuccess) {
            showCtrlView(false)
        }
    }

    /**
     * Confirming marks the tip as shown and restarts at playTime; cancel leaves playback stopped
     * as showNetTips left it.
     */
    private fun showDeviceNetTipDialog() {
        EZDialog.Builder(activity)
                .setMessage(R.string.playback_tips_deviceIn4G)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    PlayDataVariable.NET_DEVICETIP_SHOWN.set(true)
                    seekPlayback(playTime)
                    dialog.dismiss()
                }
                .setCancelable(false).create().show()
    }

    fun pause() {
        if (playbackController.playbackStatus == YsPlaybackStatus.PLAYING) {
            presenter.pausePlayback()
        }
    }

    /**
     * Only one FEC dialog at a time. Its dismiss listener clears the field and turns off the FEC
     * indicator in both control sets.
     */
    private fun showFecDialog() {
        if (landFecDialog != null) {
            return
        }
        landFecDialog = YsPlaybackLandFecDialog(activity)
        landFecDialog?.setFecInfo(playDataInfo.lastFecCorrectMode, playDataInfo.lastFecPlaceMode,
                playDataInfo.supportFecCeilingCorrectType(), playDataInfo.supportFecWallCorrectType())
        landFecDialog?.setFecSelectOperationListener(object : FecSelectOperationListener {
            override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                changeFecMode(placeMode, correctMode)
            }

            override fun onFecSelectClose() {
                landFecDialog?.dismiss()
            }
        })
        landFecDialog?.setOnDismissListener {
            landFecDialog = null
            setFecViewShow(false)
        }
        landFecDialog?.show()
        setFecViewShow(true)
    }

    fun quickPlayback() {
        quickPlayFlag = true
    }

    /**
     * Only one password dialog at a time. An NVR-encrypted super device supplies the serial,
     * channel and password with deviceSupport 2. For cloud playback the checksum comes from the
     * first checksum file, or from the file after playTime; other types use the device's
     * encryptPwd.
     */
    private fun showPasswordDialog() {
        LogUtil.debugLog(logTag, "showPasswordDialog. mPasswordDialog is null? " + (passwordDialog == null))
        if (passwordDialog != null) {
            return
        }
        var mainDataInfo = playDataInfo
        var deviceSupport = 0
        if (superPlayDataInfo?.supportNvrEncrypt() == true) {
            mainDataInfo = superPlayDataInfo!!
            deviceSupport = 2
        }
        var cloudFileChecksum = ""
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            if (playbackRecordData.mCheckSumFirstFile != null && playbackRecordData.mCheckSumFirstFile!!.checksum != null) {
                cloudFileChecksum = playbackRecordData.mCheckSumFirstFile!!.checksum
            } else {
                playbackRecordData.timeAfterCloudFile(PlaybackType.CLOUD_PLAYBACK, playTime)?.let {
                    cloudFileChecksum = it.checksum
                }
            }
        } else {
            if (mainDataInfo.encryptPwd != null) {
                cloudFileChecksum = mainDataInfo.encryptPwd
            }
        }
        // Rotation is locked while the dialog is open and restored on dismiss or when a password
        // is entered.
        activity.disableSensorOrientation()
        // The input flag is false only for cloud playback when a stored password exists.
        val clickPlayBackInputPwd = playbackType != PlaybackType.CLOUD_PLAYBACK || TextUtils.isEmpty(mainDataInfo.password)
        LogUtil.debugLog(logTag, "showPasswordDialog. mPasswordDialog before? " + System.currentTimeMillis())
        passwordDialog = EZPasswordUtils(activity, mainDataInfo.playDeviceSerial, mainDataInfo.playChannelNo, cloudFileChecksum
                , clickPlayBackInputPwd, object : EZPasswordUtils.EZPasswordUtilsListener {
            override fun onDismiss() {
                passwordDialog = null
                adjustSensorOrientation()
            }

            // Entering a password applies it to the controller and restarts the stream.
            override fun onGetPassword(password: String?, from: Int) {
                playbackController.setPassword(password!!)
                playbackController.restartPlayback()
                passwordDialog = null
                adjustSensorOrientation()
            }
        }, deviceSupport)
        LogUtil.debugLog(logTag, "showPasswordDialog. mPasswordDialog after? " + System.currentTimeMillis())
        passwordDialog!!.showPasswordDialog()

    }

    /**
     * Builds the speed choices by playback type. Any open dialog is replaced, and types other than
     * history and cloud get no dialog.
     */
    private fun showSpeedDialog() {
        speedDialog?.dismiss()
        speedDialog = null
        var speeds: Array<PlaybackSpeedEnum>
        when (playbackType) {
            PlaybackType.HISTORY_PLAYBACK -> {
                // History without SD quick play shows one of two tips instead of a dialog: one
                // when replay speed is supported but the controller's playbackType is not 1,
                // another when neither is supported.
                if (!sdFrameQuickPlayable && replaySpeedSupported && playbackController.playbackType != 1) {
                    EZDialog.Builder(activity)
                            .setMessage(R.string.inner_playback_tip)
                            .setPositiveButton(R.string.playback_common_ok, null)
                            .show()
                    return
                } else if (!sdFrameQuickPlayable && !replaySpeedSupported) {
                    EZDialog.Builder(activity)
                            .setMessage(R.string.inner_playback_tip_1)
                            .setPositiveButton(R.string.playback_common_ok, null)
                            .show()
                    return
                } else {
                    speeds = arrayOf(PlaybackSpeedEnum.PLAY_RATE_16,
                            PlaybackSpeedEnum.PLAY_RATE_8, PlaybackSpeedEnum.PLAY_RATE_4,
                            PlaybackSpeedEnum.PLAY_RATE_0)
                }
            }
            PlaybackType.CLOUD_PLAYBACK -> {
                // Cloud adds 32x to the history set of 16x, 8x, 4x and normal.
                speeds = arrayOf(PlaybackSpeedEnum.PLAY_RATE_32, PlaybackSpeedEnum.PLAY_RATE_16,
                        PlaybackSpeedEnum.PLAY_RATE_8, PlaybackSpeedEnum.PLAY_RATE_4,
                        PlaybackSpeedEnum.PLAY_RATE_0)
            }
            else -> {
                return
            }
        }
        speedDialog = YsPlaybackSpeedDialog(activity, playbackStaticInfo.playbackSpeed, speeds, activity.isLandscape)
        speedDialog?.setOnHistorySpeedItemClickListener(object : YsPlaybackSpeedDialog.OnHistorySpeedItemClickListener {
            override fun onSpeedItemClickListener(scale: PlaybackSpeedEnum) {
                speedDialog?.dismiss()
                speedDialog = null
                scale.setPlayRateDclog(activity, playbackType == PlaybackType.CLOUD_PLAYBACK)
                var realSpeed = scale
                when (scale) {
                    PlaybackSpeedEnum.PLAY_RATE_0 -> {
                        HikStat.onEvent(if (activity.isLandscape) 13257 else 13221)
                    }
                    PlaybackSpeedEnum.PLAY_RATE_4 -> {
                        HikStat.onEvent(if (activity.isLandscape) 13258 else 13222)
                    }
                    PlaybackSpeedEnum.PLAY_RATE_8 -> {
                        HikStat.onEvent(if (activity.isLandscape) 13259 else 13223)
                    }
                    PlaybackSpeedEnum.PLAY_RATE_16 -> {
                        HikStat.onEvent(if (activity.isLandscape) 13260 else 13224)
                        // Under replay-speed-only support with controller playbackType 1, choosing
                        // 16x actually runs at 8x, while 16x is kept as the target shown to the
                        // user.
                        if (!sdFrameQuickPlayable && replaySpeedSupported && playbackController.playbackType == 1) {
                            realSpeed = PlaybackSpeedEnum.PLAY_RATE_8
                        }
                    }
                    PlaybackSpeedEnum.PLAY_RATE_32 -> {
                        HikStat.onEvent(if (activity.isLandscape) 13261 else 13225)
                    }
                    else -> {
                    }
                }
                // Both speeds go on: the target is stored for display and re-apply, the real one
                // is set on the controller.
                applyPlaybackSpeed(scale, realSpeed)
            }

            override fun onDialogDismiss() {
                adjustSensorOrientation()
                speedDialog = null
            }
        })
        // In portrait, rotation is locked while the dialog is open; its dismiss restores it.
        speedDialog?.show()
        if (!activity.isLandscape) {
            activity.disableSensorOrientation()
        }
    }

    override fun setFecViewShow(isShow: Boolean) {
        landScapeViewHolder?.setFecViewShow(isShow)
        vhCallback?.setFecViewShow(isShow)
    }

    fun setPlaybackListener(listener: YsPlaybackCallback) {
        playbackCallback = listener
    }

    fun setPlaybackViewVHCallback(listener: YsPlaybackViewVHCallback?) {
        vhCallback = listener
    }

    fun setSoundOpen(isOpen: Boolean) {
        playbackController.isSoundOpen = isOpen
    }

    fun setVideoPadding(left: Int, right: Int) {
        playbackHolder.setPadding(left, playbackHolder.paddingTop, right, playbackHolder.paddingBottom)
    }

    /**
     * Shows the proxy tip with a settings link and hides it 3 s later via a posted runnable, then
     * tells the presenter the tip was shown.
     */
    override fun showAntInfo() {
        mAntTipsLayout.visibility = View.VISIBLE
        mAntTipsSettingBtn.setOnClickListener {
            RNUtils.openAntProxySetting(activity, playDataInfo)
        }

        handler.postDelayed({
            mAntTipsLayout.visibility = View.GONE
        }, 3000)
        LogUtil.d(logTag, "checkShowAntInfo. enableShuntAuth "
                + playDataInfo.playDeviceSerial + " " + playDataInfo.playChannelNo)
        presenter.antInfoSetting()
    }

    /**
     * An existing notification is reused with the new file instead of creating another. Collecting
     * from it logs a collect source event and a snackbar event with the file times; cancelling
     * logs a snackbar event.
     */
    internal fun showCloudSpaceNotification(cloudFile: CloudFile, code: Int) {
        if (cloudSpaceNotification == null) {
            cloudSpaceNotification = CloudSpaceNotification(activity, cloudFile,
                    object : CloudSpaceNotification.OnAddCollectCallback {
                        override fun onAddCollectListener(file: CloudFile) {
                            collectCloudFile(file)
                            OblatixLog.log(
                                    CollectSourceEvent(
                                            playDataInfo.playDeviceSerial,
                                            playDataInfo.playChannelNo, 3
                                    )
                            )
                            OblatixLog.log(SnackBarEvent(playDataInfo.playDeviceSerial,
                                    playDataInfo.playChannelNo, code,
                                    file.startTimeStr, file.stopTimeStr, 1))
                        }

                        override fun onCancelCollectListener() {
                            OblatixLog.log(SnackBarEvent(playDataInfo.playDeviceSerial,
                                    playDataInfo.playChannelNo, code, 0))
                        }
                    })
        } else {
            cloudSpaceNotification!!.setCloudFile(cloudFile)
        }
        cloudSpaceNotification!!.show()
    }

    /**
     * Shows the device backup result banner for the given code.
     */
    fun showDevBackupNotification(errorCode: Int) {
        val extraBundle = Bundle()
        extraBundle.putInt("code", errorCode)
        val bundle = Bundle()
        bundle.putBundle("tipConfig", extraBundle)
        bundle.putInt("channelNo", playDataInfo.playChannelNo)
        val bean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServiceNetdisc",
                "TipsBanner", LocalInfo.getInstance().sessionID, playDataInfo.playDeviceSerial,
                null, null, null, bundle)
        val cardView = EZReactCardView.initCard(activity, bean)
        if (devBackupNotification == null) {
            devBackupNotification = NotificationView(activity)
        }
        devBackupNotification!!.addView(cardView)
        devBackupNotification!!.show(cardView)
    }

    /**
     * Shows the low battery hint, at most once per day and device.
     */
    fun showDeviceBatteryLow() {
        val cacheMap = BasePlayVariable.LOW_BATTERY_HINT_TIME.get() as HashMap<String, String>
        val latestDateStr = cacheMap[playDataInfo.playDeviceSerial] ?: ""
        val calendarNow = Calendar.getInstance()
        calendarNow.timeInMillis = System.currentTimeMillis()
        val calendarLast = Calendar.getInstance()
        if (latestDateStr.isEmpty()) {
            calendarLast.timeInMillis = 0
        } else {
            calendarLast.timeInMillis = latestDateStr.toLong()
        }
        if (DateTimeUtil.differentDays(calendarLast, calendarNow) > 0) {
            if (playDataInfo.supportBatteryNum > 1) {
                //Multiple batteries
                if (playDataInfo.playDeviceSerial != null) {
                    checkDeviceBatteryInfo(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, "multiPower")
                }
            } else if (playDataInfo.supportBatteryNum == 1) {
                //Battery at or below 30%
                if (playDataInfo.batteryPercent <= 30) {
                    showDeviceBatteryLowView()
                }
            }
        }
    }

    /**
     * Stamps the hint time before showing, so a repeat check the same day skips it. The banner is
     * created only when none is showing, and its close button clears the field so a later call can
     * show it again.
     */
    fun showDeviceBatteryLowView() {
        val cacheMap = BasePlayVariable.LOW_BATTERY_HINT_TIME.get() as HashMap<String, String>
        cacheMap[playDataInfo.playDeviceSerial] = System.currentTimeMillis().toString()
        BasePlayVariable.LOW_BATTERY_HINT_TIME.set(cacheMap)
        if (batteryLowNotification == null) {
            batteryLowNotification = NotificationView(activity)
            val contentView = activity.layoutInflater.inflate(R.layout.playback_battery_low_notice,
                    null)
            contentView.findViewById<View>(R.id.tv_device_hint_close).setOnClickListener {
                batteryLowNotification?.dismiss()
                batteryLowNotification = null
            }
            batteryLowNotification!!.showWithAnimation(contentView)
        }
    }

    override fun showFecSelectView() {
        vhCallback?.showFecSelectView()
    }

    /**
     * The device mobile-network tip is shown once: it stops playback and asks the user to confirm.
     * Separately, the phone network toast is shown once when netMode is not 13.
     */
    fun showNetTips() {
        if (playDataInfo.isMobileType && PlayDataVariable.NET_DEVICETIP_SHOWN.get() as Boolean == false) {
            PlayDataVariable.NET_DEVICETIP_SHOWN.set(true)
            presenter.stopPlayback()
            showDeviceNetTipDialog()
        }
        val netMode = AppManager.getInstance().netMode
        if (!(PlayDataVariable.NET_TIP_SHOWN.get() as Boolean) && netMode != 13) {
            ToastUtils.show(activity, R.string.playback_tips_phoneIn4G, 0)
            PlayDataVariable.NET_TIP_SHOWN.set(true)
        }
    }

    /**
     * Only HD and balanced are offered. Choosing one while PLAYING restarts at playTime with the
     * new quality; otherwise the choice applies to the next start. Both control sets get the new
     * quality.
     */
    fun showQualityDialog() {
        if (qualityDialog != null) {
            return
        }
        val qualityArray = arrayOf(PlaybackQualityEnum.QUALITY_HD, PlaybackQualityEnum.QUALITY_BALANCED)
        qualityDialog = YsPlaybackQualityDialog(activity, quality, qualityArray, activity.isLandscape)
        qualityDialog?.setQualityDialogListener(object : YsPlaybackQualityDialog.OnQualityDialogListener {
            override fun onItemClick(quality: PlaybackQualityEnum) {
                this@YsPlaybackViewHolder.quality = quality

                if (playbackController.playbackStatus == YsPlaybackStatus.PLAYING) {
                    stopPlaybackInternal()
                    seekPlayback(playTime)
                }
                landScapeViewHolder?.setQualityButton(this@YsPlaybackViewHolder.quality)
                vhCallback?.setQualityButton(this@YsPlaybackViewHolder.quality)
            }

            override fun onDialogDismiss() {
                qualityDialog?.setQualityDialogListener(null)
                qualityDialog = null
                adjustSensorOrientation()
            }
        })
        qualityDialog!!.show()
        if (!activity.isLandscape) {
            activity.disableSensorOrientation()
        }
    }

    override fun showQualitySelectView() {
        showQualityDialog()
    }

    /**
     * Forwards a day change to the outer callback: -1 for the previous day, +1 for the next.
     */
    override fun onLastDay(playbackType: PlaybackType) {
        vhCallback?.onChangeDay(playbackType, -1)
    }

    override fun onNextDay(playbackType: PlaybackType) {
        vhCallback?.onChangeDay(playbackType, 1)
    }

    override fun openCommonPage(url: String?) {
        if (url != null) {
            RNUtils.openCommonRNPage(activity, url)
        }
    }

    override fun openCloudMessage() {
        RNUtils.openCloudGuidePage(activity, playDataInfo)
    }

    override fun showSaveAlbumFailed() {
        ToastUtils.show(activity, activity.getString(R.string.playback_component_record_save_album_failed), 1)
    }

    override fun showSaveAlbumSuccess() {
        ToastUtils.show(activity, activity.getString(R.string.playback_component_record_save_album_successed), 1)
    }

    /**
     * Creates a new non-cancelable wait dialog with the given text; dismissWaitingDialog closes
     * the latest one.
     */
    override fun showWaitingDialog(text: String) {
        waitDialog = WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        waitDialog?.run {
            setCancelable(false)
            setWaitText(text)
            show()
        }
    }

    /**
     * Stop the playback
     */
    fun stop() {
        stopPlaybackInternal()
    }

    /**
     * Switch to live play.
     */
    fun switchToLivePlay() {
        stopPlaybackInternal()
        playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
        mVideoList = null
        videoCenterTime = 0
    }

    /**
     * Only one share menu at a time. Fisheye devices with more than one correction mode get a
     * toast first. A pick shares the file containing playTime with the current frame picture; with
     * no such file nothing is shared, but the menu still closes.
     */
    private fun showShareMenu() {
        if (optionMenuView != null) {
            return
        }

        if (playDataInfo.supportFecWallCorrectType() > 0 || playDataInfo.supportFecCeilingCorrectType() > 0) {
            if (playDataInfo.supportFecCorrectModeCount() > 1) {
                ToastUtils.show(activity, activity.getString(R.string.playback_share_fec_tips), 0)
            }
        }
        if (!activity.isLandscape) {
            activity.disableSensorOrientation()
        }
        optionMenuView = OptionMenuView(activity, activity.isLandscape, arrayListOf(OptionMenuEnum.SHARE_OBLATIX, OptionMenuEnum.SHARE_OTHER))
        optionMenuView!!.setListener(object : OptionMenuView.OnPopupViewItemListener<OptionMenuEnum> {
            override fun onPopupItemClick(item: OptionMenuEnum) {
                this@YsPlaybackViewHolder.playbackRecordData.timeInCloudFile(this@YsPlaybackViewHolder.playbackType, this@YsPlaybackViewHolder.playTime)?.let {
                    if (item == OptionMenuEnum.SHARE_OBLATIX) {
                        this@YsPlaybackViewHolder.shareCloudFile(it, this@YsPlaybackViewHolder.playbackController.picture, this@YsPlaybackViewHolder.playTime, PlaybackShareEnum.SHARE_OBLATIX)
                    } else {
                        this@YsPlaybackViewHolder.shareCloudFile(it, this@YsPlaybackViewHolder.playbackController.picture, this@YsPlaybackViewHolder.playTime, PlaybackShareEnum.SHARE_OTHER)
                    }
                }
                this@YsPlaybackViewHolder.optionMenuView?.dismiss()
            }

            override fun onPopupDismiss() {
                this@YsPlaybackViewHolder.optionMenuView = null
                this@YsPlaybackViewHolder.adjustSensorOrientation()
            }
        })
        optionMenuView!!.show()
    }

    /**
     * State tip box to display the local and cloud logic
     */
    private fun showNoRecordTips() {
        HikStat.onEvent(13272)
        val layoutParam = activity.window!!.attributes
        layoutParam.alpha = 0.7f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = layoutParam

        val mPlaybackInfoHint = LayoutInflater.from(activity)
                .inflate(R.layout.playview_norecord_tips_layout, null)
        val oval = mPlaybackInfoHint.findViewById<View>(R.id.view_oval_tips_no)
        val circle = mPlaybackInfoHint.findViewById<View>(R.id.view_oval_tips)
        if (isLiveplayBlueStyle()) {
            circle.setBackgroundResource(R.drawable.playback_oval_blue_shape)
            oval.setBackgroundResource(R.drawable.playback_oval_light_blue_shape)
        }
        val popupWindow = PopupWindow(mPlaybackInfoHint, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true

        val tv = mPlaybackInfoHint.findViewById<View>(R.id.playback_norecord_title_tv) as TextView
        val tp = tv.paint
        tp.isFakeBoldText = true

        val title1 = mPlaybackInfoHint.findViewById<View>(R.id.playview_norecord_title1) as TextView
        val title1Builder = SpannableStringBuilder()
        var title1Text: CharSequence = activity.getText(R.string.playback_whynorecord_title1_cloud)
        when (playbackType) {
            PlaybackType.HISTORY_PLAYBACK -> title1Text = activity.getText(R.string.playback_whynorecord_title1_local)
            else -> {
            }
        }
        title1.text = title1Text

        val closeBtn = mPlaybackInfoHint.findViewById<View>(R.id.norecord_close_btn) as ImageView
        closeBtn.setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.setOnDismissListener {
            val layoutParam1 = activity.window!!.attributes
            layoutParam1.alpha = 1f
            activity.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = layoutParam1
        }
        popupWindow.showAtLocation(activity.getMainLayout(), Gravity.CENTER, 0, 0)
    }

    /**
     * Switches to another device or channel: the old presenter stops the stream first, then a new
     * controller and presenter are built on the same render view. Cloud notification and snackbar
     * state are reset, and cloud space info is requested again only for devices that are not
     * shared.
     */
    fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, playbackRecordData: YsPlaybackRecordData) {
        // auto stop playing.
        presenter.stopPlayback()
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        this.playbackRecordData = playbackRecordData
        // update controller
        playbackController =
                YsPlaybackController(activity.applicationContext as Application, PlaybackCallbackImpl())
        playbackController.initPlayback(playbackHolder, playDataInfo, superPlayDataInfo)

        playbackController.setRemoteFileSearch(playbackRecordData.remoteFileSearch)
        // update presenter
        presenter = YsPlaybackViewPresenter(this,
                playDataInfo, superPlayDataInfo, playbackController)
        cloudSpaceNotification?.dismiss()
        cloudSpaceNotification = null
        snackBarHelper = null
        if (!playDataInfo.isShare) {
            presenter.getCloudSpaceInfo()
        }
        devBackupNotification?.dismiss()
        devBackupNotification = null
    }

    /**
     * Replaces the landscape controls in the container; null removes them. In portrait the new set
     * starts hidden.
     */
    fun updateLandScapeView(landScapeView: YsPlayCtrlViewHolderBase?) {
        if (this.landScapeViewHolder != null) {
            ctrlViewHolder.removeView(this.landScapeViewHolder)
        }
        this.landScapeViewHolder = landScapeView
        if (this.landScapeViewHolder != null) {
            ctrlViewHolder.addView(this.landScapeViewHolder)
        }
        if (!(activity.isLandscape)) {
            landScapeView?.visibility = View.INVISIBLE
        }
    }

    fun updateLivePlayBtnNeeded(needed: Boolean) {
        liveplayButtonNeeded = needed
    }

    /**
     * Runs on each OSD tick, but only while PLAYING. It copies the OSD time into playTime and the
     * static info and updates the cloud video type. The snackbar only tracks progress for cloud
     * playback at normal speed in range mode with filterSupported; otherwise it is cleared.
     */
    fun updateOsdTime() {
        if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
            return
        }
        val absTime = playbackController.getOSDTime()
        absTime?.let {
            playTime = absTime.timeInMillis
            vhCallback?.onUpdateOsdTime(playTime, playbackType)
            playbackStaticInfo.osdTime = playTime
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                val cloudFile = playbackRecordData.timeInCloudFile(playbackType, playTime)
                cloudFile?.let { playbackStaticInfo.videoType = it.videoType }
            }
            if (filterSupported && playbackType == PlaybackType.CLOUD_PLAYBACK &&
                    ((playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0
                            && mVideoList == null))
            ) {
                playbackRecordData.curCloudFile?.let {
                    updateSnackbarProgress(it, playTime)
                }
            } else {
                dismissSnackbar()
            }
            // Passing the middle of the list fetches the next list ahead of its end.
            if (videoCenterTime > 0 && playTime > videoCenterTime) {
                LogUtil.debugLog(logTag,
                        "playTime " + playTime + ", video center time " + videoCenterTime + ", continue")
                continuePlaybackIfMore()
            }
        }
    }

    /**
     * Swaps the portrait controls in the container and hides the new set in landscape.
     */
    fun updatePortraitView(portraitView: YsPlayCtrlViewHolderBase) {
        ctrlViewHolder.removeView(this.portraitViewHolder)
        this.portraitViewHolder = portraitView
        ctrlViewHolder.addView(this.portraitViewHolder)
        if (activity.isLandscape) {
            this.portraitViewHolder.visibility = View.INVISIBLE
        }
    }

    /**
     * Formats elapsed recording time as [HH:]MM:SS. For example, 125 s gives "02:05" and 3725 s
     * gives "01:02:05"; past 99 hours the hour is unpadded, so 360000 s gives "100:00:00".
     */
    fun updateRecordTime() {
        val recordTime = (System.currentTimeMillis() - recordStartTime) / 1000
        var hourStr: String
        val hour = recordTime / 3600
        hourStr = if (hour > 99) {
            String.format("%d:", hour)
        } else if (hour > 0) {
            String.format("%02d:", hour)
        } else {
            ""
        }
        val minuteStr = String.format("%02d", (recordTime / 60) % 60)
        val secondStr = String.format("%02d", recordTime % 60)
        val timeStr = hourStr + minuteStr + ":" + secondStr
        recordTimeText.text = timeStr
    }

    /**
     * At 1.0 or below the label hides. Above 1.0 it shows one decimal, so 2.0 shows "2.0X" and
     * 1.57 shows "1.6X".
     */
    fun updateScaleInfo(scale: Float) {
        if (scale <= 1.0) {
            scaleTv.visibility = View.GONE
        } else {
            scaleTv.text = DecimalFormat("##0.0").format(scale) + "X"
            scaleTv.visibility = View.VISIBLE
        }
    }

    private fun updateSnackbarProgress(cloudFile: CloudFile, time: Long) {
        snackBarHelper?.updateSnackbar(cloudFile, time)
    }

    fun updateSupportFilter(filter: Boolean) {
        filterSupported = filter
    }

    fun updateVideoLayout(width: Int, height: Int, radio: IntArray) {
        playbackHolder.updateLayout(width, height, radio)
    }

    /**
     * Update the view
     */
    fun updateView() {
        portraitViewHolder.setDeviceName(playDataInfo.cameraName)
        landScapeViewHolder?.setFecMode(playDataInfo.lastFecCorrectMode)
        vhCallback?.setFecMode(playDataInfo.lastFecCorrectMode)

        mRootView.post { updateRadioLayout() }
    }

    /**
     * Toggles only in PLAYING, PLAY or PAUSE. Showing from here schedules the 5 s auto-hide.
     */
    private fun toggleCtrlView() {
        val playbackStatus = playbackController.playbackStatus
        if (!(playbackStatus == YsPlaybackStatus.PLAYING || playbackStatus == YsPlaybackStatus.PLAY
                        || playbackStatus == YsPlaybackStatus.PAUSE)) {
            return
        }
        HikStat.onEvent(13262)
        if (ctrlViewHolder.visibility == View.VISIBLE) {
            hideCtrlView()
        } else {
            showCtrlView(true)
        }
    }

    /**
     * An off-screen video shows the live play button if it is needed; back on screen it is GONE.
     */
    fun videoViewOutScreen(isOut: Boolean) {
        if (isOut) {
            if (liveplayButtonNeeded) {
                liveplay_button.visibility = View.VISIBLE
            }
        } else {
            liveplay_button.visibility = View.GONE
        }
    }

    /**
     * Recording the file
     */
    private fun startRecordIfAllowed() {
        if (!SDCardUtil.isSDCardUseable()) {
            ToastUtils.show(activity, R.string.playback_component_SDCard_disable_use, 1)
            return
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L) {
            ToastUtils.show(activity, R.string.playback_component_record_fail_for_memory, 1)
            return
        }
        playbackController.startRecord()
    }

    /**
     * Same storage checks as recording, with a capture-specific low-memory message.
     */
    private fun captureImage() {
        if (!SDCardUtil.isSDCardUseable()) {
            ToastUtils.show(activity, R.string.playback_component_SDCard_disable_use, 1)
            return
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L) {
            ToastUtils.show(activity, R.string.playback_component_capture_fail_for_memory, 1)
            return
        }
        playbackController.capture()
    }

    /**
     * Play back
     */
    override fun onStartPlayback(cloudFiles: List<CloudFile>, beginTime: Long,
                                 playbackType: PlaybackType, cloudType: Int, checkSum: String?) {
        playbackNoFinishTag = false
        startPlayback(cloudFiles, beginTime, playbackType, cloudType, checkSum)
    }

    /**
     * Handles the end of a stream in three ways. In list mode, ending before the middle file
     * restarts from playTime + 1, rebuilding the list. In range mode with cloud playback and a
     * next cloud list available, it plays from the first checksum file's start to the last one's
     * stop. Otherwise it shows the finish tip and resets the session.
     */
    private fun onPlaybackFinished(calendar: Calendar?) {
        calendar?.let {
            LogUtil.d(logTag, "onPlaybackFinish " + EZDateFormat.format("HH:mm:ss", calendar))
        }
        updateScaleInfo(1.0f)
        hideDragLayout()
        mVideoList?.let {
            if (it.size > 0 && calendar != null && calendar.timeInMillis < videoCenterTime) {
                // Play the list to the end and check if there is a next list.
                stopPlaybackInternal()
                seekPlayback(playTime + 1)
                LogUtil.debugLog(logTag, "onPlaybackFinish restart playback " + (playTime + 1)
                        + ". video list begin " + it[0].startTime + ", end " + it[it.size - 1].stopTime
                        + ", mVideoCenterTime " + videoCenterTime)
                return
            }
        }
        if (mVideoList == null && playbackType == PlaybackType.CLOUD_PLAYBACK && playbackRecordData.checkCloudNext() && playbackRecordData.mCheckSumFirstFile != null && playbackRecordData.mCheckSumLastFile != null) {
            // Cloud file playback, automatically check the next list.
            stopPlaybackInternal()
            playbackRecordData.mCheckSumFirstFile?.run {
                val firstFile = this
                playbackRecordData.mCheckSumLastFile?.run {
                    // Uses the first file's cloudType parsed as an int, with 0 when missing or not
                    // numeric, and its checksum.
                    starPlaybackReal(firstFile.startTime,
                            this.stopTime, playbackType, firstFile.cloudType?.toIntOrNull() ?: 0, firstFile.checksum)
                }
            }

        } else {
            if (playbackNoFinishTag) {
                playbackHolder.displayPlayFailed("", null)
            } else {
                val completeTips = activity.getString(R.string.playback_component_play_complete)
                playbackHolder.displayPlayFailed(completeTips, null)
            }
            // List mode has no playStopTime, so the end falls back to the list's last stop time.
            var endTime = playStopTime
            mVideoList?.run {
                if (endTime == 0L && size > 0) {
                    endTime = last().stopTime
                }
            }
            LogUtil.debugLog(logTag, "onPlaybackFinish mPlayTime " + playTime + ", stopTime " + endTime)
            // A stop within the last 60 s snaps playTime to the end. For example, with end
            // 10:10:00 and playTime 10:09:30, the OSD shows 10:10:00.
            if (playTime > endTime - 60 * 1000 && playTime < endTime) {
                playTime = endTime
                vhCallback?.onUpdateOsdTime(playTime, playbackType)
                playbackStaticInfo.osdTime = playTime
            }
            stopPlaybackInternal()
            limitViewHolder?.release()
            playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackFinish
            showCtrlView(false)
        }
    }

    /**
     * Share cloud video
     */
    private fun shareCloudFile(file: CloudFile, picPathName: String?, cloudTime: Long, shareEnum: PlaybackShareEnum) {
        val playRatio = playDataInfo.playViewRatio
        if (file.stopTime - file.startTime > 60 * 1000) {
            val intent = Intent(activity, ShareTimeSliceCutActivity::class.java)
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", playDataInfo.playDeviceSerial)
            intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", playDataInfo.playChannelNo)
            intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", cloudTime)
            intent.putExtra("com.videogo.EXTRA_PICTURE_PATH", picPathName)
            intent.putExtra("com.videogo.EXTRA_CLOUD_VIDEO", Parcels.wrap(file))
            intent.putExtra("com.videogo.EXTRA_SHARE_OPTION", if (shareEnum == PlaybackShareEnum.SHARE_OBLATIX) 0 else 1)
            intent.putExtra("com.videogo.EXTRA_VIDEO_RADIO", (playRatio[0].toFloat() / playRatio[1]))
            activity.startActivity(intent)
        } else {
            val d = ShareDownloadDialog(activity, playDataInfo, shareEnum, (playRatio[0].toFloat() / playRatio[1]))
            d.show()
            d.startDownloadVideo(file)
        }
    }

    /**
     * A paused stream is resumed first. Any speed other than normal stops recording. In STOP or
     * PLAY the stream is restarted at playTime so the new speed applies. onPlaybackSuccess calls
     * this again when the stored speed differs from the controller's.
     */
    private fun applyPlaybackSpeed(targetSpeed: PlaybackSpeedEnum, realSpeed: PlaybackSpeedEnum) {
        if (playbackController.playbackStatus == YsPlaybackStatus.PAUSE) {
            playbackController.resumePlayback()
        }
        if (targetSpeed != PlaybackSpeedEnum.PLAY_RATE_0) {
            onStopRecord()
        }
        playbackController.playbackSpeed = realSpeed
        if (playbackController.playbackStatus == YsPlaybackStatus.STOP
                || playbackController.playbackStatus == YsPlaybackStatus.PLAY) {
            seekPlayback(playTime)
        }
        playbackStaticInfo.playbackSpeed = targetSpeed
        playbackStaticInfo.realSpeed = realSpeed
    }

    /**
     * Collects a single file under the title built by getPlaybackTitle.
     */
    private fun collectCloudFile(file: CloudFile) {
        val fileList = ArrayList<CloudFile>()
        fileList.add(file)
        presenter.collectCloudVideo(playDataInfo.playDeviceSerial,
                playDataInfo.playChannelNo, getPlaybackTitle(), file.storageVersion, fileList)
    }

    /**
     * Initiate actual playback request
     */
    private fun starPlaybackReal(beginTime: Long, endTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?) {
        if (destroyed) {
            return
        }
        if (playDataInfo.isHighRisk) {
            val errorTip = activity.getString(R.string.playback_highrisk_playfailed)
            playbackHolder.displayPlayFailed(errorTip, null)
            return
        }

        this.playTime = beginTime
        this.playStopTime = endTime
        mVideoList = null
        videoCenterTime = 0
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            if (this.cloudType != cloudType || (this.checkSum != checkSum)) {
                stopPlaybackInternal()
            }
        }
        this.cloudType = cloudType
        this.checkSum = checkSum

        if (quickPlayFlag) {
            playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_4
            quickPlayFlag = false
        } else {
            if (this.playbackType != playbackType) {
                playbackStaticInfo.playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0
            }
        }
        if (this.playbackType != playbackType) {
            stopPlaybackInternal()
            this.playbackType = playbackType
        }
        playbackStaticInfo.playbackType = playbackType

        handler.removeMessages(1)
        // Also cancels a pending delayed restart (message 4) so it cannot override this start.
        handler.removeMessages(4)
        // Types that support list play get the range as a one-entry list; others use the
        // presenter's plain range start.
        if (!supportsListPlay(playbackType)) {
            presenter.startPlayback(beginTime, endTime, playbackType, quality)
        } else {
            val videoList = ArrayList<PlaybackVideoInfo>()
            val videoInfo = PlaybackVideoInfo()
            videoInfo.beginTime = beginTime
            videoInfo.endTime = endTime
            videoList.add(videoInfo)
            presenter.startPlayback(videoList, playbackType, quality)
        }
    }

    /**
     * List mode rebuilds the list from the given time, using the first file's cloudType and
     * checksum when the list is non-empty; a null list does nothing. Range mode restarts from the
     * time to playStopTime only when playStopTime is positive.
     */
    private fun seekPlayback(time: Long) {
        if (mVideoList != null) {
            val videoList = playbackRecordData.getListPlayFiles(time, playbackType)
            videoList?.let {
                startPlayback(videoList, time, playbackType,
                        if (videoList.size > 0) videoList.first().cloudType?.toIntOrNull() ?: 0 else cloudType,
                        if (videoList.size > 0) videoList.first().checksum else checkSum)
            }
        } else {
            if (playStopTime > 0) {
                starPlaybackReal(time, playStopTime, playbackType, cloudType, checkSum)
            }
        }
    }

    /**
     * Cloud playback supports list play, as does any device that reports list play support.
     */
    private fun supportsListPlay(playbackType: PlaybackType): Boolean {
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            return true
        }
        if (playDataInfo.supportListPlay()) {
            return true
        }
        return false
    }

    /**
     * onContinue restarts at playTime if the stream is not PLAYING, otherwise it just marks
     * success. onLimit shows the limit overlay over a transparent background with the controls
     * pinned, and onRelease removes it.
     */
    private fun initLimitViewHolder() {
        val inflater = activity.layoutInflater
        limitViewHolder = YsPlaybackLimitViewHolder(inflater, playDataInfo)
        limitViewHolder!!.setLimitListener(object : YsPlaybackLimitViewHolder.YsPlaybackLimitInterface {
            override fun onContinue() {
                if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
                    seekPlayback(playTime)
                } else {
                    playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
                }
            }

            override fun onLearnMore() {
                RNUtils.openAntProxySetting(activity, playDataInfo)
            }

            override fun onLimit() {
                playback_view_limit_layout.addView(limitViewHolder!!.rootView)
                playback_view_limit_layout.visibility = View.VISIBLE
                playback_view_transparent_bg.visibility = View.VISIBLE
                playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackTips
                showCtrlView(false)
            }

            override fun onPlayMode(): Int {
                return playbackController.playbackType
            }

            override fun onPlayType(): PlaybackType {
                return playbackType
            }

            override fun onRelease() {
                playback_view_limit_layout.removeView(limitViewHolder!!.rootView)
                playback_view_limit_layout.visibility = View.GONE
                playback_view_transparent_bg.visibility = View.GONE
            }

            override fun onStop() {
                this@YsPlaybackViewHolder.stopPlaybackInternal()
            }
        })
    }

    /**
     * Records whether the stream was PLAYING for the onStart resume, and stops recording and the
     * cloud snackbar UI. A stop is only sent while the controller is neither STOP nor FINISHED,
     * after the current frame is saved as the cover image.
     */
    private fun stopPlaybackInternal() {
        LogUtil.debugLog(logTag, "stopPlayback.")
        resumeOnStart = playbackController.playbackStatus == YsPlaybackStatus.PLAYING
        onStopRecord()
        cloudSpaceNotification?.dismiss()
        cloudSpaceNotification = null
        dismissSnackbar()
        if (playbackController.playbackStatus != YsPlaybackStatus.STOP
                && playbackController.playbackStatus != YsPlaybackStatus.FINISHED) {
            val picPath = playbackController.picture
            playbackHolder.setCoverImg(picPath)
            presenter.stopPlayback()
        } else {
            LogUtil.debugLog(logTag, "stopPlayback. current status is stop")
        }
    }

    /**
     * Shows the control set that matches the current orientation, creating the landscape set on
     * first use, then tells the callback the layout changed.
     */
    private fun updateRadioLayout() {
        LogUtil.debugLog(logTag, "update radio")
        if (activity.isLandscape) {
            updateLandScapeLayout()
            portraitViewHolder.visibility = View.INVISIBLE
            landScapeViewHolder?.visibility = View.VISIBLE
        } else {
            portraitViewHolder.visibility = View.VISIBLE
            landScapeViewHolder?.visibility = View.INVISIBLE
        }
        playbackCallback?.onUpdateRadio()
    }

    /**
     * Creates the landscape controls on the first landscape layout and syncs their state right
     * away.
     */
    private fun updateLandScapeLayout() {
        LogUtil.debugLog(logTag, "updateViewOnLandScape")
        if (liveplayButtonNeeded) {
            liveplay_button.visibility = View.VISIBLE
            if (isLiveplayBlueStyle()) {
                liveplay_button.setBackgroundResource(R.drawable.playback_component_liveplay_blue_bg)
            }
        }
        if (landScapeViewHolder == null) {
            createLandScapeViewHolder()
            landScapeViewHolder!!.statusChange()
        }
    }

    /**
     * The range overload resets the no-finish tag before starting.
     */
    override fun onStartPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?) {
        playbackNoFinishTag = false
        starPlaybackReal(startTime, stopTime, playbackType, cloudType, checkSum)
    }

    /**
     * Receives controller events and maps each one to view changes, static status updates and
     * timer messages.
     */
    inner class PlaybackCallbackImpl : PlaybackCallback() {
        /**
         * Loading progress hides the blurred background and tips and starts the limit overlay
         * logic.
         */
        override fun onPlaybackStart(progress: Int) {
            super.onPlaybackStart(progress)
            LogUtil.d(logTag, "progress:$progress")
            playbackHolder.updateLoadingProgress(progress)
            playback_view_gaussian_bg.visibility = View.GONE
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackStart
            playback_view_tips_layout.visibility = View.GONE
            limitViewHolder?.onStart()
            setDebugInfoVisible(false)
        }

        /**
         * A Finish or Failed status is kept rather than overwritten with Stop, so the right tip
         * stays. Dialogs, the FEC selector, zoom and drag are reset.
         */
        override fun onPlaybackStop() {
            super.onPlaybackStop()
            LogUtil.d(logTag, "onPlaybackStop")
            handler.removeMessages(1)
            playbackHolder.displayPlaybackStop()
            limitViewHolder?.stopLimitTimer()
            if (playbackStaticInfo.playbackStatus != PlaybackStatus.PlaybackFinish
                    && playbackStaticInfo.playbackStatus != PlaybackStatus.PlaybackFailed) {
                playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackStop
            }
            onStopRecord()
            showCtrlView(false)
            updateScaleInfo(1.0f)
            dismissDialogs()
            vhCallback?.closeFecSelectView()
            hideDragLayout()
        }

        override fun onPlaybackFinish(osdCalendar: Calendar?) {
            super.onPlaybackFinish(osdCalendar)
            onPlaybackFinished(osdCalendar)
        }

        override fun onPlaybackFailed(errorCode: Int) {
            super.onPlaybackFailed(errorCode)
            LogUtil.d(logTag, "onPlaybackFailed:$errorCode")
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackFailed

            // For these backup-related codes on a backup-capable device, the backup is paused and
            // onDevBackupPause decides what to show. A second failure during the auto loop clears
            // the flag and fails normally.
            if (errorCode == 245416 || errorCode == 380291 || errorCode == 380292 || errorCode == 380045) {
                if (playbackStaticInfo.supportBackup && !isAutoPlayLoop) {
                    pauseDevBackup()
                    return
                } else {
                    isAutoPlayLoop = false
                }
            }
            stopPlaybackInternal()
            // The retry action reseeks at the current playTime.
            playbackHolder.displayPlayFailed(errorCode, { seekPlayback(playTime) })
            showCtrlView(false)
            hideDragLayout()
        }

        override fun onPauseSuccess() {
            super.onPauseSuccess()
            LogUtil.d(logTag, "onPauseSuccess")
            handler.removeMessages(1)
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackPause
            limitViewHolder?.stopLimitTimer()
        }

        /**
         * Restarts OSD ticks 333 ms after resume.
         */
        override fun onResumeSuccess() {
            super.onResumeSuccess()
            LogUtil.d(logTag, "onResumeSuccess")
            handler.removeMessages(1)
            handler.sendMessageDelayed(handler.obtainMessage(1), 333)
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
            limitViewHolder?.startLimitTimer()
        }

        override fun onSeekStart() {
            playbackHolder.updateLoading()
        }

        override fun onSeekSuccess() {
            playbackHolder.displayPlaySuccess()
            playback_view_gaussian_bg.visibility = View.GONE
        }

        /**
         * A failed seek restores the playing view in the same way as a successful one.
         */
        override fun onSeekFailed(errorCode: Int, data: Any?) {
            playbackHolder.displayPlaySuccess()
            playback_view_gaussian_bg.visibility = View.GONE
        }

        /**
         * Starts OSD ticks, re-applies the stored speed if the controller's speed differs, starts
         * FEC, runs the ant info check for history playback, shows network tips and shows the
         * controls with auto-hide.
         */
        override fun onPlaybackSuccess(realRatio: Float) {
            super.onPlaybackSuccess(realRatio)
            vhCallback?.onPlaybackSuccess()
            LogUtil.d(logTag, "mRealRatio:" + realRatio)
            handler.removeMessages(1)
            handler.sendMessageDelayed(handler.obtainMessage(1), 333)
            playbackHolder.displayPlaySuccess()
            playback_view_gaussian_bg.visibility = View.GONE
            if (playbackStaticInfo.playbackSpeed != playbackController.playbackSpeed) {
                applyPlaybackSpeed(playbackStaticInfo.playbackSpeed, playbackStaticInfo.realSpeed)
            }
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
            playbackController.startFecPlay()
            limitViewHolder?.startLimitTimer()
            if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                presenter.checkShowAntInfo()
            }
            showNetTips()
            showCtrlView(true)
        }

        /**
         * Both permission failures stop the stream and show a fixed error code as a tip.
         */
        override fun onSharePermissionFailed() {
            super.onSharePermissionFailed()
            LogUtil.d(logTag, "onSharePermissionFailed")
            presenter.stopPlayback()
            playbackHolder.displayPlayFailed(400044, null)
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackTips
            showCtrlView(false)
        }

        override fun onNoSharePermission() {
            super.onNoSharePermission()
            LogUtil.d(logTag, "onNoSharePermission")
            presenter.stopPlayback()
            playbackHolder.displayPlayFailed(400043, null)
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackTips
            showCtrlView(false)
        }

        override fun onRecordStop() {
            super.onRecordStop()
            LogUtil.d(logTag, "onRecordStop")
            this@YsPlaybackViewHolder.onRecordStop()
            landScapeViewHolder?.onRecordStop()
            vhCallback?.onRecordStop()
        }

        /**
         * Starts the once-per-second recording timer (message 2) from now.
         */
        override fun onStartRecordSuccess(filePath: String?) {
            super.onStartRecordSuccess(filePath)
            LogUtil.d(logTag, "onStartRecordSuccess:$filePath")
            recordStartTime = System.currentTimeMillis()
            handler.removeMessages(2)
            handler.sendMessageDelayed(handler.obtainMessage(2), 1000)
            this@YsPlaybackViewHolder.onRecordSuccess()
            landScapeViewHolder?.onRecordSuccess()
            vhCallback?.onStartRecordSuccess()
        }

        override fun onStartRecordFailed(errorCode: Int) {
            super.onStartRecordFailed(errorCode)
            LogUtil.d(logTag, "onStartRecordFailed:$errorCode")
            this@YsPlaybackViewHolder.onRecordStop()
            landScapeViewHolder?.onRecordStop()
        }

        /**
         * A finished recording file is saved to the system album; the presenter reports the result
         * through showSaveAlbumSuccess or showSaveAlbumFailed.
         */
        override fun onRecordFileAvaliable(recordFile: String?) {
            super.onRecordFileAvaliable(recordFile)
            recordFile?.let {
                presenter.saveToSystemAlbum(activity, it)
            }
        }

        override fun onCaptureSuccess(picture: String?) {
            super.onCaptureSuccess(picture)
            LogUtil.d(logTag, "onCaptureSuccess:$picture")
            vhCallback?.onCaptureSuccess(picture)
            playCaptureAnimation()
        }

        override fun onCaptureFailed() {
            super.onCaptureFailed()
            LogUtil.d(logTag, "onCaptureFailed")
            ToastUtils.show(activity, activity.getString(R.string.playback_component_capture_failed), 0)
        }

        /**
         * A wrong password stops the stream, marks the password state and opens the password
         * dialog.
         */
        override fun onBackPasswordError() {
            super.onBackPasswordError()
            LogUtil.d(logTag, "onBackPasswordError")
            presenter.stopPlayback()
            playbackHolder.displayPasswordError()
            playbackStaticInfo.playbackStatus = PlaybackStatus.PlaybackPassword
            showCtrlView(false)
            showPasswordDialog()
        }

        override fun onCloudIFrameChange() {
            CommonUtils.showToast(activity, R.string.media_info_cloud_iframe_change)
        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the holder. Message 1 is the OSD tick, 2 the recording timer, 3 the
     * control auto-hide and 4 a delayed restart.
     */
    inner class YsHandler(playbackWindowHolder: FrameLayout) : Handler() {
        private val reference: WeakReference<FrameLayout> = WeakReference(playbackWindowHolder)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    updateOsdTime()
                    // The tick gets faster at higher speeds: 4x ticks every 500 ms, and 8x, 16x
                    // and 32x every 333 ms (integer 1000 / 3). Other speeds tick every 1000 ms.
                    val interval = when (playbackStaticInfo.playbackSpeed) {
                        PlaybackSpeedEnum.PLAY_RATE_4 -> {
                            1000 / 2
                        }
                        PlaybackSpeedEnum.PLAY_RATE_8 -> {
                            1000 / 3
                        }
                        PlaybackSpeedEnum.PLAY_RATE_16 -> {
                            1000 / 3
                        }
                        PlaybackSpeedEnum.PLAY_RATE_32 -> {
                            1000 / 3
                        }
                        else -> {
                            1000
                        }
                    }.toLong()
                    // Reschedules itself, so ticks continue until message 1 is removed.
                    handler.sendMessageDelayed(handler.obtainMessage(1), interval)
                }
                2 -> {
                    updateRecordTime()
                    // Removes any queued tick before rescheduling so only one recording timer
                    // runs.
                    handler.removeMessages(2)
                    handler.sendMessageDelayed(handler.obtainMessage(2), 1000)
                }
                3 -> {
                    hideCtrlView()
                }
                4 -> {
                    playbackController.restartPlayback()
                }
            }
        }
    }
}
