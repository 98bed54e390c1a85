package com.videogo.liveplay.operation

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.liveplay.widget.PlayOperationLayout
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.main.AppManager
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.live.widget.PlayAutoFocusView
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog

/**
 * The live view's views: the play window area with its bar (portrait), the operation grid under
 * it, the landscape bar, the bus area that hosts the PTZ, talk and other panels, and the area for
 * the React Native card. Taps go to the operation listener.
 */
class YsLiveOperationViewHolder(
    val activity: BasePlayerActivity,
    playRoot: View,
    controlRoot: View,
    landscapeRoot: View,
    busRoot: View,
    otherRoot: View
) : YsOperationViewHolder {

    /**
     * operation listener
     */
    private var listener: YsLiveOperationListener? = null

    /**
     * whether a tap on the play view may start auto focus
     */
    private var autoFocusEnabled: Boolean = false

    /**
     * whether a tap may toggle the operation view when the orientation is not 0
     */
    private var operationToggleEnabled: Boolean = false

    /**
     * screen orientation
     */
    private var currentOrientation: Int = 0

    /**
     * whether operation view is visible
     */
    private var controlsVisible = false

    /**
     * whether multi window is enabled
     */
    private var multiWindowEnabled: Boolean = false

    /**
     * whether the assistant screen has changed
     */
    private var assistantScreenChanged: Boolean = false

    /**
     * The Handler is created on first access of handler. The no-argument constructor attaches it
     * to the current thread's Looper, so the first access must happen on a thread that has one.
     */
    private val handlerLazy: Lazy<Handler> = lazy { Handler() }

    val handler: Handler
        get() = handlerLazy.value

    val playView: PlayView = PlayView(playRoot)

    val controlView: ControlView = ControlView(controlRoot)

    val landscapeView: LandscapeView = LandscapeView(landscapeRoot)

    val businessView: BusinessView = BusinessView(busRoot)

    val otherView: OtherView = OtherView(otherRoot)

    /** Whether the landscape timeline entry may be used. */
    var playbackEnabled = false

    override fun updateOperationStatus(info: OperationInfo) {
        if (info.operationType === OperationType.PLAY) {
            // The button is enabled for every status except DISABLE, and the portrait and
            // landscape buttons are always kept in the same state.
            playView.playBtn?.isEnabled = info.operationStatus !== OperationStatus.DISABLE
            landscapeView.playBtn?.isEnabled = info.operationStatus !== OperationStatus.DISABLE

            if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
                playView.playBtn?.visibility = View.GONE
                landscapeView.playBtn?.visibility = View.GONE
            } else {
                playView.playBtn?.visibility = View.VISIBLE
                landscapeView.playBtn?.visibility = View.VISIBLE
            }

            if (info.tempHide) {
                playView.playBtn?.visibility = View.GONE
                landscapeView.playBtn?.visibility = View.GONE
            } else {
                playView.playBtn?.visibility = View.VISIBLE
                landscapeView.playBtn?.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.SOUND) {
            playView.playSound?.isEnabled = info.operationStatus !== OperationStatus.DISABLE
            landscapeView.playSound?.isEnabled = info.operationStatus !== OperationStatus.DISABLE

            if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
                playView.playSound?.visibility = View.GONE
                landscapeView.playSound?.visibility = View.GONE
            } else {
                playView.playSound?.visibility = View.VISIBLE
                landscapeView.playSound?.visibility = View.VISIBLE
            }
            if (info.tempHide) {
                playView.playSound?.visibility = View.GONE
                landscapeView.playSound?.visibility = View.GONE
            } else {
                playView.playSound?.visibility = View.VISIBLE
                landscapeView.playSound?.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.ENLARGE) {

            // ENLARGE only switches pinch scaling of the portrait play container, and nothing is
            // sent to the landscape view.
            if (info.operationStatus === OperationStatus.DISABLE) {
                playView.playContainer?.scalable = false
            } else {
                playView.playContainer?.scalable = true
            }
        } else if (info.operationType === OperationType.SHARE_NOTICE) {
            // The dot hint is shown while the notice is unread, and the landscape view receives
            // the full info to do its own update.
            if (info.noticeReadFlag) {
                playView.shareNoticeHint?.visibility = View.GONE
            } else {
                playView.shareNoticeHint?.visibility = View.VISIBLE
            }
            landscapeView.updateOperationInfo(info)
        } else {
            // Any other operation type goes to the control grid adapter and to the landscape view.
            controlView.controlAdapter.updateOperationInfo(info)
            landscapeView.updateOperationInfo(info)
        }
    }

    override fun changeLayoutFecMode(correctMode: Int) {}

    override fun changeViewSize() {
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {}

    override fun showTvEntry(show: Boolean){}

    override fun updateFlowInfo(speed: Long, flowCount: Long) {}

    // ---------------------------------------------------------------- the page's states

    override fun setOperationListener(listener: YsLiveOperationListener) {
        this.listener = listener
    }

    override fun playStatusChanged(playStatus: PlayStatus) {
        val playing = playStatus == PlayStatus.STATUS_PLAY || playStatus == PlayStatus.STATUS_START
        playView.playBtn?.isSelected = playing
        landscapeView.playBtn?.isSelected = playing
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        controlView.controlAdapter.setOperationInfoList(operationInfoList)
        landscapeView.setOperationInfoList(operationInfoList)
        operationInfoList.forEach { updateOperationStatus(it) }
    }

    override fun updateSoundStatus(isOpen: Boolean, isOnTalk: Boolean) {
        playView.playSound?.isSelected = isOpen
        landscapeView.playSound?.isSelected = isOpen
    }

    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
        playView.playContainer?.setLayoutRatio(width, height)
    }

    override fun changeScreen(portrait: Boolean) {
        currentOrientation = if (portrait) 0 else 1
        landscapeView.itemView.visibility = if (portrait) View.GONE else View.VISIBLE
        controlView.root.visibility = if (portrait) View.VISIBLE else View.GONE
    }

    override fun releaseView() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun showOperateView() {
        controlsVisible = true
        if (currentOrientation != 0) {
            landscapeView.normalOperationView?.visibility = View.VISIBLE
            landscapeView.titleRl?.visibility = View.VISIBLE
        }
        listener?.operationViewStatusChanged(true)
    }

    override fun hideOperationView() {
        controlsVisible = false
        if (currentOrientation != 0) {
            landscapeView.normalOperationView?.visibility = View.GONE
            landscapeView.titleRl?.visibility = View.GONE
        }
        listener?.operationViewStatusChanged(false)
    }

    override fun hideAutoFocus(bAnim: Boolean) {
        playView.playAutoFocus?.dismiss(bAnim)
    }

    override fun setAutoFocusEnable(enable: Boolean) {
        autoFocusEnabled = enable
    }

    override fun traceEnable(traceEnable: Boolean) {}

    override fun changeUpAndDownFlag(isUpAndDown: Boolean) {
        playView.upAndDownFlag = if (isUpAndDown) 2 else 1
        playView.upAndDown?.isSelected = isUpAndDown
    }

    override fun updateTitle(title: String) {
        playView.playName?.text = title
        landscapeView.playName?.text = title
    }

    override fun setControlCircleLimit(iLock: Int) {}

    /**
     * A vertical drag on the play area resizes the window: only in portrait, and only when the
     * page can move that way (up shrinks the bar area, down gives it back).
     */
    override fun changeWindowSize(isAllow: Boolean): Boolean {
        if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return false
        }
        return if (isAllow) playView.upAndDownFlag != 2 else playView.upAndDownFlag == 2
    }

    override fun removeExtendFragment() {
        businessView.busFrame?.visibility = View.GONE
    }

    override fun removeDetailFragment() {
        businessView.detailFrame?.visibility = View.GONE
    }

    override fun showExtendFragment() {
        businessView.busFrame?.visibility = View.VISIBLE
    }

    override fun showDetailFragment() {
        businessView.detailFrame?.visibility = View.VISIBLE
    }

    override fun showShareNoticeDialog(deviceName: String, noticeTime: String) {}

    override fun addDevicePresetComplete(bSuccess: Boolean) {}

    override fun scrollToPosition(index: Int) {
        playView.playContainer?.scrollToPosition(index)
    }

    override fun onChangeVolume(voice: Int) {}

    override fun setPlayerItemAdapter(playItemAdapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>) {
        playView.playContainer?.setAdapter(playItemAdapter)
    }

    override fun requestSelect() {}

    override fun onAssistantScreenChanged(ableToLandscape: Boolean) {
        assistantScreenChanged = ableToLandscape
    }

    override fun toggleLandPlayBackButton(showBackButton: Boolean) {
        playbackEnabled = showBackButton
        landscapeView.landLandPlayback?.visibility = if (showBackButton) View.VISIBLE else View.GONE
    }

    override fun onShowDefinition() {
        landscapeView.showRightOperationView(true)
    }

    override fun updateValueAddContainer(visibility: Boolean, deviceSerial: String?, channelNo: Int) {}

    override fun onRecordReady(ready: Boolean) {}

    /**
     * The operation grid under the play window.
     */
    inner class ControlView(val root: View) : YsLiveControlAdapter.OnOperationListener {

        val mPlayDragLayout: PlayDragLayout = root.findViewById(R.id.control_drag_layout)

        val operationLayout: PlayOperationLayout = root.findViewById(R.id.operation_layout)

        val controlAdapter: YsLiveControlAdapter
        var qualityDialog: SelectMenuDialog? = null

        override fun onLinkOperationShow(anchor: View) {
            listener?.onLinkOperationShow(anchor)
        }

        override fun onOperationClick(operationInfo: OperationInfo) {
            when (operationInfo.operationType) {
                OperationType.LINK -> {
                    HikStat.onEvent(18466)
                    listener?.onLinkClick()
                }
                OperationType.CAPTURE -> {
                    HikStat.onEvent(18166)
                    listener?.onCaptureClick()
                }
                OperationType.RECORD -> {
                    HikStat.onEvent(18167)
                    listener?.onRecordClick()
                }
                // Privacy and the types below it, except VIDEO_LEVEL, forward the click without a
                // stat event.
                OperationType.PRIVACY -> listener?.onPrivacyClick()
                OperationType.PTZ -> {
                    HikStat.onEvent(18168)
                    listener?.onPtzClick()
                }
                OperationType.TALK -> {
                    HikStat.onEvent(18169)
                    listener?.onTalkClick()
                }
                OperationType.MICROSCOPE -> listener?.onMicroscopeClick()
                OperationType.FISH_EYE -> listener?.onFishEyeClick()
                OperationType.MULTI_WINDOW -> listener?.onMultiWindowClick()
                OperationType.ALARM -> listener?.onAlarmBtnClick()
                OperationType.LIGHT -> listener?.onLightClick()
                OperationType.VIDEO_LEVEL -> {
                    HikStat.onEvent(18170)
                    // Copies into a new list so the sort below never reorders operationInfo's own
                    // list. A null list gives an empty array and an empty dialog.
                    val videoQualities = ArrayList<PlayQualityInfo>()
                    operationInfo.videoQualityList?.let {
                        videoQualities.addAll(it)
                    }

                    val qualityArray = arrayOfNulls<String>(videoQualities.size)
                    // Stays -1 when the current level is absent from the list, so the dialog opens
                    // with no row marked.
                    var selectedMenu = -1
                    // Highest quality first
                    videoQualities.sortWith(Comparator { source, sink ->
                        if (source.videoLevel > sink.videoLevel) {
                            -1
                        } else if (source.videoLevel.toInt() == sink.videoLevel.toInt()) {
                            0
                        } else {
                            1
                        }
                    })
                    for ((index, quality) in videoQualities.withIndex()) {
                        // If several entries share the current level, the last one (the lowest
                        // row) becomes the selection.
                        if (operationInfo.videoLevel == quality.videoLevel) {
                            selectedMenu = index
                        }
                        // Levels outside 0..4 get an empty label but still take up a row.
                        qualityArray[index] = when (quality.videoLevel) {
                            0 -> activity.getString(R.string.quality_flunet)
                            1 -> activity.getString(R.string.quality_balanced)
                            2 -> activity.getString(R.string.quality_hd)
                            3 -> activity.getString(R.string.quality_super_hd)
                            4 -> activity.getString(R.string.quality_extreme_clear)
                            else -> ""
                        }
                    }
                    // Each click builds a new dialog and overwrites the reference to the previous
                    // one.
                    qualityDialog = SelectMenuDialog(activity, true, null, qualityArray, true,
                        object : SelectMenuDialog.OnSelectListener {

                            override fun onSelect(menu: SelectMenuDialog?, position: Int) {
                                menu?.dismiss()
                                // position indexes the sorted list, which matches the row order of
                                // qualityArray.
                                val qualityItem = videoQualities[position]
                                listener?.onQualitySelect(qualityItem.videoLevel)

                                // Only levels 0–3 send a stat event. Level 4 and any other level
                                // are forwarded without one.
                                when (qualityItem.videoLevel.toInt()) {
                                    0 -> HikStat.onEvent(18220)
                                    1 -> HikStat.onEvent(18221)
                                    2 -> HikStat.onEvent(18219)
                                    3 -> HikStat.onEvent(18218)
                                }
                            }
                        })
                    qualityDialog?.setSelectMenu(selectedMenu, ContextCompat.getColor(activity, R.color.liveplay_select_color))
                    qualityDialog?.setOnDismissListener { }
                    qualityDialog?.show()
                }
                OperationType.PRIVATE_CLOUD -> listener?.onPrivateCloudClick()
                OperationType.FLOW_STATISTIC -> listener?.onFlowStatisticClick()
                OperationType.REMOTE_QUIET -> listener?.onRemoteQuietClick()
                else -> {}
            }
        }

        init {
            controlAdapter = YsLiveControlAdapter(activity)
            controlAdapter.setOnOperationListener(this)
            operationLayout.setAdapter(controlAdapter)
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {

                override fun shouldIntercept(up: Boolean): Boolean {
                    // Whether the drag layout intercepts a vertical scroll depends entirely on
                    // changeWindowSize for that direction.
                    return changeWindowSize(up)
                }
            })
        }
    }

    /**
     * The landscape bar: title, play and sound, three operation buttons, capture and record, the
     * video level and share panels at the right. Its binding sets the views.
     */
    inner class LandscapeView(val itemView: View) {
        var operationViewRl: RelativeLayout? = null
        var normalOperationView: RelativeLayout? = null
        var titleRl: RelativeLayout? = null
        var playBtn: ImageView? = null
        var playSound: ImageView? = null
        var playName: TextView? = null
        var operationBtn1: ImageView? = null
        var operationBtn2: ImageView? = null
        var operationBtn3: ImageView? = null
        var landLandPlayback: LinearLayout? = null
        var ivPlayBack: ImageView? = null
        var tvPlayBack: TextView? = null
        var rightRootLayout: RelativeLayout? = null
        var videoLevel: ImageView? = null
        var multiWindow: ImageView? = null
        var capture: ImageView? = null
        var record: ImageView? = null
        var landRightContainer: View? = null
        var rightVideoShareContent: View? = null
        var videoShareFriend: View? = null
        var operationContent: View? = null
        var landRightLayout: View? = null
        var rightOperation: RecyclerView? = null
        var videoLevelContent: View? = null
        var videoLevelLow: TextView? = null
        var videoLevelNormal: TextView? = null
        var videoLevelHigh: TextView? = null
        var videoLevelSuper: TextView? = null
        var videoLevelExtremeClear: TextView? = null
        var talkVs: ViewStub? = null
        var dupleTalkVs: ViewStub? = null
        var fecVs: ViewStub? = null
        var ptzVs: ViewStub? = null
        var landLiveplayBack: ImageView? = null
        var landMore: ImageView? = null

        val holder: YsLiveOperationViewHolder
            get() = this@YsLiveOperationViewHolder

        init {
            ButterKnife.bind(this, itemView)
        }

        /** The first three operations that have a landscape icon go on the three buttons. */
        fun setOperationInfoList(operationList: List<OperationInfo>) {
            val buttons = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            val shown = operationList.filter {
                it.horizontalResId > 0 && it.operationType != OperationType.CAPTURE && it.operationType != OperationType.RECORD
                        && it.operationType != OperationType.VIDEO_LEVEL && it.operationType != OperationType.MULTI_WINDOW
            }
            for ((index, button) in buttons.withIndex()) {
                val info = shown.getOrNull(index)
                button?.tag = info
                button?.visibility = if (info == null) View.GONE else View.VISIBLE
                info?.let { updateOperationInfo(it) }
            }
        }

        /**
         * Capture, record, video level and multi-window return early, so they never reach the
         * three operation buttons.
         */
        fun updateOperationInfo(operationInfo: OperationInfo) {
            if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                if (operationInfo.horizontalResId > 0) {
                    videoLevel?.setImageResource(operationInfo.horizontalResId)
                }
                videoLevel?.tag = operationInfo
                videoLevel?.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                return
            } else if (operationInfo.operationType == OperationType.MULTI_WINDOW) {
                multiWindow?.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                return
            } else if (operationInfo.operationType == OperationType.CAPTURE) {
                capture?.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                capture?.isSelected = operationInfo.operationStatus == OperationStatus.OPERATING
                return
            } else if (operationInfo.operationType == OperationType.RECORD) {
                record?.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                record?.isSelected = operationInfo.operationStatus == OperationStatus.OPERATING
                return
            }
            val operationViews = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            for (imageView in operationViews) {
                // Buttons are matched by equality with the OperationInfo in their tag. Only the
                // first matching button is updated because of the break.
                if (imageView != null && imageView.tag == operationInfo) {
                    if (operationInfo.horizontalResId > 0) {
                        imageView.setBackgroundResource(operationInfo.horizontalResId)
                    }
                    imageView.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                    // One-way talk also stays selected while REQUESTING or after FAIL. Every other
                    // type is selected only when OPERATING or when switchOn is set.
                    if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk) {
                        imageView.isSelected = (operationInfo.operationStatus == OperationStatus.REQUESTING
                                || operationInfo.operationStatus == OperationStatus.OPERATING
                                || operationInfo.operationStatus == OperationStatus.FAIL)
                    } else {
                        imageView.isSelected = (operationInfo.operationStatus == OperationStatus.OPERATING || operationInfo.switchOn)
                    }
                    if (operationInfo.anim) {
                        val background = imageView.background as? AnimationDrawable
                        background?.start()
                    }
                    break
                }
            }
        }

        /** Opens the right panel: the video levels, or the share entries. */
        fun showRightOperationView(videoLevelPanel: Boolean) {
            landRightLayout?.visibility = View.VISIBLE
            videoLevelContent?.visibility = if (videoLevelPanel) View.VISIBLE else View.GONE
            rightVideoShareContent?.visibility = if (videoLevelPanel) View.GONE else View.VISIBLE
            normalOperationView?.visibility = View.GONE
        }

        /** Closes the right panel and brings back the bar. */
        fun showLandRightLayout() {
            landRightLayout?.visibility = View.GONE
            normalOperationView?.visibility = View.VISIBLE
        }

        fun viewClick(view: View) {
            when (view.id) {
                R.id.land_liveplay_play -> listener?.onPlayBtnClick()
                R.id.land_liveplay_sound -> listener?.onSoundBtnClick()
                R.id.land_more -> showRightOperationView(false)
                R.id.land_right_container, R.id.land_right_layout -> showLandRightLayout()
                R.id.land_video_level -> showRightOperationView(true)
                // Quality indexes run from 0 (low) to 4 (extreme clear). Each choice closes back
                // to the right layout. The stat event sent depends on whether netMode is 13.
                // Extreme clear and friend share send no event.
                R.id.video_level_low -> {
                    listener?.onQualitySelect(0)
                    showLandRightLayout()
                    HikStat.onEvent(if (AppManager.getInstance().netMode == 13) 18225 else 18229)
                }
                R.id.video_level_normal -> {
                    listener?.onQualitySelect(1)
                    showLandRightLayout()
                    HikStat.onEvent(if (AppManager.getInstance().netMode == 13) 18224 else 18228)
                }
                R.id.video_level_high -> {
                    listener?.onQualitySelect(2)
                    showLandRightLayout()
                    HikStat.onEvent(if (AppManager.getInstance().netMode == 13) 18223 else 18227)
                }
                R.id.video_level_super -> {
                    listener?.onQualitySelect(3)
                    showLandRightLayout()
                    HikStat.onEvent(if (AppManager.getInstance().netMode == 13) 18222 else 18226)
                }
                R.id.video_level_extreme_clear -> {
                    listener?.onQualitySelect(4)
                    showLandRightLayout()
                }
                R.id.video_share_friend -> {
                    listener?.onFriendShareSelect()
                    showLandRightLayout()
                }
                R.id.land_liveplay_back -> listener?.onBackBtnClick()
                R.id.land_capture -> listener?.onCaptureClick()
                R.id.land_record -> listener?.onRecordClick()
                R.id.land_operation_1,
                R.id.land_operation_2,
                R.id.land_operation_3 -> {
                    // A button without an OperationInfo tag is ignored, and so is a DISABLE one.
                    val operationInfo = view.tag as? OperationInfo ?: return
                    if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                        return
                    }
                    when (operationInfo.operationType) {
                        OperationType.PRIVACY -> listener?.onPrivacyClick()
                        OperationType.PTZ -> listener?.onPtzClick()
                        OperationType.TALK -> listener?.onTalkClick()
                        OperationType.MICROSCOPE -> listener?.onMicroscopeClick()
                        OperationType.ALARM -> listener?.onAlarmBtnClick()
                        OperationType.LIGHT -> listener?.onLightClick()
                        OperationType.FISH_EYE -> {
                            listener?.onFishEyeClick()
                            HikStat.onEvent(18288)
                        }
                        OperationType.PRIVATE_CLOUD -> listener?.onPrivateCloudClick()
                        OperationType.REMOTE_QUIET -> listener?.onRemoteQuietClick()
                        else -> {}
                    }
                }
                R.id.land_multi_window -> listener?.onMultiWindowClick()
                // This is ignored unless playbackEnabled is set. After the timeline is opened, the
                // operation view is hidden.
                R.id.land_land_playback -> if (playbackEnabled) {
                    listener?.onShowTimeLine()
                    hideOperationView()
                }
            }
        }
    }

    /**
     * The bus area: the detail frame and the frame the PTZ, talk and share panels are added to.
     */
    inner class BusinessView(view: View) {
        val detailFrame: FrameLayout? = view.findViewById(R.id.detail_frame)

        val busFrame: FrameLayout? = view.findViewById(R.id.play_bus)
    }

    /**
     * The area under the bus for the React Native card. Its binding sets the views.
     */
    inner class OtherView(val root: View) {
        var rnContainer: FrameLayout? = null

        var mPlayDragLayout: PlayDragLayout? = null

        init {
            ButterKnife.bind(this, root)
            // Whether the drag layout intercepts the scroll is left to changeWindowSize, given the
            // scroll direction.
            mPlayDragLayout?.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
                override fun shouldIntercept(up: Boolean): Boolean {
                    return changeWindowSize(up)
                }
            })
        }
    }

    inner class PlayView(val itemView: View): PlayViewLayout.OnPlayViewOperateListener{

        /**
         * live play view; the binding sets these views and clears them on unbind
         */
        var playBtn: ImageView? = null
        var playSound: ImageView? = null
        var playFull: ImageView? = null
        var upAndDown: ImageView? = null
        var playBack: ImageView? = null
        var playSetting: ImageView? = null
        var playShare: ImageView? = null
        var playContainer: PlayViewLayout? = null
        var floatWindow: View? = null
        var captureLayout: View? = null
        /**
         * share notice
         */
        var playNotice: RelativeLayout? = null
        /**
         * hint for share notice
         */
        var shareNoticeHint: View? = null
        /**
         * share dialog for share video
         */
        var shareDialog: SelectMenuDialog? = null
        var playAutoFocus: PlayAutoFocusView? = null
        var playName: TextView? = null

        /**
         * state of the up and down switch
         */
        var upAndDownFlag: Int = 0
            set(value) {
                field = value
            }

        init {
            // The lateinit views are assigned by bind, so playContainer must not be touched before
            // this line or it throws.
            ButterKnife.bind(this, itemView)
            playContainer?.setOnPlayViewOperateListener(this)
        }

        /**
         * The answer is taken as-is from changeWindowSize of the enclosing holder.
         */
        override fun canChangeWindowSize(up: Boolean): Boolean {
            return changeWindowSize(up)
        }

        /**
         * Flag cycle: 0 or 2 goes to 1 and 1 goes to 2, so from the reset value 0 the first click
         * gives 1 (not multi window) and the second gives 2. Only 2 counts as multi window.
         */
        fun onUpAndDownClick() {
            if (upAndDownFlag == 1) {
                upAndDownFlag = 2
            } else {
                upAndDownFlag = 1
            }
            val isMultiWindow = upAndDownFlag == 2
            upAndDown?.isSelected = isMultiWindow
            listener?.onUpAndDownClick(isMultiWindow)
        }

        @OnClick(
            R2.id.liveplay_sound,
            R2.id.liveplay_play,
            R2.id.liveplay_full,
            R2.id.liveplay_up_and_down,
            R2.id.liveplay_back,
            R2.id.liveplay_setting,
            R2.id.liveplay_share,
            R2.id.liveplay_notice,
            R2.id.capture_layout
        )
        fun viewClick(v: View) {
            // Runtime ids come from R, while the annotation needs R2 because annotation arguments
            // must be compile-time constants in a library module.
            if (v.id == R.id.liveplay_play) {
                listener?.onPlayBtnClick()
            } else if (v.id == R.id.liveplay_full) {
                HikStat.onEvent(18165)
                listener?.onFullBtnClick()
            } else if (v.id == R.id.liveplay_up_and_down) {
                onUpAndDownClick()
            } else if (v.id == R.id.liveplay_sound) {
                listener?.onSoundBtnClick()
            } else if (v.id == R.id.liveplay_back) {
                listener?.onBackBtnClick()
            } else if (v.id == R.id.liveplay_setting) {
                HikStat.onEvent(18161)
                listener?.onSettingClick()
            } else if (v.id == R.id.liveplay_share) {
                HikStat.onEvent(18160)
                // Any dialog still open is dismissed first. The dialog is built once and then
                // reused on later share clicks.
                if (shareDialog != null) {
                    shareDialog!!.dismiss()
                }
                if (shareDialog == null) {
                    val dialogItem = arrayOf<String>(activity.getString(R.string.liveplay_friend_share))
                    shareDialog = SelectMenuDialog(
                            activity, true,
                        null, dialogItem,
                        true,
                        object :
                            SelectMenuDialog.OnSelectListener {
                            override fun onSelect(dialog: SelectMenuDialog?, which: Int) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                // The dialog holds a single entry, so index 0 is always the friend
                                // share item.
                                if (which == 0) {
                                    listener?.onFriendShareSelect()
                                }
                            }

                        })
                }
                if (shareDialog != null) {
                    shareDialog!!.show()
                }
            } else if (v.id == R.id.liveplay_notice) {
                listener?.onShareNoticeClick()
            } else if (v.id == R.id.capture_layout) {
                listener?.onCaptureContentImageClick()
            }
        }

        /**
         * A double tap on the play view always asks for multi window, whatever the current state.
         */
        override fun onPlayViewDoubleTap() {
            listener?.onMultiWindowClick()
        }

        /**
         * callback when the play view is single tapped;
         * starts auto focus when possible, otherwise shows or hides the operation view
         */
        override fun onPlayViewTap(x: Float, y: Float) {
            // Auto focus starts only when the focus view is not already showing, auto focus is
            // enabled and the view is not zoomed in (scale at most 1.0). In every other case the
            // tap is used to show or hide the operation view.
            if (playAutoFocus?.isShowing() != false || !autoFocusEnabled || (playContainer?.viewScale ?: 1.0f) > 1.0f) {
                // The operation view may be toggled either way only in orientation 0 or when
                // toggling is enabled. Otherwise a tap can only hide the landscape controls, never
                // show them.
                if (operationToggleEnabled || currentOrientation == 0) {
                    if (controlsVisible) {
                        hideOperationView()
                    } else {
                        showOperateView()
                    }
                } else {
                    landscapeView.normalOperationView?.visibility = View.GONE
                    landscapeView.titleRl?.visibility = View.GONE
                    // This keeps the flag matching the hidden landscape views, so the next allowed
                    // toggle shows them again.
                    controlsVisible = false
                }
            } else {
                playAutoFocus?.show(x, y)
                // Pinch scaling stays off while focusing. It comes back only through
                // setScalable(true), for example from an ENLARGE status update that is not
                // DISABLE.
                playContainer?.scalable = false
                listener?.onPlayFocus(x, y)
            }
        }

        /**
         * callback when the play view is scaled;
         * with multi window enabled and no assistant screen change, scaling is turned off and reset
         *
         * @param scale  scale factor
         * @param oRect  previous view rectangle
         * @param curRect current view rectangle
         */
        override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
            // In multi window mode without an assistant screen change, the zoom is undone
            // immediately and the listener never hears about the scale.
            if (multiWindowEnabled && !assistantScreenChanged) {
                playView.playContainer?.scalable = false
                playView.playContainer?.resetScale()
            } else if (multiWindowEnabled) {
                // The leading 1 selects the multi window variant of the listener's onScale.
                listener?.onScale(1, scale, oRect, curRect)
            } else {
                listener?.onScale(scale, oRect, curRect)
            }
        }

        /**
         * callback when play item is selected
         *
         * @param position item position
         */
        override fun onPlayItemSelect(position: Int) {
            listener?.onPlayItemSelect(position)
            // Resetting to 0 means the next up/down click after a selection always yields 1.
            upAndDownFlag = 0
        }

        override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
            listener?.onPageSelect(current, totalPage, pageSize)
        }

        override fun onAllItemRemove()  {
            listener?.onAllCameraRemove()
        }

        override fun onItemAdd(
            position: Int,
            select: Boolean,
            activeByUser: Boolean
        ){
            listener?.onCameraAdd(position, select, activeByUser)
        }

        override fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int) {
            listener?.updateCamera(positionList, selectPosition)
        }

        override fun onItemRemove(position: Int){
            listener?.onCameraRemove(position)
        }

        override fun onPageScrollStart() {}

        override fun onPageScrollEnd(pageChanged: Boolean, left: Boolean){}

        override fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int) {}

    }


}
