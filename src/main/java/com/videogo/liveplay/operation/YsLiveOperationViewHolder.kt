/*
 * Binds the live-play page's views to an operation listener and keeps them in step with the play
 * and operation states the page pushes in. The holder builds five inner view groups from the roots
 * it is given: PlayView for the play window, ControlView for the portrait operation grid,
 * LandscapeView for the landscape bar and its slide-in panels, and BusinessView and OtherView for
 * the frames below. State arrives through the overridden interface methods and is fanned out to
 * the portrait buttons, the grid adapter and the landscape views, while taps flow back the other
 * way to listener, which must be set with setOperationListener before any tap reaches the page.
 * The groups share controlsVisible, currentOrientation and one main-thread handler;
 * LandscapeView.applyMode is where the landscape panels are switched and autoHideTask is
 * scheduled.
 */
package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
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
import com.videogo.liveplay.widget.ShareNoticePopupWindow
import com.videogo.main.AppManager
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.live.widget.PlayAutoFocusView
import com.videogo.live.widget.PtzControlCircle
import com.videogo.util.CommonUtils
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
     * operation listener; the landscape panels' click listeners reach it through
     * [LandscapeView.holder]
     */
    var listener: YsLiveOperationListener? = null
        /**
         * Only setOperationListener assigns it. Every tap and callback here reads it with ?., so
         * taps that come before that call are dropped without error.
         */
        private set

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
     * Created on first use, on the activity's main looper, so autoHideTask and the removals in
     * applyMode and releaseView all run on the UI thread.
     */
    private val handlerLazy: Lazy<Handler> = lazy { Handler(activity.mainLooper) }

    /**
     * Every use goes through this getter, so the first of applyMode or releaseView to run creates
     * the handler.
     */
    val handler: Handler
        get() = handlerLazy.value

    /**
     * The five groups are built in declaration order while the holder itself is constructed.
     * PlayView and OtherView bind their views in their own init, and ControlView's init already
     * wires drag callbacks that call changeWindowSize on this holder.
     */
    val playView: PlayView = PlayView(playRoot)

    val controlView: ControlView = ControlView(controlRoot)

    /**
     * LandscapeView's init binds the bar and sets up the right panel grid; its talk, two-way talk,
     * fish-eye and PTZ stubs stay uninflated until the first update that needs each panel.
     */
    val landscapeView: LandscapeView = LandscapeView(landscapeRoot)

    val businessView: BusinessView = BusinessView(busRoot)

    val otherView: OtherView = OtherView(otherRoot)

    /** Whether the landscape timeline entry may be used. */
    var playbackEnabled = false

    /** While set, the landscape bar is not hidden after its 5 s. */
    var displayHeld = false

    /** While set, the landscape panels change without changing whether the controls count as shown. */
    var displayLocked = false

    /**
     * Hides the landscape bar and title 5 s after it came back (LandscapeView.applyMode(0)).
     */
    val autoHideTask = Runnable {
        // displayHeld stops the hide entirely. displayLocked only keeps controlsVisible as it was,
        // so the bar can disappear while the flag still says the controls are shown.
        if (!displayHeld) {
            landscapeView.normalOperationView?.visibility = View.GONE
            landscapeView.titleRl?.visibility = View.GONE
            if (!displayLocked) {
                controlsVisible = false
            }
        }
    }

    /**
     * Routes one OperationInfo by its type. PLAY and SOUND drive the paired portrait and landscape
     * buttons, ENLARGE only switches pinch scaling, SHARE_NOTICE drives the notice entry and its
     * hint, and every other type goes to both the grid adapter and the landscape bar. DISABLE
     * greys a button out but leaves it visible; NOT_SUPPORT removes it.
     */
    override fun updateOperationStatus(info: OperationInfo) {
        if (info.operationType === OperationType.PLAY) {
            playView.playBtn?.isEnabled = info.operationStatus !== OperationStatus.DISABLE
            landscapeView.playBtn?.isEnabled = info.operationStatus !== OperationStatus.DISABLE

            // Visibility is settled twice: first by NOT_SUPPORT, then tempHide overrides it. The
            // net rule is that a play button shows only when the status is not NOT_SUPPORT and
            // tempHide is false.
            if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
                playView.playBtn?.visibility = View.GONE
                landscapeView.playBtn?.visibility = View.GONE
            } else {
                playView.playBtn?.visibility = View.VISIBLE
                landscapeView.playBtn?.visibility = View.VISIBLE
            }

            // tempHide wins over any status: an OPERATING info with tempHide true still hides both
            // play buttons, and a later info without tempHide brings them back.
            if (info.tempHide) {
                playView.playBtn?.visibility = View.GONE
                landscapeView.playBtn?.visibility = View.GONE
            } else if (info.operationStatus !== OperationStatus.NOT_SUPPORT) {
                playView.playBtn?.visibility = View.VISIBLE
                landscapeView.playBtn?.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.SOUND) {
            // The sound buttons follow the same rule as the play buttons: DISABLE greys them,
            // NOT_SUPPORT or tempHide hides them, any other status shows them.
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
            } else if (info.operationStatus !== OperationStatus.NOT_SUPPORT) {
                playView.playSound?.visibility = View.VISIBLE
                landscapeView.playSound?.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.ENLARGE) {

            // Every status other than DISABLE, NOT_SUPPORT included, turns pinch scaling on. This
            // branch is the only place in this class that turns scaling back on after a tap focus
            // switched it off.
            if (info.operationStatus === OperationStatus.DISABLE) {
                playView.playContainer?.scalable = false
            } else {
                playView.playContainer?.scalable = true
            }
        } else if (info.operationType === OperationType.SHARE_NOTICE) {
            playView.playNotice?.visibility = if (info.operationStatus === OperationStatus.NOT_SUPPORT) View.GONE else View.VISIBLE
            // The unread hint follows noticeReadFlag alone, whether or not the notice entry itself
            // is visible.
            if (info.noticeReadFlag) {
                playView.shareNoticeHint?.visibility = View.GONE
            } else {
                playView.shareNoticeHint?.visibility = View.VISIBLE
            }
            // The landscape side gets the same info so the right panel can refresh the row holding
            // it, which redraws its unread dot.
            landscapeView.updateOperationInfo(info)
        } else {
            // Grid and landscape receive the same object. The landscape bar matches its three
            // buttons by tag equality, so the info must equal the one handed in through
            // setOperationInfoList to update a button there.
            controlView.controlAdapter.updateOperationInfo(info)
            landscapeView.updateOperationInfo(info)
        }
    }

    /**
     * Fish-eye layout mode, view size, capture preview, TV entry and flow figures change nothing
     * in this layout.
     */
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

    /**
     * Both STATUS_PLAY and STATUS_START select the portrait and landscape play buttons; any other
     * status clears the selection.
     */
    override fun playStatusChanged(playStatus: PlayStatus) {
        val playing = playStatus == PlayStatus.STATUS_PLAY || playStatus == PlayStatus.STATUS_START
        playView.playBtn?.isSelected = playing
        landscapeView.playBtn?.isSelected = playing
    }

    /**
     * The full list first rebuilds the grid and the landscape slots, then each entry is applied
     * one by one through the single-info overload, so play, sound, enlarge and notice state is set
     * once the slots exist. An empty list hides every landscape slot and empties the right panel.
     */
    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        controlView.controlAdapter.setOperationInfoList(operationInfoList)
        landscapeView.setOperationInfoList(operationInfoList)
        operationInfoList.forEach { updateOperationStatus(it) }
    }

    /**
     * Only the open state is shown: both sound buttons are selected while sound is open.
     */
    override fun updateSoundStatus(isOpen: Boolean, isOnTalk: Boolean) {
        playView.playSound?.isSelected = isOpen
        landscapeView.playSound?.isSelected = isOpen
    }

    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
        playView.playContainer?.setLayoutRatio(width, height)
    }

    /**
     * The orientation is stored as 0 for portrait and 1 for landscape; every check in this class
     * only tests against 0. Going to landscape shows the landscape root, hides the grid and shows
     * the operation view at once, which also notifies the listener.
     */
    override fun changeScreen(portrait: Boolean) {
        currentOrientation = if (portrait) 0 else 1
        landscapeView.itemView.visibility = if (portrait) View.GONE else View.VISIBLE
        controlView.root.visibility = if (portrait) View.VISIBLE else View.GONE
        if (!portrait) showOperateView()
    }

    override fun releaseView() {
        // Removes every pending callback on the shared handler, autoHideTask included, so no
        // delayed hide runs against these views after release.
        handler.removeCallbacksAndMessages(null)
    }

    override fun showOperateView() {
        // In portrait only the flag changes and the listener is told; the landscape bar and title
        // change only when the orientation is not 0. This does not schedule autoHideTask, so a bar
        // shown here stays until something hides it.
        controlsVisible = true
        if (currentOrientation != 0) {
            landscapeView.normalOperationView?.visibility = View.VISIBLE
            landscapeView.titleRl?.visibility = View.VISIBLE
        }
        listener?.operationViewStatusChanged(true)
    }

    override fun hideOperationView() {
        // The mirror of showOperateView: the flag is cleared and the listener told in every
        // orientation, and the landscape bar and title are hidden only off portrait.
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
        // Read by PlayView.onPlayViewTap; while false a tap never starts auto focus and always
        // goes to the show or hide path.
        autoFocusEnabled = enable
    }

    override fun traceEnable(traceEnable: Boolean) {}

    override fun changeUpAndDownFlag(isUpAndDown: Boolean) {
        // upAndDownFlag uses 1 for off and 2 for on. It is also set to 0 when a play item is
        // selected, and changeWindowSize treats 0 like 1.
        playView.upAndDownFlag = if (isUpAndDown) 2 else 1
        playView.upAndDown?.isSelected = isUpAndDown
    }

    override fun updateTitle(title: String) {
        playView.playName?.text = title
        landscapeView.playName?.text = title
    }

    override fun setControlCircleLimit(iLock: Int) {
        landscapeView.setControlCircleLimit(iLock)
    }

    /**
     * A vertical drag on the play area resizes the window: only in portrait, and only when the
     * page can move that way (up shrinks the bar area, down gives it back).
     */
    override fun changeWindowSize(isAllow: Boolean): Boolean {
        if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return false
        }
        // Worked cases: flag 0 or 1 returns true for an upward drag and false for a downward one;
        // flag 2 reverses both. In landscape the answer is false whatever the flag.
        return if (isAllow) playView.upAndDownFlag != 2 else playView.upAndDownFlag == 2
    }

    /** The page shows its own bus area again (the preview page's playback list). */
    override fun removeExtendFragment() {
        // Hiding the bus frame and telling the activity go together; showExtendFragment undoes
        // both in the same order.
        businessView.busFrame?.visibility = View.GONE
        activity.switchPlayBusView(false)
    }

    override fun removeDetailFragment() {
        // The detail frame only changes visibility; unlike the bus frame, the activity is not
        // told.
        businessView.detailFrame?.visibility = View.GONE
    }

    /** A panel (PTZ, talk ...) opens in the live bus area, which the page shows in place of its own. */
    override fun showExtendFragment() {
        businessView.busFrame?.visibility = View.VISIBLE
        activity.switchPlayBusView(true)
    }

    override fun showDetailFragment() {
        businessView.detailFrame?.visibility = View.VISIBLE
    }

    override fun showShareNoticeDialog(deviceName: String, noticeTime: String) {
        // A new popup is built on every call, and no reference to it is kept here to close it
        // later.
        ShareNoticePopupWindow(activity, deviceName, noticeTime).show()
    }

    override fun addDevicePresetComplete(bSuccess: Boolean) {
        // The PTZ panel's collect button shows the result icon; see changeCollectStatus for the
        // 1.5 s reset.
        landscapeView.changeCollectStatus(bSuccess)
    }

    override fun scrollToPosition(index: Int) {
        playView.playContainer?.scrollToPosition(index)
    }

    /** The two-way talk panel's volume row follows the volume set elsewhere, clamped to 1..10. */
    override fun onChangeVolume(voice: Int) {
        // Example: voice 0 sets progress 0 and "10%", voice 7 sets progress 6 and "70%". Setting
        // the progress also fires the seek bar's onProgressChanged, which writes the same text.
        // Before the two-way talk panel is inflated both views are null and nothing changes.
        val currentVolume = voice.coerceIn(1, 10)
        landscapeView.dupleTalkVolumeSeekBar?.progress = currentVolume - 1
        landscapeView.dupleTalkVolumeProgressTv?.text = "${currentVolume * 10}%"
    }

    override fun setPlayerItemAdapter(playItemAdapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>) {
        playView.playContainer?.setAdapter(playItemAdapter)
    }

    override fun requestSelect() {}

    override fun onAssistantScreenChanged(ableToLandscape: Boolean) {
        // Stored for PlayView.onScale, which uses it together with multiWindowEnabled to choose
        // between resetting the scale and forwarding it.
        assistantScreenChanged = ableToLandscape
    }

    override fun toggleLandPlayBackButton(showBackButton: Boolean) {
        // playbackEnabled is checked again when the timeline entry is tapped, so a hidden entry
        // cannot open the timeline even if it receives a click.
        playbackEnabled = showBackButton
        landscapeView.landLandPlayback?.visibility = if (showBackButton) View.VISIBLE else View.GONE
    }

    override fun onShowDefinition() {
        // The video level button's tag holds the last VIDEO_LEVEL info, set by
        // setOperationInfoList or updateOperationInfo. A missing tag, or one that is not an
        // OperationInfo, becomes null, which opens the more-operations list instead of the level
        // list.
        landscapeView.showRightOperationView(landscapeView.videoLevel?.tag as? OperationInfo)
    }

    /** The React Native banner's area under the live view, shown or hidden. */
    override fun updateValueAddContainer(visibility: Boolean, deviceSerial: String?, channelNo: Int) {
        otherView.rnContainer?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun onRecordReady(ready: Boolean) {}

    /**
     * The operation grid under the play window.
     */
    inner class ControlView(val root: View) : YsLiveControlAdapter.OnOperationListener {

        /**
         * Both views are found in the control root into non-null types, so the layout must contain
         * these ids or construction of the holder fails.
         */
        val mPlayDragLayout: PlayDragLayout = root.findViewById(R.id.control_drag_layout)

        val operationLayout: PlayOperationLayout = root.findViewById(R.id.operation_layout)

        /**
         * Assigned in init below and read from outside by updateOperationStatus on the holder.
         */
        val controlAdapter: YsLiveControlAdapter
        /**
         * Replaced by a new dialog on each VIDEO_LEVEL tap; the field only keeps the latest one.
         */
        var qualityDialog: SelectMenuDialog? = null

        override fun onLinkOperationShow(anchor: View) {
            listener?.onLinkOperationShow(anchor)
        }

        /**
         * Maps a grid tap to the listener call for its type, some types sending a stat event
         * first. Types not listed, such as SHARE and SETTING, do nothing here; right panel rows
         * other than SHARE also come through this method, so a SETTING row there does nothing as
         * well.
         */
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
                    // The qualities are copied into a new list, so sorting does not reorder the
                    // info's own videoQualityList. A null list gives an empty menu with nothing
                    // selected.
                    val videoQualities = ArrayList<PlayQualityInfo>()
                    operationInfo.videoQualityList?.let {
                        videoQualities.addAll(it)
                    }

                    // The label array is sized before sorting and filled after it, index by index,
                    // so labels and videoQualities share positions, which onSelect relies on.
                    val qualityArray = arrayOfNulls<String>(videoQualities.size)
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
                    // Example: levels [1, 3, 0] sort to [3, 1, 0]; with the current level 1,
                    // selectedMenu becomes 1. If the current level is not in the list,
                    // selectedMenu stays -1.
                    for ((index, quality) in videoQualities.withIndex()) {
                        if (operationInfo.videoLevel == quality.videoLevel) {
                            selectedMenu = index
                        }
                        // Levels outside 0..4 still get a row, with an empty label.
                        qualityArray[index] = when (quality.videoLevel) {
                            0 -> activity.getString(R.string.quality_flunet)
                            1 -> activity.getString(R.string.quality_balanced)
                            2 -> activity.getString(R.string.quality_hd)
                            3 -> activity.getString(R.string.quality_super_hd)
                            4 -> activity.getString(R.string.quality_extreme_clear)
                            else -> ""
                        }
                    }
                    // position is an index into the sorted videoQualities, the same order as
                    // qualityArray, so the tapped row maps straight to its quality.
                    qualityDialog = SelectMenuDialog(activity, true, null, qualityArray, true,
                        object : SelectMenuDialog.OnSelectListener {

                            override fun onSelect(menu: SelectMenuDialog?, position: Int) {
                                menu?.dismiss()
                                val qualityItem = videoQualities[position]
                                listener?.onQualitySelect(qualityItem.videoLevel)

                                // Only levels 0 to 3 send a stat event; level 4 is selected
                                // without one.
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
                OperationType.SHARE_NOTICE -> listener?.onShareNoticeClick()
                else -> {}
            }
        }

        /**
         * The operation listener is registered on the adapter before the adapter is given to the
         * layout. The drag layout asks changeWindowSize before taking a vertical drag, so the grid
         * area follows the same portrait-only resize rule as the play area.
         */
        init {
            controlAdapter = YsLiveControlAdapter(activity)
            controlAdapter.setOnOperationListener(this)
            operationLayout.setAdapter(controlAdapter)
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {

                override fun shouldIntercept(up: Boolean): Boolean {
                    return changeWindowSize(up)
                }
            })
        }
    }

    /**
     * The landscape bar: title, play and sound, three operation buttons, capture and record, the
     * right panel (more operations, video levels, share), and the talk, two-way talk, fish-eye
     * and PTZ panels that slide in at the right. Its binding sets the views.
     */
    inner class LandscapeView(val itemView: View) {
        /**
         * Every view field starts null and the bar's code reaches them through ?., so a view that
         * is absent is skipped rather than failing.
         */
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
        /**
         * Each stub is inflated at most once, on the first update that needs its panel; after that
         * the matching layout field is non-null and the stub is not touched again.
         */
        var talkVs: ViewStub? = null
        var dupleTalkVs: ViewStub? = null
        var fecVs: ViewStub? = null
        var ptzVs: ViewStub? = null
        var landLiveplayBack: ImageView? = null
        var landMore: ImageView? = null

        val holder: YsLiveOperationViewHolder
            get() = this@YsLiveOperationViewHolder

        /** the operations the bar has no room for, in the right panel */
        val rightAdapter: RightOperationAdapter = RightOperationAdapter()

        /** one full turn about the view's centre each second, until cleared: a preset being added */
        val loadingAnimation: RotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }

        /**
         * What the landscape view shows: 0 the bar, 1 the right panel, 2 the talk panel, 3 the
         * fish-eye panel, 4 the PTZ panel, 5 the two-way talk panel.
         */
        var panelMode = 0

        /**
         * Built on first use and reused for every later open and close of the right panel; each
         * cancels the other before it starts.
         */
        var fadeInAnimator: Animator? = null
        var fadeOutAnimator: Animator? = null

        // the one-way talk panel
        var talkLayout: View? = null
        var talkMicBtn: ImageView? = null
        var talkWave: ImageView? = null
        var talkTipTv: TextView? = null
        var talkStatusTv: TextView? = null
        var talkCaptureBtn: ImageView? = null
        var talkRecordBtn: ImageView? = null
        var talkCloseBtn: ImageView? = null
        /**
         * leftPanelVisible stops the talk panel from sliding in twice; leftPanelHiding stops a
         * second slide-out while one runs, and showLeftPanel resets it.
         */
        private var leftPanelVisible = false
        var leftPanelHiding = false

        // the two-way talk panel
        var dupleTalkView: View? = null
        var dupleTalkWave: ImageView? = null
        var dupleTalkHint: TextView? = null
        var talkStatusRetryTv: TextView? = null
        var dupleTalkCapture: ImageView? = null
        var dupleTalkRecord: ImageView? = null
        var dupleTalkClose: ImageView? = null
        var dupleTalkVolumeLayout: LinearLayout? = null
        var dupleTalkVolumeSeekBar: SeekBar? = null
        var dupleTalkVolumeProgressTv: TextView? = null
        /**
         * hidePending is set while the two-way talk panel is shown and cleared when it is asked to
         * leave; animating marks that a slide-out has started and is reset by the next
         * showRightPanel.
         */
        var hidePending = false
        var animating = false

        // the fish-eye panel: fecLayout fills the view, a tap beside fecPanel closes it
        var fecLayout: View? = null
        var fecPanel: View? = null
        var fecPlaceLayout: View? = null
        var fecTop: TextView? = null
        var fecWall: TextView? = null
        var fecContent: RecyclerView? = null
        var fecClose: ImageView? = null
        var fecAdapter: FecContentAdapter? = null

        // the PTZ panel
        var ptzLayout: View? = null
        var ptzControlCircle: PtzControlCircle? = null
        var ptzCaptureBtn: ImageView? = null
        var ptzRecordBtn: ImageView? = null
        var ptzCloseBtn: ImageView? = null
        var ptzZoomInBtn: ImageView? = null
        var ptzZoomOutBtn: ImageView? = null
        var collectionIcon: ImageView? = null
        var ptzCruiseBtn: ImageView? = null
        /**
         * Cleared 1.5 s after a collect result by changeCollectStatus.
         */
        var collectPending = false

        init {
            // rightOperation starts as a two-column grid; setOperationInfoList replaces the layout
            // manager on every rebuild.
            ButterKnife.bind(this, itemView)
            rightOperation?.layoutManager = GridLayoutManager(activity, 2)
            rightOperation?.adapter = rightAdapter
        }

        /**
         * Rebuilds the bar from scratch: all fixed buttons are hidden, then each entry either
         * reveals its own fixed button (video level, multi-window, capture, record), is skipped
         * (microscope, private cloud), takes the next of the three operation slots, or falls into
         * the right panel list. Entries reach the slots in list order, so the first three eligible
         * ones win.
         */
        fun setOperationInfoList(operationList: List<OperationInfo>) {
            operationBtn1?.visibility = View.GONE
            operationBtn2?.visibility = View.GONE
            operationBtn3?.visibility = View.GONE
            videoLevel?.visibility = View.GONE
            multiWindow?.visibility = View.GONE
            capture?.visibility = View.GONE
            record?.visibility = View.GONE
            var position = 0
            val operationItemViews = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            val hiddenInfoList = arrayListOf<OperationInfo>()
            for (operationItem in operationList) {
                // The tag is set before updateOperationInfo runs; onShowDefinition and the tap
                // handler both read the info back from it.
                if (operationItem.operationType === OperationType.VIDEO_LEVEL) {
                    videoLevel?.visibility = View.VISIBLE
                    videoLevel?.tag = operationItem
                    updateOperationInfo(operationItem)
                } else if (operationItem.operationType === OperationType.MULTI_WINDOW) {
                    multiWindow?.visibility = View.VISIBLE
                } else if (operationItem.operationType === OperationType.CAPTURE) {
                    capture?.visibility = View.VISIBLE
                } else if (operationItem.operationType === OperationType.RECORD) {
                    record?.visibility = View.VISIBLE
                } else if (operationItem.operationType == OperationType.MICROSCOPE || operationItem.operationType == OperationType.PRIVATE_CLOUD) {
                    // 横屏不展示微镜和隐私保护
                } else if (position < operationItemViews.size && (operationItem.operationType != OperationType.SHARE && operationItem.operationType != OperationType.SETTING && operationItem.operationType != OperationType.SHARE_NOTICE)) {// “分享”、“设置”等放入右侧多余栏目集合
                    // Example: with PTZ, TALK, ALARM, LIGHT and SHARE after the fixed types, PTZ,
                    // TALK and ALARM fill the three slots, and LIGHT and SHARE go to the right
                    // panel unless they are NOT_SUPPORT. A NOT_SUPPORT entry can still take a
                    // slot; only the overflow filters it out.
                    val button = operationItemViews[position]
                    // The tag ties the slot to this info: updateOperationInfo finds the slot by
                    // tag equality, and viewClick reads the type and status back from it.
                    button?.tag = operationItem
                    button?.visibility = View.VISIBLE
                    button?.setBackgroundResource(operationItem.horizontalResId)
                    button?.isEnabled = (operationItem.operationStatus != OperationStatus.DISABLE)
                    button?.isSelected = (operationItem.operationStatus == OperationStatus.OPERATING || operationItem.switchOn)
                    // anim only has an effect when the background resource is an
                    // AnimationDrawable; any other background is left still.
                    if (operationItem.anim) {
                        (button?.background as? AnimationDrawable)?.start()
                    }
                    position++
                } else {
                    if (operationItem.operationStatus != OperationStatus.NOT_SUPPORT) {
                        hiddenInfoList.add(operationItem)
                    }
                }
            }
            // Example: one overflow entry gives a one-column grid; none, or two and more, give two
            // columns.
            rightAdapter.setOperationInfoList(hiddenInfoList)
            rightOperation?.layoutManager = GridLayoutManager(activity, if (hiddenInfoList.size == 1) 1 else 2)
            rightOperation?.adapter = rightAdapter
        }

        /**
         * Capture, record, video level and multi-window return early, so they never reach the
         * three operation buttons or rightAdapter. Talk, fish-eye and PTZ update their own panel
         * first and then fall through to both.
         */
        fun updateOperationInfo(operationInfo: OperationInfo) {
            if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                // A resource id of 0 or less keeps the image already shown.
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
            } else if (operationInfo.operationType == OperationType.TALK && operationInfo.isDuplexTalk) {
                updateDupleTalkView(operationInfo)
            } else if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk) {
                updateTalkView(operationInfo)
            } else if (operationInfo.operationType == OperationType.FISH_EYE) {
                updateFecView(operationInfo)
            } else if (operationInfo.operationType == OperationType.PTZ) {
                updatePtzView(operationInfo)
            }
            // The slot is found by equality with its tag, so an info that does not equal the one
            // stored by setOperationInfoList reaches no slot; the loop stops at the first match.
            val operationViews = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            for (imageView in operationViews) {
                if (imageView != null && imageView.tag == operationInfo) {
                    if (operationInfo.horizontalResId > 0) {
                        imageView.setBackgroundResource(operationInfo.horizontalResId)
                    }
                    imageView.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                    // One-way TALK stays selected while REQUESTING and FAIL as well, the same
                    // statuses that keep its panel open; every other type is selected for
                    // OPERATING or switchOn.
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
            // Reached for every type that does not return early, including types that are not in
            // the right panel; the adapter ignores an entry it does not hold.
            rightAdapter.updateOperationInfo(operationInfo)
        }

        /**
         * Shows one panel of the landscape view and hides the others; mode 0 brings the bar back
         * and hides it again after 5 s. Re-applying the current mode changes nothing.
         */
        fun applyMode(mode: Int) {
            // Example: applyMode(2) from the bar hides the bar, title and right root and shows
            // talkLayout; a second applyMode(2) returns at once, and applyMode(7) is ignored.
            if (mode == panelMode || mode !in 0..5) {
                return
            }
            panelMode = mode
            // Only entering mode 0 touches the handler. A pending autoHideTask is not cancelled
            // when another mode is entered; when it fires it only hides bar views that are already
            // gone.
            if (mode == 0) {
                // restart the auto-hide countdown
                handler.removeCallbacks(autoHideTask)
                handler.postDelayed(autoHideTask, 5000L)
            }
            normalOperationView?.visibility = if (mode == 0) View.VISIBLE else View.GONE
            titleRl?.visibility = if (mode == 0) View.VISIBLE else View.GONE
            // With displayLocked set, the panels change but the controlsVisible flag keeps its value.
            if (!displayLocked) {
                this@YsLiveOperationViewHolder.controlsVisible = mode == 0
            }
            // rightRootLayout follows the bar, not the right panel; the panel itself is
            // landRightContainer, shown in mode 1.
            rightRootLayout?.visibility = if (mode == 0) View.VISIBLE else View.GONE
            landRightContainer?.visibility = if (mode == 1) View.VISIBLE else View.GONE
            talkLayout?.visibility = if (mode == 2) View.VISIBLE else View.GONE
            fecLayout?.visibility = if (mode == 3) View.VISIBLE else View.GONE
            ptzLayout?.visibility = if (mode == 4) View.VISIBLE else View.GONE
            dupleTalkView?.visibility = if (mode == 5) View.VISIBLE else View.GONE
        }

        /** A slide of the view in from 200 dp at the right, or out to there, over 400 ms. */
        private fun slide(view: View?, slideIn: Boolean): ObjectAnimator {
            // The offset is the 200 dp from CommonUtils.dip2px in pixels; sliding in runs
            // translationX from that offset to 0, sliding out from 0 to it.
            val away = CommonUtils.dip2px(activity, 200f).toFloat()
            return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, if (slideIn) away else 0f, if (slideIn) 0f else away)
                .setDuration(400)
        }

        /** A slide out that brings the bar back (mode 0) once it has finished. */
        private fun slideOutToBar(view: View) {
            // The mode switch waits for onAnimationEnd, so the panel stays visible while it slides
            // and the bar returns only after the panel is off screen.
            val animator = slide(view, false)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    applyMode(0)
                }
            })
            animator.start()
        }

        /** Opens the right panel: the more operations (null), the share entries, or the video levels. */
        fun showRightOperationView(operationInfo: OperationInfo?) {
            // Types other than SHARE and VIDEO_LEVEL change no panel and keep what was showing.
            if (operationInfo == null) {
                // null is the more-operations list, opened from the more button and from
                // onShowDefinition when the level tag is missing.
                operationContent?.visibility = View.VISIBLE
                rightVideoShareContent?.visibility = View.GONE
                videoLevelContent?.visibility = View.GONE
            } else if (operationInfo.operationType == OperationType.SHARE) {
                HikStat.onEvent(18160)
                operationContent?.visibility = View.GONE
                rightVideoShareContent?.visibility = View.VISIBLE
                videoLevelContent?.visibility = View.GONE
            } else if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                operationContent?.visibility = View.GONE
                rightVideoShareContent?.visibility = View.GONE
                videoLevelContent?.visibility = View.VISIBLE
                // All five level buttons are hidden first, so only levels present in
                // videoQualityList become visible; the current level is drawn as selected.
                val levels = arrayOf(videoLevelLow, videoLevelNormal, videoLevelHigh, videoLevelSuper, videoLevelExtremeClear)
                levels.forEach { it?.visibility = View.GONE }
                // Example: qualities [0, 2] with current level 2 show the low and high buttons
                // with high selected. A level above 4 falls outside the five-button array and
                // getOrNull skips it.
                operationInfo.videoQualityList?.forEach { quality ->
                    levels.getOrNull(quality.videoLevel)?.let {
                        it.visibility = View.VISIBLE
                        it.isSelected = operationInfo.videoLevel == quality.videoLevel
                    }
                }
            }
            landRightLayout?.visibility = View.VISIBLE
            // The slide-in is built once and reused. A running slide-out is cancelled first, so it
            // cannot push the panel back out while the slide-in plays.
            if (fadeInAnimator == null) {
                fadeInAnimator = slide(landRightLayout, true)
            }
            // A running slide-out, once cancelled, still fires its onAnimationEnd and so runs
            // applyMode(0); calling applyMode(1) after the cancel leaves the right panel mode in
            // place.
            fadeOutAnimator?.cancel()
            applyMode(1)
            fadeInAnimator?.start()
        }

        /** Slides the right panel out, then brings the bar back. */
        fun showLandRightLayout() {
            // The end listener is attached once, when the animator is first built, so every later
            // slide-out also returns to mode 0.
            if (fadeOutAnimator == null) {
                fadeOutAnimator = slide(landRightLayout, false).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            applyMode(0)
                        }
                    })
                }
            }
            // The slide-in is cancelled first so the two animators do not both drive translationX;
            // the slide-in has no listener, so cancelling it changes no mode.
            fadeInAnimator?.cancel()
            fadeOutAnimator?.start()
        }

        /** The talk panel slides in; repeat calls while it shows do nothing. */
        fun showLeftPanel() {
            if (leftPanelVisible) return
            leftPanelVisible = true
            leftPanelHiding = false
            val animator = slide(talkLayout, true)
            applyMode(2)
            animator.start()
        }

        /**
         * leftPanelVisible is cleared even when nothing slides, so a later showLeftPanel always
         * runs. Nothing slides if the panel was never inflated, is already gone, or a slide-out is
         * running.
         */
        fun hideLeftPanel() {
            leftPanelVisible = false
            val view = talkLayout ?: return
            if (leftPanelHiding || view.visibility == View.GONE) {
                return
            }
            leftPanelHiding = true
            slideOutToBar(view)
        }

        /** The two-way talk panel slides in; it stays until slideOutPanel. */
        fun showRightPanel() {
            if (hidePending) return
            hidePending = true
            // animating is cleared here, so a slide-out flag left set by an earlier close does not
            // block the next close.
            animating = false
            val animator = slide(dupleTalkView, true)
            applyMode(5)
            animator.start()
        }

        fun slideOutPanel() {
            // hidePending is cleared first, so a later showRightPanel is allowed even when no
            // slide happens here.
            hidePending = false
            val view = dupleTalkView ?: return
            if (animating || view.visibility == View.GONE) return
            animating = true
            slideOutToBar(view)
        }

        /** The fish-eye panel slides in; every call restarts the slide. */
        fun showBottomPanel() {
            val animator = slide(fecPanel, true)
            applyMode(3)
            animator.start()
        }

        fun animateSlideOut() {
            // Only acts while mode 3 is current, so a fish-eye update without OPERATING leaves the
            // view alone when another panel or the bar is showing.
            if (panelMode != 3) return
            val panel = fecPanel ?: return
            slideOutToBar(panel)
        }

        /** The PTZ panel slides in, unless it already shows. */
        fun showSidePanel() {
            // The slide runs only when switching into mode 4; on a repeat call only applyMode(4)
            // runs, and it returns at once.
            if (panelMode != 4) {
                slide(ptzLayout, true).start()
            }
            applyMode(4)
        }

        fun hideSidePanel() {
            if (panelMode != 4) return
            val view = ptzLayout ?: return
            slideOutToBar(view)
        }

        fun setControlCircleLimit(direction: Int) {
            ptzControlCircle?.setEndDirection(direction)
        }

        /**
         * The collect button shows the result for 1.5 s, then its own icon again, and takes a new
         * collect only then.
         */
        fun changeCollectStatus(success: Boolean) {
            // clearAnimation stops any animation running on the icon before the result image
            // replaces it.
            collectionIcon?.clearAnimation()
            collectionIcon?.setImageResource(if (success) R.drawable.playview_icon_collection_sucess else R.drawable.playview_icon_collection_fault)
            // The reset is posted on the icon's own queue, not on the holder's handler, so
            // releaseView does not remove it.
            collectionIcon?.postDelayed({
                collectPending = false
                collectionIcon?.setImageResource(R.drawable.playview_icon_collection)
            }, 1500)
        }

        /** One-way talk: press and hold the button to talk, release to listen. */
        @SuppressLint("ClickableViewAccessibility")
        private fun updateTalkView(info: OperationInfo) {
            // Any status outside REQUESTING, OPERATING and FAIL closes the panel and returns
            // before the stub is inflated, so an idle talk update never creates the panel's views.
            if (info.operationStatus != OperationStatus.REQUESTING
                && info.operationStatus != OperationStatus.OPERATING
                && info.operationStatus != OperationStatus.FAIL
            ) {
                hideLeftPanel()
                return
            }
            // The stub is inflated once; later calls reuse the views found here.
            if (talkLayout == null) {
                talkLayout = talkVs?.inflate()
                talkLayout?.let {
                    talkMicBtn = it.findViewById(R.id.talk_status_btn)
                    talkWave = it.findViewById(R.id.talk_sound_wave)
                    talkTipTv = it.findViewById(R.id.talk_status_hint)
                    talkStatusTv = it.findViewById(R.id.talk_status_retry)
                    talkCaptureBtn = it.findViewById(R.id.talk_capture)
                    talkRecordBtn = it.findViewById(R.id.talk_record)
                    talkCloseBtn = it.findViewById(R.id.talk_close)
                }
            }
            // Click listeners are attached again on every update; each receives this
            // LandscapeView, through whose holder the page's listener is reached.
            talkCloseBtn?.setOnClickListener(TalkCloseClick(this))
            talkCaptureBtn?.setOnClickListener(TalkCaptureClick(this))
            talkRecordBtn?.setOnClickListener(TalkRecordClick(this))
            talkStatusTv?.setOnClickListener(RetryTalkClickListener(this))
            talkMicBtn?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent?): Boolean {
                    // The listener is replaced on each update, so the check reflects the latest
                    // status; all events are consumed while OPERATING.
                    if (info.operationStatus != OperationStatus.OPERATING) return false
                    // DOWN switches both views to their animated backgrounds, asks the page to
                    // start talk transport and sends a stat event; UP and CANCEL restore the still
                    // images and ask it to stop.
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            talkTipTv?.setText(R.string.liveplay_up_listen)
                            talkMicBtn?.setBackgroundResource(R.drawable.anim_talk_switch_btn)
                            (talkMicBtn?.background as? AnimationDrawable)?.start()
                            talkWave?.setBackgroundResource(R.drawable.anim_talking)
                            (talkWave?.background as? AnimationDrawable)?.start()
                            listener?.onTalkTransportModeCheck(true)
                            HikStat.onEvent(18261)
                        }
                        // CANCEL is handled like UP, so talk transport also stops when the
                        // gesture is taken away mid-press.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            talkTipTv?.setText(R.string.liveplay_press_to_talk)
                            talkMicBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                            talkWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                            listener?.onTalkTransportModeCheck(false)
                        }
                    }
                    return true
                }
            })
            // showLeftPanel does nothing while the panel already shows, so status changes within
            // one talk session only restyle the views below.
            showLeftPanel()
            if (info.operationStatus == OperationStatus.REQUESTING) {
                talkStatusTv?.visibility = View.GONE
                talkTipTv?.setText(R.string.liveplay_talking_wait)
                // kept INVISIBLE, so it still takes its space while the request is pending
                talkTipTv?.visibility = View.INVISIBLE
                talkMicBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
                talkWave?.setBackgroundResource(R.drawable.playview_talk_wait_1)
            } else if (info.operationStatus == OperationStatus.FAIL) {
                talkTipTv?.visibility = View.VISIBLE
                if (info.resultCode in TALK_BUSY_CODES) {
                    // someone else is talking to the device: no retry
                    talkTipTv?.setText(R.string.liveplay_talking_now_hint)
                    talkStatusTv?.visibility = View.GONE
                } else {
                    talkTipTv?.setText(R.string.liveplay_talking_fail)
                    talkStatusTv?.visibility = View.VISIBLE
                }
                talkMicBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
                talkWave?.setBackgroundResource(R.drawable.playview_talk_soundwave)
            } else {
                talkTipTv?.visibility = View.VISIBLE
                talkTipTv?.setText(R.string.liveplay_press_to_talk)
                talkMicBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                talkWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                talkStatusTv?.visibility = View.GONE
            }
            // extendOperationInfo1 drives the capture button and extendOperationInfo2 the record
            // button, here and in the two-way talk and PTZ panels alike.
            updateSideButton(talkCaptureBtn, info.extendOperationInfo1)
            updateSideButton(talkRecordBtn, info.extendOperationInfo2)
        }

        /**
         * A panel's capture or record button follows its extended info: none hides it, DISABLE
         * greys it out, OPERATING selects it.
         */
        private fun updateSideButton(button: ImageView?, info: OperationInfo?) {
            if (info != null) {
                button?.isEnabled = info.operationStatus != OperationStatus.DISABLE
                button?.isSelected = info.operationStatus == OperationStatus.OPERATING
                button?.visibility = View.VISIBLE
            } else {
                button?.visibility = View.GONE
            }
        }

        /** Two-way talk: the panel shows while requesting, talking or failed, with its volume. */
        private fun updateDupleTalkView(info: OperationInfo) {
            // The same three statuses as one-way talk keep this panel; any other slides it out
            // before the stub is ever inflated.
            if (info.operationStatus !== OperationStatus.REQUESTING
                && info.operationStatus !== OperationStatus.OPERATING
                && info.operationStatus !== OperationStatus.FAIL) {
                slideOutPanel()
                return
            }
            if (dupleTalkView == null) {
                dupleTalkView = dupleTalkVs?.inflate()
                dupleTalkView?.let {
                    dupleTalkWave = it.findViewById(R.id.talk_sound_wave)
                    dupleTalkHint = it.findViewById(R.id.talk_status_hint)
                    talkStatusRetryTv = it.findViewById(R.id.talk_status_retry)
                    dupleTalkCapture = it.findViewById(R.id.talk_capture)
                    dupleTalkRecord = it.findViewById(R.id.talk_record)
                    dupleTalkClose = it.findViewById(R.id.talk_close)
                    dupleTalkVolumeLayout = it.findViewById(R.id.ll_volume_seek)
                    dupleTalkVolumeSeekBar = it.findViewById(R.id.seekbar_volume)
                    dupleTalkVolumeProgressTv = it.findViewById(R.id.tv_volume_progress)
                }
            }
            // The listener is replaced on every update. Dragging only rewrites the label; the page
            // hears the new volume once, when the finger lifts, as progress + 1, so progress 9
            // sends 10.
            dupleTalkVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress is zero-based and the text one-based: progress 4 shows "50%".
                    dupleTalkVolumeProgressTv?.text = "${(progress + 1) * 10}%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    listener?.onVolumeChange(seekBar.progress + 1)
                }
            })
            // The volume is clamped to 1..10: 0 becomes 1 ("10%"), 15 becomes 10 ("100%").
            val currentVolume = info.talkVolume.coerceIn(1, 10)
            dupleTalkVolumeSeekBar?.progress = currentVolume - 1
            dupleTalkVolumeProgressTv?.text = "${currentVolume * 10}%"
            // consumes clicks on the panel itself
            dupleTalkView?.setOnClickListener { }
            // Close goes straight to the listener; the panel itself leaves only when a later
            // update arrives with a status outside the three, since slideOutPanel is called only
            // from this method.
            dupleTalkClose?.setOnClickListener { listener?.onTalkClose() }
            talkStatusRetryTv?.setOnClickListener(DupleTalkRetryClick(this))
            dupleTalkCapture?.setOnClickListener(DupleTalkCaptureClick(this))
            dupleTalkRecord?.setOnClickListener(DupleTalkRecordClick(this))
            // The panel is shown before restyling so it is visible for every status branch below;
            // repeat calls stop at hidePending.
            showRightPanel()
            if (info.operationStatus === OperationStatus.REQUESTING) {
                dupleTalkVolumeLayout?.visibility = View.GONE
                talkStatusRetryTv?.visibility = View.GONE
                dupleTalkHint?.visibility = View.VISIBLE
                dupleTalkHint?.setText(R.string.liveplay_talking_wait)
                dupleTalkWave?.setBackgroundResource(R.drawable.playview_talk_soundwave)
                dupleTalkWave?.clearAnimation()
            } else if (info.operationStatus === OperationStatus.FAIL) {
                dupleTalkVolumeLayout?.visibility = View.GONE
                dupleTalkHint?.visibility = View.VISIBLE
                if (info.resultCode in TALK_BUSY_CODES) {
                    dupleTalkHint?.setText(R.string.liveplay_talking_now_hint)
                    talkStatusRetryTv?.visibility = View.GONE
                } else {
                    dupleTalkHint?.setText(R.string.liveplay_talking_fail)
                    talkStatusRetryTv?.visibility = View.VISIBLE
                }
                dupleTalkWave?.setBackgroundResource(R.drawable.playview_talk_soundwave)
                dupleTalkWave?.clearAnimation()
            } else {
                // the volume row shows while talking, where the device can set it
                dupleTalkVolumeLayout?.visibility = if (info.supportTalkVolumeAdj) View.VISIBLE else View.GONE
                talkStatusRetryTv?.visibility = View.GONE
                dupleTalkHint?.visibility = View.GONE
                dupleTalkWave?.setBackgroundResource(R.drawable.anim_talking)
                (dupleTalkWave?.background as? AnimationDrawable)?.start()
            }
            updateSideButton(dupleTalkCapture, info.extendOperationInfo1)
            updateSideButton(dupleTalkRecord, info.extendOperationInfo2)
        }

        /** The fish-eye panel: the mount place (ceiling 3, wall 1) and the correction modes it allows. */
        private fun updateFecView(info: OperationInfo) {
            // Only OPERATING keeps the fish-eye panel: REQUESTING and FAIL close it too, unlike
            // both talk panels.
            if (info.operationStatus != OperationStatus.OPERATING) {
                animateSlideOut()
                return
            }
            // The mode grid and its adapter are created once together with the stub; later updates
            // only refill the adapter.
            if (fecLayout == null) {
                fecLayout = fecVs?.inflate()
                fecLayout?.let {
                    fecPanel = it.findViewById(R.id.fec_land_rl)
                    fecPlaceLayout = it.findViewById(R.id.fec_place_layout)
                    fecTop = it.findViewById(R.id.fec_top)
                    fecWall = it.findViewById(R.id.fec_wall)
                    fecContent = it.findViewById(R.id.fec_content)
                    fecClose = it.findViewById(R.id.fec_close)
                }
                fecContent?.layoutManager = GridLayoutManager(activity, 2)
                fecAdapter = FecContentAdapter()
                fecContent?.adapter = fecAdapter
            }
            // The listeners hold this update's info, so they are set again on every update.
            fecLayout?.setOnClickListener(FecSelectCloseFirstClick(this, info))
            fecClose?.setOnClickListener(FecSelectCloseSecondClick(this, info))
            fecTop?.setOnClickListener(FecModeCheckClick(this, info))
            fecWall?.setOnClickListener(FecModeCheckClick(this, info))
            // The place is offered only when both places have correction modes.
            if (info.fecCeilingCorrectType == 0 || info.fecWallCorrectType == 0) {
                fecPlaceLayout?.visibility = View.GONE
            } else {
                // The two place entries carry 3 and 1 as tags, the same values fecPlace uses
                // below.
                fecTop?.tag = 3
                fecWall?.tag = 1
                fecPlaceLayout?.visibility = View.VISIBLE
            }
            val fecValue: Int
            // Any fecPlace other than 3 is treated as wall: the wall text is enlarged and the
            // wall's support bits feed the adapter. Example: fecPlace 1 with wall bits 0x0B lists
            // modes -1, 1 and 0.
            if (info.fecPlace == 3) {
                fecTop?.textSize = 22F
                fecWall?.textSize = 14F
                fecValue = info.fecCeilingCorrectType
            } else {
                fecTop?.textSize = 14F
                fecWall?.textSize = 22F
                fecValue = info.fecWallCorrectType
            }
            fecAdapter?.setFecCorrectInfo(fecValue, info.fecPlace, info.fecCorrect)
            // showBottomPanel restarts its slide on each call, so it is only called when switching
            // into mode 3.
            if (panelMode != 3) {
                showBottomPanel()
            }
        }

        /** The PTZ panel: the direction circle, zoom, presets, cruise, capture and record. */
        @SuppressLint("ClickableViewAccessibility")
        private fun updatePtzView(info: OperationInfo) {
            // FAIL is not kept: any status but REQUESTING or OPERATING hides the panel.
            if (info.operationStatus !== OperationStatus.REQUESTING
                && info.operationStatus !== OperationStatus.OPERATING) {
                hideSidePanel()
                return
            }
            if (ptzLayout == null) {
                ptzLayout = ptzVs?.inflate()
                ptzLayout?.let {
                    ptzControlCircle = it.findViewById(R.id.ptz_control_circle)
                    ptzCaptureBtn = it.findViewById(R.id.ptz_capture)
                    ptzRecordBtn = it.findViewById(R.id.ptz_record)
                    ptzCloseBtn = it.findViewById(R.id.ptz_close)
                    ptzZoomInBtn = it.findViewById(R.id.ptz_zoom_in)
                    ptzZoomOutBtn = it.findViewById(R.id.ptz_zoom_out)
                    collectionIcon = it.findViewById(R.id.ptz_collect)
                    ptzCruiseBtn = it.findViewById(R.id.ptz_cruise)
                }
            }
            // showSidePanel slides only on entry to mode 4, so a REQUESTING update followed by
            // OPERATING slides the panel in once.
            showSidePanel()
            updateSideButton(ptzCaptureBtn, info.extendOperationInfo1)
            updateSideButton(ptzRecordBtn, info.extendOperationInfo2)
            // isPtzCollect controls the collect button, ptzCruise the cruise button with
            // isPtzCruiseOn as its selected state, and isZoomable both zoom buttons.
            collectionIcon?.visibility = if (info.isPtzCollect) View.VISIBLE else View.GONE
            if (info.ptzCruise) {
                ptzCruiseBtn?.visibility = View.VISIBLE
                ptzCruiseBtn?.isSelected = info.isPtzCruiseOn
            } else {
                ptzCruiseBtn?.visibility = View.GONE
            }
            val zoom = if (info.isZoomable) View.VISIBLE else View.GONE
            ptzZoomInBtn?.visibility = zoom
            ptzZoomOutBtn?.visibility = zoom
            // consumes clicks on the panel itself
            ptzLayout?.setOnClickListener(PtzClickListener)
            ptzCloseBtn?.setOnClickListener(PtzCloseClick(this))
            ptzCaptureBtn?.setOnClickListener(PtzCaptureClick(this))
            ptzRecordBtn?.setOnClickListener(PtzRecordClick(this))
            ptzCruiseBtn?.setOnClickListener(PtzCruiseClick(this))
            collectionIcon?.setOnClickListener(PtzCollectClick(this))
            // A press on a zoom button zooms until it is let go (UP or CANCEL stops it).
            val zoomTouch = View.OnTouchListener { view, event ->
                if (listener == null) {
                    // Without a listener the touch is not consumed and no zoom starts.
                    return@OnTouchListener false
                }
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (view === ptzZoomInBtn) {
                        listener?.onPtzZoomAction(true)
                        HikStat.onEvent(18242)
                    } else if (view === ptzZoomOutBtn) {
                        listener?.onPtzZoomAction(false)
                        HikStat.onEvent(18243)
                    }
                    // DOWN is consumed so the button keeps receiving the gesture; UP and CANCEL
                    // stop the zoom and return false.
                    return@OnTouchListener true
                }
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    listener?.onPtzZoomStop()
                }
                false
            }
            ptzZoomInBtn?.setOnTouchListener(zoomTouch)
            ptzZoomOutBtn?.setOnTouchListener(zoomTouch)
            // A touch on the circle hides the bar; the circle still handles the touch itself.
            ptzControlCircle?.setOnTouchListener { _, _ ->
                normalOperationView?.visibility = View.GONE
                titleRl?.visibility = View.GONE
                // Unlike applyMode, this ignores displayLocked and posts no autoHideTask;
                // returning false leaves the touch to the circle.
                controlsVisible = false
                false
            }
            ptzControlCircle?.setDirectionListener(object : PtzControlCircle.OnDirectionListener {
                override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                    // The circle's directions 1..4 are the device's 2, 3, 0, 1.
                    val type = when (dir) {
                        1 -> 2
                        2 -> 3
                        3 -> 0
                        4 -> 1
                        else -> -1
                    }
                    // Direction values other than 1..4 send -1.
                    listener?.onPtzDragDirection(type, true)
                }

                override fun onPtzEnd() {
                    // The end of a drag sends 0 with false, the same 0 a circle direction 3 move
                    // carries; only the flag tells them apart.
                    listener?.onPtzDragDirection(0, false)
                }
            })
        }

        /**
         * Dispatches landscape taps by view id; ids not listed do nothing.
         */
        fun viewClick(view: View) {
            when (view.id) {
                R.id.land_liveplay_play -> listener?.onPlayBtnClick()
                R.id.land_liveplay_sound -> listener?.onSoundBtnClick()
                // The more button opens the overflow list; the video level button opens the level
                // list from the info in its tag, or nothing when the tag is missing.
                R.id.land_more -> showRightOperationView(null)
                // A tap on the right container slides the panel out and brings the bar back.
                R.id.land_right_container -> showLandRightLayout()
                R.id.land_video_level -> {
                    val operationInfo = view.tag as? OperationInfo ?: return
                    showRightOperationView(operationInfo)
                }
                // Each level button sends its fixed level 0..4 and closes the panel. The stat
                // event sent depends on whether netMode equals 13, and extreme clear sends none.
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
                // The three slots act only through their tag, and the set of types here is
                // narrower than the grid's: a LINK or FLOW_STATISTIC entry in a slot does nothing,
                // and only fish-eye sends a stat event.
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
                // playbackEnabled guards the timeline; hideOperationView then hides the landscape
                // bar and notifies the listener.
                R.id.land_land_playback -> if (playbackEnabled) {
                    listener?.onShowTimeLine()
                    hideOperationView()
                }
            }
        }

        /** The right panel's operations: a tap acts as the same operation in the grid does. */
        inner class RightOperationAdapter : RecyclerView.Adapter<RightOperationAdapter.ViewHolder>() {
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val icon: ImageView = itemView.findViewById(R.id.operation_icon)
                val text: TextView = itemView.findViewById(R.id.operation_text)
                val notice: View = itemView.findViewById(R.id.notice_flag)
            }

            /**
             * The adapter's own copy of the overflow entries; rows index into it by position.
             */
            private val operationInfoList = ArrayList<OperationInfo>()

            /** Copies the entries, so later changes to the caller's list do not reach the adapter. */
            fun setOperationInfoList(operationList: List<OperationInfo>) {
                operationInfoList.clear()
                operationInfoList.addAll(operationList)
                notifyDataSetChanged()
            }

            /** Refreshes the first row holding an equal entry; an unknown entry changes nothing. */
            fun updateOperationInfo(operationInfo: OperationInfo) {
                // indexOf uses equals, so an info that does not equal a stored entry refreshes
                // nothing; the rebind reads the stored entry at that index.
                val index = operationInfoList.indexOf(operationInfo)
                if (index >= 0) {
                    notifyItemChanged(index)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_operation_item_land, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val operationInfo = operationInfoList[position]
                holder.icon.setImageResource(operationInfo.horizontalResId)
                holder.text.text = operationInfo.operationName
                // The notice dot shows only for an unread SHARE_NOTICE entry.
                holder.notice.visibility = if (operationInfo.operationType === OperationType.SHARE_NOTICE
                    && !operationInfo.noticeReadFlag) View.VISIBLE else View.GONE
                // SHARE stays enabled whatever its status (分享按钮不存在禁用状态).
                val enabled = operationInfo.operationType === OperationType.SHARE
                        || operationInfo.operationStatus !== OperationStatus.DISABLE
                holder.itemView.isEnabled = enabled
                holder.icon.isEnabled = enabled
                holder.text.isEnabled = enabled
                // Rows other than SHARE are selected only while OPERATING.
                if (operationInfo.operationType !== OperationType.SHARE) {
                    holder.icon.isSelected = operationInfo.operationStatus === OperationStatus.OPERATING
                    holder.text.isSelected = operationInfo.operationStatus === OperationStatus.OPERATING
                }
                // The click listener keeps this row's entry from bind time. SHARE opens the share
                // list in the same panel; every other entry runs through the grid's handler, stat
                // events included.
                holder.itemView.setOnClickListener {
                    if (operationInfo.operationType === OperationType.SHARE) {
                        showRightOperationView(operationInfo)
                    } else {
                        controlView.onOperationClick(operationInfo)
                    }
                }
            }

            override fun getItemCount(): Int = operationInfoList.size
        }

        /** 鱼眼控件: the correction modes the place allows, the current one marked. */
        inner class FecContentAdapter : RecyclerView.Adapter<FecContentAdapter.ViewHolder>() {
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val btn: LinearLayout = itemView.findViewById(R.id.btn)
                val icon: ImageView = itemView.findViewById(R.id.icon)
                val text: TextView = itemView.findViewById(R.id.text)

                /**
                 * The listener is set once per holder; the mode is read from the tag at click
                 * time, so a rebound row acts for its new mode.
                 */
                init {
                    btn.setOnClickListener { btnClick(it) }
                }

                fun btnClick(view: View) {
                    // A missing tag counts as -1, the fish-eye mode. Tapping the current mode does
                    // nothing; the mark moves once setFecCorrectInfo runs again.
                    val newMode = (view.tag as? Int) ?: -1
                    if (newMode == correctMode) {
                        return
                    }
                    listener?.onFecModeCheck(placeMode, newMode)
                    // Stat events only for ceiling (3) or wall (1) and modes -1, 0, 1, 2.
                    val event = when (newMode) {
                        -1 -> if (placeMode == 3) 18280 else 18284
                        0 -> if (placeMode == 3) 18283 else 18287
                        2 -> if (placeMode == 3) 18282 else 18286
                        1 -> if (placeMode == 3) 18281 else 18285
                        else -> 0
                    }
                    // Example: wall (1) with mode 2 sends its event; a place of 5 with any mode
                    // sends none.
                    if (event != 0 && (placeMode == 3 || placeMode == 1)) {
                        HikStat.onEvent(event)
                    }
                }
            }

            /**
             * correctMode and placeMode start at -1 and are replaced together with the list by
             * setFecCorrectInfo.
             */
            private val correctList: MutableList<Int> = ArrayList()
            private var correctMode = -1
            private var placeMode = -1

            /**
             * Each support bit adds one mode, in the order checked: 8 gives -1, 2 gives 1, 4 gives
             * 2, 1 gives 0, 0x10 gives 3, 0x20 gives 8, 0x40 gives 9. For example 0x0B (8|2|1)
             * lists [-1, 1, 0].
             */
            fun setFecCorrectInfo(supportCorrectType: Int, currentPlaceMode: Int, currentCorrectMode: Int) {
                correctList.clear()
                for ((bit, mode) in FEC_MODE_BITS) {
                    // Masking and comparing with the bit tests one bit at a time; modes are listed
                    // in FEC_MODE_BITS order, not in numeric order.
                    if (supportCorrectType and bit == bit) {
                        correctList.add(mode)
                    }
                }
                correctMode = currentCorrectMode
                placeMode = currentPlaceMode
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ys_fec_landscape_item_view, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val mode = correctList[position]
                // btnClick reads this tag back to know which mode the row stands for
                holder.btn.tag = mode
                // The selected background goes to the row whose mode equals correctMode; with -1
                // as the current mode, the fish-eye row is marked.
                holder.itemView.setBackgroundResource(
                    if (mode == correctMode) R.drawable.shape_fec_select_bg else R.drawable.shape_fec_land_normal_bg)
                when (mode) {
                    1 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye180_white_nor)
                        holder.text.setText(R.string.liveplay_panorama_180)
                    }
                    2 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye360_white_nor)
                        holder.text.setText(R.string.liveplay_panorama_360)
                    }
                    3 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_stretching_white)
                        holder.text.setText(R.string.liveplay_lat)
                    }
                    0 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye4ptz_white_nor)
                        holder.text.setText(R.string.liveplay_ptz_4)
                    }
                    8 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_arc_white)
                        holder.text.setText(R.string.liveplay_horizontal_arc)
                    }
                    9 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_rectify_white)
                        holder.text.setText(R.string.liveplay_vertical_arc)
                    }
                    else -> {
                        // Mode -1, and any value without its own case, shows as fish-eye.
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                        holder.text.setText(R.string.liveplay_fish_eye)
                    }
                }
            }

            override fun getItemCount(): Int = correctList.size
        }
    }

    /**
     * The bus area: the detail frame and the frame the PTZ, talk and share panels are added to.
     */
    inner class BusinessView(view: View) {
        /**
         * Both frames are nullable, so with a layout that lacks them the show and remove calls
         * only reach the activity or do nothing.
         */
        val detailFrame: FrameLayout? = view.findViewById(R.id.detail_frame)

        val busFrame: FrameLayout? = view.findViewById(R.id.play_bus)
    }

    /**
     * The area under the bus for the React Native card. Its binding sets the views.
     */
    inner class OtherView(val root: View) {
        var rnContainer: FrameLayout? = null

        var mPlayDragLayout: PlayDragLayout? = null

        /**
         * This drag layout asks the same changeWindowSize as the grid's, so a drag on this area
         * follows the same portrait-only rule.
         */
        init {
            ButterKnife.bind(this, root)
            mPlayDragLayout?.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
                override fun shouldIntercept(up: Boolean): Boolean {
                    return changeWindowSize(up)
                }
            })
        }
    }

    /**
     * Holds the play window's controls and handles the play container's callbacks: it registers
     * itself as the container's listener in init and forwards most callbacks to the page listener
     * unchanged.
     */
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
            ButterKnife.bind(this, itemView)
            // Until this runs, the container reports no operations to this view.
            playContainer?.setOnPlayViewOperateListener(this)
        }

        /**
         * The container asks before resizing the window; the answer comes from the holder's
         * changeWindowSize.
         */
        override fun canChangeWindowSize(up: Boolean): Boolean {
            return changeWindowSize(up)
        }

        /**
         * Toggles between 1 and 2; from 0, the value after an item is selected, the first tap goes
         * to 1 and so stays off. Example: 1 becomes 2, the button is selected and true is
         * reported.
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
                // An existing dialog is dismissed and shown again; it is built only once, so its
                // single friend-share entry is fixed for the life of this view.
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

        override fun onPlayViewDoubleTap() {
            // A double tap on the play view goes to the same listener call as the multi-window
            // operation.
            listener?.onMultiWindowClick()
        }

        /**
         * callback when the play view is single tapped;
         * starts auto focus when possible, otherwise shows or hides the operation view
         */
        override fun onPlayViewTap(x: Float, y: Float) {
            // Auto focus starts only when the focus view exists and is hidden, auto focus is
            // enabled and the view is not zoomed beyond 1. A missing focus view counts as showing.
            // Example: scale 1.5 sends the tap down the toggle path even with auto focus on.
            if (playAutoFocus?.isShowing() != false || !autoFocusEnabled || (playContainer?.viewScale ?: 1.0f) > 1.0f) {
                // Portrait always toggles. In landscape without operationToggleEnabled a tap only
                // hides the bar and clears the flag, without telling the listener.
                if (operationToggleEnabled || currentOrientation == 0) {
                    if (controlsVisible) {
                        hideOperationView()
                    } else {
                        showOperateView()
                    }
                } else {
                    landscapeView.normalOperationView?.visibility = View.GONE
                    landscapeView.titleRl?.visibility = View.GONE
                    controlsVisible = false
                }
            } else {
                playAutoFocus?.show(x, y)
                // Pinch scaling stays off after a focus tap until an ENLARGE update turns it on
                // again.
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
            // With multi-window on, the forward adds a leading 1 before the scale and rectangles;
            // otherwise only those three are passed.
            if (multiWindowEnabled && !assistantScreenChanged) {
                playView.playContainer?.scalable = false
                playView.playContainer?.resetScale()
            } else if (multiWindowEnabled) {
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
            // The page hears of the selection first; the flag is then reset to 0, which resize
            // checks treat like off.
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

        /**
         * Scroll start, scroll end and view mode changes need no view change here.
         */
        override fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int) {}

    }

    /**
     * Shared by the one-way and two-way talk panels and by FecContentAdapter.
     */
    private companion object {
        /** Talk failures that mean someone else is talking to the device: no retry is offered. */
        val TALK_BUSY_CODES = intArrayOf(361010, 380077, 460010, 560301)

        /** The fish-eye correction modes each support bit stands for, in the order offered. */
        val FEC_MODE_BITS = listOf(8 to -1, 2 to 1, 4 to 2, 1 to 0, 0x10 to 3, 0x20 to 8, 0x40 to 9)
    }
}
