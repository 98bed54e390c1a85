/*
 * Runs the control overlay of a multi-camera DVR/NVR player screen. It binds the activity's views
 * with ButterKnife and wraps a MultiCameraPlayLayout grid. It passes the grid's page, selection,
 * swap and scale events, and every button tap, on to a DvrPlayerOperationListener. State pushed in
 * from outside (play, sound, capture, record, talk, flow) is drawn onto each copy of a control:
 * the portrait bar, the landscape bar, the talk bar and the lazily built popups. Two main-thread
 * runnables hide the operate bar and the capture preview after 5000 ms. The activity's layout must
 * be set before construction, setOperationListener must be called before taps do anything, and
 * releaseView must be called when the holder is dropped.
 */
package com.videogo.live.dvr.operation

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.live.R
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.widget.MultiCameraPlayLayout
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.widget.FairWidthLayout

/**
 * description：Dvr播放器操作界面
 */
class DvrPlayerOperationViewHolder(private val mActivity: Activity, val nvr: Boolean) :
    DvrOperationViewHolder, MultiCameraPlayLayout.OnPlayViewOperateListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Grid of player views. init registers this holder as its operate listener, and the adapter,
     * view mode, scroll and scalable settings are passed straight through to it.
     */
    @BindView(2131428321)
    lateinit var multiCameraPlayLayout: MultiCameraPlayLayout
    /**
     * Created in init and posted by showCaptureView. Any pending copy is removed before each post,
     * so only the latest preview's countdown can hide captureLayout.
     */
    private val hideCapture: Runnable
    @BindView(R.id.capture_layout)
    lateinit var captureLayout: FrameLayout
    /**
     * Created on the first showCaptureView as a 300 ms fade from transparent to opaque, then
     * reused for every later preview.
     */
    private lateinit var captureAnimation: AlphaAnimation
    @BindView(2131427585)
    lateinit var captureContent: ImageView
    @BindView(2131427588)
    lateinit var captureWatermark: ImageView
    /**
     * Portrait control bar. Outside talk mode exactly one of this and horizontalPlayLayout is
     * visible, chosen by orientation. During talk both are GONE.
     */
    @BindView(2131428997)
    lateinit var verticalPlayLayout: FairWidthLayout
    @BindView(2131427974)
    lateinit var horizontalPlayLayout: RelativeLayout
    @BindView(R.id.horizontal_play_btn)
    lateinit var horizontalPlay: View
    /**
     * Lives in the more-operations popup and stays null until initMoreOperationWindow inflates it.
     * Methods that style it call that initializer first.
     */
    private var morePlay: View? = null
    private var operationListener: DvrPlayerOperationListener? = null
    private var morePopupWindow: PopupWindow? = null
    private var modePopupWindow: PopupWindow? = null
    @BindView(2131427888)
    lateinit var flowLayout: LinearLayout
    @BindView(R.id.horizontal_sound_btn)
    lateinit var horizontalSound: View
    @BindView(2131428469)
    lateinit var operateLayout: RelativeLayout
    /**
     * Assigned in init. It dismisses both popups and then hides the operate bar. showOperateView
     * re-posts it on every call, which restarts the timer.
     */
    private val hideOperateBar: Runnable
    @BindView(R.id.record_btn)
    lateinit var record: View
    @BindView(R.id.horizontal_record_btn)
    lateinit var horizontalRecord: View
    @BindView(R.id.talk_btn)
    lateinit var talk: View
    @BindView(R.id.horizontal_talk_btn)
    lateinit var horizontalTalk: View
    /**
     * True only while the last TALK update had status OPERATING. Every TALK update resets it
     * first. It makes updateOperateView show the talk bar and makes changeScreen skip the
     * portrait/landscape swap.
     */
    private var onTalk = false
    /**
     * Set only when TALK is OPERATING, so otherwise it keeps its old value. True shows the hang-up
     * button and talking animation; false shows the push-to-talk panel.
     */
    private var duplexTalk = false
    @BindView(2131428822)
    lateinit var talkOperateLayout: LinearLayout
    @BindView(R.id.talk_capture_btn)
    lateinit var talkCapture: View
    @BindView(R.id.talk_record_btn)
    lateinit var talkRecord: View
    @BindView(2131428825)
    lateinit var talkStatusHint: TextView
    @BindView(2131428813)
    lateinit var talkAnim: ImageView
    @BindView(R.id.talk_hang_up_btn)
    lateinit var talkHangUpBtn: View
    @BindView(2131427945)
    lateinit var halfTalkLayout: LinearLayout
    @BindView(2131428826)
    lateinit var talkingStatus: LinearLayout
    @BindView(R.id.half_talk_status_btn)
    lateinit var halfTalkStatusBtn: TextView
    @BindView(R.id.half_talk_close_btn)
    lateinit var halfTalkCloseBtn: ImageView
    @BindView(R.id.horizontal_mode_btn)
    lateinit var horizontalMode: Button
    @BindView(2131428402)
    lateinit var pageInfo: TextView
    @BindView(R.id.mode_btn)
    lateinit var mode: Button
    @BindView(R.id.zero_channel_tv)
    lateinit var zeroChanelTv: TextView
    @BindView(R.id.nvr_setting)
    lateinit var nvrSetting: ImageView
    @BindView(2131428461)
    lateinit var playFlow: TextView
    @BindView(2131428470)
    lateinit var playSpeed: TextView
    @BindView(R.id.capture_btn)
    lateinit var capture: View
    @BindView(R.id.horizontal_capture_btn)
    lateinit var horizontalCapture: View
    @BindView(R.id.horizontal_playback_btn)
    lateinit var horizontalPlayback: View
    @BindView(R.id.full_btn)
    lateinit var full: View
    @BindView(R.id.more_btn)
    lateinit var more: View
    @BindView(R.id.back_btn)
    lateinit var backBtn: ImageView

    /**
     * moreSound and morePlayback also live in the more popup and are null until it is inflated.
     * Calls on them use ?. so they do nothing before then.
     */
    private var moreSound: View? = null
    private var morePlayback: View? = null

    /**
     * The four mode buttons of the view-mode popup. They are filled in the first time
     * showViewModeSelectWindow runs.
     */
    private var mode1: Button? = null
    private var mode4: Button? = null
    private var mode8: Button? = null
    private var mode16: Button? = null
    /**
     * Created on first use and bound to the main looper, so the hide runnables run on the UI
     * thread where they may touch views.
     */
    private val mainHandlerDelegate = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler: Handler
        get() = mainHandlerDelegate.value

    /**
     * Tracks whether the operate bar is shown. onPlayViewClick reads it to toggle the bar.
     */
    private var operateVisible = false

    override fun setMultiPlayerAdapter(adapter: MultiCameraPlayLayout.MultiCameraAdapter<*, *>) {
        multiCameraPlayLayout.setMultiCameraAdapter(adapter)
    }

    override fun changePlayViewMode(viewMode: MultiPlayerViewMode) {
        multiCameraPlayLayout.setViewMode(viewMode)
    }

    override fun scrollToPosition(position: Int, force: Boolean) {
        multiCameraPlayLayout.scrollToPosition(position, force)
    }

    override fun changeLayoutRatio(width: Int, height: Int) {
    }

    /**
     * The label names the action the next tap will take. While the zero channel is shown it offers
     * to hide it, and the reverse.
     */
    override fun changeZeroChannel(show: Boolean) {
        if (show) {
            zeroChanelTv.text = mActivity.resources.getText(R.string.live_play_dvr_hide_zero)
        } else {
            zeroChanelTv.text = mActivity.resources.getText(R.string.live_play_dvr_show_zero)
        }
    }
    override fun showZeroChannel(show: Boolean) {
        zeroChanelTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The popup is inflated first so moreSound exists. Otherwise only the landscape button would
     * get the new icon. Both copies get the same drawable.
     */
    override fun updateSoundStatus(open: Boolean) {
        if (open) {
            horizontalSound.setBackgroundResource(R.drawable.live_dvr_player_sound_on_selector)
            if (morePopupWindow == null) {
                initMoreOperationWindow()
            }
            moreSound?.setBackgroundResource(R.drawable.live_dvr_player_sound_on_selector)
        } else {
            horizontalSound.setBackgroundResource(R.drawable.live_dvr_player_sound_off_selector)
            if (morePopupWindow == null) {
                initMoreOperationWindow()
            }
            moreSound?.setBackgroundResource(R.drawable.live_dvr_player_sound_off_selector)
        }
    }

    /**
     * When offline, both play buttons show the play icon and are disabled whatever playStatus is.
     * When online, they show the stop icon while playing and the play icon otherwise, and are
     * enabled in both cases.
     */
    override fun playStatusChanged(playStatus: PlayStatus, online: Boolean) {
        if(!online){
            horizontalPlay.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
            horizontalPlay.isEnabled = false
            if (morePopupWindow == null) {
                initMoreOperationWindow()
            }
            morePlay?.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
            morePlay?.isEnabled = false
        }else {
            if (playStatus == PlayStatus.STATUS_PLAY) {
                horizontalPlay.setBackgroundResource(R.drawable.live_dvr_player_stop_selector)
                horizontalPlay.isEnabled = true
                if (morePopupWindow == null) {
                    initMoreOperationWindow()
                }
                morePlay?.setBackgroundResource(R.drawable.live_dvr_player_stop_selector)
                morePlay?.isEnabled = true
            } else {
                horizontalPlay.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
                horizontalPlay.isEnabled = true
                if (morePopupWindow == null) {
                    initMoreOperationWindow()
                }
                morePlay?.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
                morePlay?.isEnabled = true
            }
        }
    }

    /**
     * This overload only swaps the icons and leaves the enabled state of both buttons as it was.
     */
    override fun playStatusChanged(playStatus: PlayStatus) {
        if (playStatus == PlayStatus.STATUS_PLAY) {
            horizontalPlay.setBackgroundResource(R.drawable.live_dvr_player_stop_selector)
            if (morePopupWindow == null) {
                initMoreOperationWindow()
            }
            morePlay?.setBackgroundResource(R.drawable.live_dvr_player_stop_selector)
        } else {
            horizontalPlay.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
            if (morePopupWindow == null) {
                initMoreOperationWindow()
            }
            morePlay?.setBackgroundResource(R.drawable.live_dvr_player_play_selector)
        }
    }

    override fun setOperationListener(operationListener: DvrPlayerOperationListener) {
        this.operationListener = operationListener
    }

    /**
     * Uses 1024-based units. Example: speed 2048 gives "2.00 k/s ". flowCount 5242880 is below
     * 1073741824, so it gives "5.00 MB ". flowCount 1610612736 gives "1.50 GB ". String.format
     * uses the default locale, so the decimal separator may differ.
     */
    override fun updateFlowInfo(speed: Long, flowCount: Long) {
        val mSpeed = String.format("%.2f k/s ", speed.toFloat() / 1024)
        val mFlowFormat: String = if (flowCount >= 1024 * 1024 * 1024) {
            String.format("%.2f GB ", flowCount.toFloat() / (1024 * 1024 * 1024))
        } else {
            String.format("%.2f MB ", flowCount.toFloat() / (1024 * 1024))
        }
        playSpeed.text = mSpeed
        playFlow.text = mFlowFormat
    }

    /**
     * isCapture true hides the watermark and false shows it. The pending hide is removed first, so
     * a new preview gets a full 5000 ms even if an older one was still showing.
     */
    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
        if (!this::captureAnimation.isInitialized) {
            captureAnimation = AlphaAnimation(0.0f, 1.0f)
            captureAnimation.duration = 300
        }
        mainHandler.removeCallbacks(hideCapture)
        captureLayout.visibility = View.VISIBLE
        if (isCapture) {
            captureWatermark.visibility = View.GONE
        } else {
            captureWatermark.visibility = View.VISIBLE
        }
        captureContent.setImageBitmap(content)
        captureContent.startAnimation(captureAnimation)
        mainHandler.postDelayed(
            hideCapture,
            HideCaptureRunnableDelay.toLong()
        )
    }

    /**
     * In talk mode, showOperateView also restarts the auto-hide timer. Both play bars are hidden,
     * and the talk bar gets a 90 dp left inset in landscape. Outside talk mode, the current
     * configuration orientation picks the portrait or landscape bar.
     */
    override fun updateOperateView() {
        if (onTalk) {
            showOperateView()
            // Duplex talk shows the talking status with a running animation and the hang-up
            // button. Half-duplex shows the hint plus the push-to-talk panel, which onTouch
            // drives.
            if (duplexTalk) {
                talkingStatus.visibility = View.VISIBLE
                talkStatusHint.setText(R.string.live_talk_status)
                (talkAnim.drawable as AnimationDrawable).start()
            } else {
                talkingStatus.visibility = View.GONE
                talkStatusHint.setText(R.string.live_up_listen)
            }
            talkOperateLayout.visibility = View.VISIBLE
            verticalPlayLayout.visibility = View.GONE
            horizontalPlayLayout.visibility = View.GONE
            if (!duplexTalk) {
                halfTalkLayout.visibility = View.VISIBLE
                talkHangUpBtn.visibility = View.GONE
            } else {
                halfTalkLayout.visibility = View.INVISIBLE
                talkHangUpBtn.visibility = View.VISIBLE
            }
            if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                talkOperateLayout.setPadding(0, 0, 0, 0)
            } else {
                talkOperateLayout.setPadding(
                    CommonUtils.dip2px(
                        mActivity,
                        90f
                    ), 0, 0, 0
                )
            }
        } else {
            talkingStatus.visibility = View.GONE
            talkOperateLayout.visibility = View.GONE
            if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                verticalPlayLayout.visibility = View.VISIBLE
                horizontalPlayLayout.visibility = View.GONE
            } else {
                verticalPlayLayout.visibility = View.GONE
                horizontalPlayLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each branch updates every copy of the matching button (portrait, landscape and talk bar) so
     * they stay in sync. Any status that is not matched explicitly is treated as the normal
     * enabled state.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        if (operationInfo.operationType === OperationType.CAPTURE) {
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                capture.isEnabled = false
                horizontalCapture.isEnabled = false
                talkCapture.isEnabled = false
            } else {
                capture.isEnabled = true
                horizontalCapture.isEnabled = true
                talkCapture.isEnabled = true
            }
        } else if (operationInfo.operationType === OperationType.RECORD) {
            // OPERATING marks the record buttons selected and enabled to show recording in
            // progress. DISABLE clears both flags. Any other status is enabled but not selected.
            if (operationInfo.operationStatus === OperationStatus.OPERATING) {
                record.isSelected = true
                record.isEnabled = true
                horizontalRecord.isEnabled = true
                horizontalRecord.isSelected = true
                talkRecord.isEnabled = true
                talkRecord.isSelected = true
            } else if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                record.isSelected = false
                record.isEnabled = false
                horizontalRecord.isEnabled = false
                horizontalRecord.isSelected = false
                talkRecord.isEnabled = false
                talkRecord.isSelected = false
            } else {
                record.isSelected = false
                record.isEnabled = true
                horizontalRecord.isEnabled = true
                horizontalRecord.isSelected = false
                talkRecord.isEnabled = true
                talkRecord.isSelected = false
            }
        } else if (operationInfo.operationType === OperationType.TALK) {
            // onTalk is cleared first so only OPERATING turns talk mode back on. The talk buttons
            // are disabled while REQUESTING as well as on DISABLE. updateOperateView then swaps
            // the bars to match.
            onTalk = false
            if (operationInfo.operationStatus === OperationStatus.DISABLE || operationInfo.operationStatus === OperationStatus.REQUESTING) {
                talk.isEnabled = false
                horizontalTalk.isEnabled = false
                talkingStatus.visibility = View.GONE
            } else if (operationInfo.operationStatus === OperationStatus.OPERATING) {
                talk.isEnabled = true
                horizontalTalk.isEnabled = true
                onTalk = true
                duplexTalk = operationInfo.isDuplexTalk
            } else {
                talk.isEnabled = true
                horizontalTalk.isEnabled = true
                talkingStatus.visibility = View.GONE
            }
            updateOperateView()
        } else if (operationInfo.operationType === OperationType.ENLARGE) {
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                multiCameraPlayLayout.scalable = false
            } else {
                multiCameraPlayLayout.scalable = true
            }
        } else if (operationInfo.operationType === OperationType.SOUND) {
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                moreSound?.isEnabled = false
                horizontalSound.isEnabled = false
            } else {
                moreSound?.isEnabled = true
                horizontalSound.isEnabled = true
            }
        }
    }

    /**
     * Builds a map keyed by type, so for duplicate types the later entry wins. Talk, capture,
     * record and playback buttons are hidden when their type is absent; an empty list hides all
     * four. ENLARGE and SOUND are left as they were when absent. The popup is inflated first so
     * morePlayback exists.
     */
    override fun updateOperationStatus(list: List<OperationInfo>) {
        val operationInfoMap = ArrayMap<OperationType, OperationInfo>()
        for (info in list) {
            operationInfoMap[info.operationType] = info
        }
        val talkInfo = operationInfoMap[OperationType.TALK]
        if (morePopupWindow == null) {
            initMoreOperationWindow()
        }
        if (talkInfo != null) {
            talk.visibility = View.VISIBLE
            horizontalTalk.visibility = View.VISIBLE
            // Talk is applied first. Its updateOperateView call sets which bar is visible before
            // the other buttons are updated.
            updateOperationStatus(talkInfo)
        } else {
            talk.visibility = View.GONE
            horizontalTalk.visibility = View.GONE
        }
        val captureInfo = operationInfoMap[OperationType.CAPTURE]
        if (captureInfo != null) {
            capture.visibility = View.VISIBLE
            horizontalCapture.visibility = View.VISIBLE
            updateOperationStatus(captureInfo)
        } else {
            capture.visibility = View.GONE
            horizontalCapture.visibility = View.GONE
        }
        val recordInfo = operationInfoMap[OperationType.RECORD]
        if (recordInfo != null) {
            record.visibility = View.VISIBLE
            horizontalRecord.visibility = View.VISIBLE
            updateOperationStatus(recordInfo)
        } else {
            record.visibility = View.GONE
            horizontalRecord.visibility = View.GONE
        }
        val playbackInfo = operationInfoMap[OperationType.PLAY_BACK]
        if (playbackInfo != null) {
            morePlayback?.visibility = View.VISIBLE
            horizontalPlayback.visibility = View.VISIBLE
            updateOperationStatus(playbackInfo)
        } else {
            morePlayback?.visibility = View.GONE
            horizontalPlayback.visibility = View.GONE
        }
        val enlargeInfo = operationInfoMap[OperationType.ENLARGE]
        if (enlargeInfo != null) {
            updateOperationStatus(enlargeInfo)
        }
        val soundInfo = operationInfoMap[OperationType.SOUND]
        if (soundInfo != null) {
            updateOperationStatus(soundInfo)
        }
    }

    /**
     * Shows the bar, dismisses both popups and lets the grid re-lay itself. During talk it returns
     * before the bar swap, so both play bars stay hidden and the talk bar stays up.
     */
    override fun changeScreen(vertical: Boolean) {
        showOperateView()
        clearPopupWindow()
        multiCameraPlayLayout.changeScreen()
        if (onTalk) {
            return
        }
        if (vertical) {
            verticalPlayLayout.visibility = View.VISIBLE
            horizontalPlayLayout.visibility = View.GONE
        } else {
            verticalPlayLayout.visibility = View.GONE
            horizontalPlayLayout.visibility = View.VISIBLE
        }
    }

    override fun clearPopupWindow() {
        morePopupWindow?.dismiss()
        modePopupWindow?.dismiss()
    }

    /**
     * Cancels the pending auto-hide so it cannot fire after a manual hide.
     */
    override fun hideOperateView() {
        operateVisible = false
        mainHandler.removeCallbacks(hideOperateBar)
        operateLayout.visibility = View.GONE
    }

    /**
     * Removing callbacks with a null token drops everything queued on the handler, including
     * hideCapture and hideOperateBar, so neither can run against released views.
     */
    override fun releaseView() {
        clearPopupWindow()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun changeLayoutFecMode(correctMode: Int) {}

    /**
     * Runs once. It inflates the popup and routes its three buttons to onClick. measure(0, 0)
     * passes an unspecified spec, so the popup is sized to its content. The empty BitmapDrawable
     * gives a non-null background, which together with isOutsideTouchable lets taps outside close
     * it.
     */
    override fun initMoreOperationWindow() {
        if (morePopupWindow == null) {
            val contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.live_dvr_player_more_operation, null) as LinearLayout
            morePlay = contentView.findViewById(R.id.more_play_btn)
            moreSound = contentView.findViewById(R.id.more_sound_btn)
            morePlayback = contentView.findViewById(R.id.more_playback_btn)
            morePlay?.setOnClickListener(this)
            moreSound?.setOnClickListener(this)
            morePlayback?.setOnClickListener(this)
            morePopupWindow = PopupWindow(contentView)
            morePopupWindow!!.isOutsideTouchable = true
            morePopupWindow!!.setBackgroundDrawable(BitmapDrawable(mActivity.resources, null as Bitmap?))
            morePopupWindow!!.isFocusable = true
            contentView.measure(0, 0)
            val height = contentView.measuredHeight
            val width = contentView.measuredWidth
            morePopupWindow!!.width = width
            morePopupWindow!!.height = height
        }
    }

    /**
     * Centers the popup over the anchor unless the space from the anchor's left edge to the end of
     * verticalPlayLayout is narrower than the popup. In that case it shifts left by the shortfall.
     * Example: popup 300, anchor 100 wide at left 900 in a 1080 layout gives xRight 180, so x is
     * -120. Otherwise x is (100-300)/2 = -100.
     */
    override fun showMoreOperateWindow(view: View) {
        if (morePopupWindow == null) {
            initMoreOperationWindow()
        }
        morePopupWindow?.let {
            val xOffset = (view.measuredWidth - it.width) / 2
            val xRight = verticalPlayLayout.width - view.left
            val xMoreMenu = if (xRight < it.width) {
                xRight - it.width
            } else {
                xOffset
            }
            // A drop-down starts at the anchor's bottom. Subtracting the anchor height, the popup
            // height and 8 dp leaves the popup's bottom 8 dp above the anchor's top.
            val yOffset = -(view.measuredHeight + it.height + CommonUtils.dip2px(
                mActivity,
                8F
            ))
            it.showAsDropDown(view, xMoreMenu, yOffset)
        }
    }

    /**
     * Every call restarts the 5000 ms countdown. Because all tap handlers end here, any
     * interaction keeps the bar visible.
     */
    override fun showOperateView() {
        operateVisible = true
        mainHandler.removeCallbacks(hideOperateBar)
        operateLayout.visibility = View.VISIBLE
        mainHandler.postDelayed(
            hideOperateBar,
            OperateViewShowTime.toLong()
        )
    }

    /**
     * The popup is built once. The anchor's tag, set in init and onViewModeChanged, holds the
     * current mode and decides which of the four buttons is marked selected. If the tag is not a
     * MultiPlayerViewMode, the selection is left untouched. Any other mode clears all four.
     */
    override fun showViewModeSelectWindow(view: View) {
        if (modePopupWindow == null) {
            val contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.live_dvr_player_mode_items, null) as LinearLayout
            mode1 = contentView.findViewById(R.id.view_mode_1_btn)
            mode4 = contentView.findViewById(R.id.view_mode_4_btn)
            mode8 = contentView.findViewById(R.id.view_mode_8_btn)
            mode16 = contentView.findViewById(R.id.view_mode_16_btn)
            mode1?.setOnClickListener(this)
            mode4?.setOnClickListener(this)
            mode8?.setOnClickListener(this)
            mode16?.setOnClickListener(this)
            modePopupWindow = PopupWindow(contentView)
            modePopupWindow!!.isOutsideTouchable = true
            modePopupWindow!!.setBackgroundDrawable(BitmapDrawable(mActivity.resources, null as Bitmap?))
            modePopupWindow!!.isFocusable = true
            contentView.measure(0, 0)
            val height = contentView.measuredHeight
            val width = contentView.measuredWidth
            modePopupWindow!!.width = width
            modePopupWindow!!.height = height
        }
        val viewMode = view.tag as? MultiPlayerViewMode
        if (viewMode != null) {
            mode1?.isSelected = false
            mode4?.isSelected = false
            mode8?.isSelected = false
            mode16?.isSelected = false
            when (viewMode) {
                MultiPlayerViewMode.MODE_ONE -> {
                    mode1?.isSelected = true
                }
                MultiPlayerViewMode.MODE_FOUR -> {
                    mode4?.isSelected = true
                }
                MultiPlayerViewMode.MODE_EIGHT -> {
                    mode8?.isSelected = true
                }
                MultiPlayerViewMode.MODE_SIXTEEN -> {
                    mode16?.isSelected = true
                }
                else -> {
                }
            }
        }
        // Uses the same above-anchor placement as the more popup, but always centered, with no
        // edge correction.
        modePopupWindow?.showAsDropDown(
            view,
            (view.measuredWidth - modePopupWindow!!.width) / 2,
            -(view.measuredHeight + modePopupWindow!!.height + CommonUtils.dip2px(
                mActivity,
                8F
            ))
        )
    }

    /**
     * Both mode buttons store the mode as their tag, which showViewModeSelectWindow reads back,
     * and show its pageSize. The page counter is 1-based: current 0 with totalPage 3 shows "1/3".
     */
    override fun onViewModeChanged(viewMode: MultiPlayerViewMode, current: Int, totalPage: Int) {
        mode.tag = viewMode
        mode.text = "" + viewMode.pageSize.toString()
        horizontalMode.tag = viewMode
        horizontalMode.text = "" + viewMode.pageSize.toString()
        operationListener?.viewCountChanged()
        operationListener?.onViewModeChange(viewMode, current, totalPage)
        pageInfo.text = "${current + 1}/$totalPage"
    }

    /**
     * The whole block is skipped when no listener is set. Inside apply, showOperateView resolves
     * to the listener's member if DvrPlayerOperationListener declares one, otherwise to this
     * holder's.
     */
    override fun onPlayItemSelect(position: Int) {
        operationListener?.apply {
            onItemSelect(position)
            showOperateView()
        }
        HikStat.onEvent(16421)
    }

    override fun onItemRemove(position: Int) {
        operationListener?.onCameraRemove(position)
    }

    override fun onItemAdd(position: Int, select: Boolean) {
        operationListener?.onCameraAdd(position, select)
    }

    override fun onAllItemRemove() {
        operationListener?.onAllCameraRemove()
    }

    /**
     * Passes a mutable copy, so the listener does not get the grid's own list.
     */
    override fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int) {
        operationListener?.updateCamera(positionList.toMutableList(), selectPosition)
    }

    override fun onViewSwap(fromPosition: Int, toPosition: Int, pageSize: Int) {
        HikStat.onEvent(18128)
        operationListener?.onViewItemSwap(fromPosition, toPosition, pageSize)
    }

    /**
     * Uses the same 1-based counter format as onViewModeChanged.
     */
    override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
        HikStat.onEvent(18127)
        pageInfo.text = "${current + 1}/$totalPage"
        operationListener?.onPageSelect(current, totalPage, pageSize)
    }

    /**
     * The bar is hidden for the length of a swipe. onPageScrollEnd shows it again.
     */
    override fun onPageScrollStart() {
        hideOperateView()
    }

    /**
     * The bar comes back whether or not the page changed. The extra event is reported only when
     * left is false.
     */
    override fun onPageScrollEnd(pageChanged: Boolean, left: Boolean) {
        showOperateView()
        operationListener?.onPageScrolled(left)
        if (!left) {
            HikStat.onEvent(16420)
        }
    }

    override fun onPlayViewClick() {
        if (operateVisible) {
            hideOperateView()
        } else {
            showOperateView()
        }
    }

    override fun onPlayViewDoubleClick() {
        operationListener?.onWindowDoubleClick()
    }

    /**
     * Push-to-talk for half-duplex mode. Press shows the talking status, starts the animation and
     * reports true. Release or cancel reverses all three. Returning true consumes the button's
     * events; any other view returns false so normal handling continues.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v.id) {
            R.id.half_talk_status_btn -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        talkingStatus.visibility = View.VISIBLE
                        if (talkAnim.drawable is AnimationDrawable) {
                            (talkAnim.drawable as AnimationDrawable).start()
                        }
                        operationListener?.onTalkModeCheck(true)
                        halfTalkStatusBtn.isPressed = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        talkingStatus.visibility = View.GONE
                        (talkAnim.drawable as AnimationDrawable).stop()
                        operationListener?.onTalkModeCheck(false)
                        halfTalkStatusBtn.isPressed = false
                    }
                }
            }
            else -> return false
        }
        return true
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        operationListener?.onScale(scale, oRect, curRect)
    }

    /**
     * ButterKnife routes taps on every listed id here. The mode popup and the more popup buttons
     * are not listed; they go to onClick.
     */
    @OnClick(
        R.id.mode_btn,
        R.id.horizontal_mode_btn,
        R.id.back_btn,
        R.id.more_btn,
        R.id.full_btn,
        R.id.capture_btn,
        R.id.horizontal_capture_btn,
        R.id.horizontal_play_btn,
        R.id.horizontal_sound_btn,
        R.id.horizontal_playback_btn,
        R.id.record_btn,
        R.id.horizontal_record_btn,
        R.id.talk_btn,
        R.id.horizontal_talk_btn,
        R.id.capture_layout,
        R.id.talk_hang_up_btn,
        R.id.half_talk_close_btn,
        R.id.talk_capture_btn,
        R.id.talk_record_btn,
        R.id.zero_channel_tv,
        R.id.nvr_setting
    )
    /**
     * Each branch reports an event and forwards to the listener. Portrait and talk-bar capture and
     * record share one branch. Hang-up and half-talk close both call the same onTalkClick as the
     * talk buttons. Every tap ends by restarting the bar timer.
     */
    override fun operationClick(view: View) {
        when (view.id) {
            R.id.mode_btn, R.id.horizontal_mode_btn -> {
                HikStat.onEvent(18123)
                showViewModeSelectWindow(view)
            }
            R.id.back_btn -> {
                // The back tap reports different events in portrait and landscape before
                // forwarding.
                if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    HikStat.onEvent(18116)
                } else {
                    HikStat.onEvent(18119)
                    HikStat.onEvent(18316)
                }
                operationListener?.onBackPress()
            }
            R.id.more_btn -> {
                HikStat.onEvent(18118)
                showMoreOperateWindow(view)
            }
            R.id.full_btn -> {
                HikStat.onEvent(18117)
                operationListener?.onFullBtnClick()
                if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    HikStat.onEvent(18317)
                }
            }
            R.id.horizontal_capture_btn -> {
                operationListener?.onCaptureClick()
                HikStat.onEvent(18321)
            }
            R.id.capture_btn, R.id.talk_capture_btn -> {
                HikStat.onEvent(18121)
                operationListener?.onCaptureClick()
            }
            R.id.horizontal_record_btn -> {
                operationListener?.onRecordClick()
                HikStat.onEvent(18322)
            }
            R.id.record_btn, R.id.talk_record_btn -> {
                HikStat.onEvent(18122)
                operationListener?.onRecordClick()
            }
            R.id.horizontal_play_btn -> {
                HikStat.onEvent(18124)
                operationListener?.onPlayBtnClick()
                HikStat.onEvent(18318)
            }
            R.id.horizontal_sound_btn -> {
                HikStat.onEvent(18125)
                operationListener?.onSoundBtnClick()
                HikStat.onEvent(18319)
            }
            R.id.horizontal_playback_btn -> {
                HikStat.onEvent(18126)
                operationListener?.onPlaybackBtnClick()
            }
            R.id.talk_btn -> {
                operationListener?.onTalkClick()
                HikStat.onEvent(18359)
            }
            R.id.horizontal_talk_btn -> {
                HikStat.onEvent(18120)
                operationListener?.onTalkClick()
            }
            // Tapping the capture preview forwards to the listener. The preview still hides on its
            // own timer.
            R.id.capture_layout -> {
                HikStat.onEvent(18129)
                operationListener?.onCaptureContentImageClick()
            }
            R.id.talk_hang_up_btn, R.id.half_talk_close_btn -> {
                if (view.id == R.id.half_talk_close_btn) {
                    HikStat.onEvent(18130)
                } else {
                    HikStat.onEvent(18131)
                }
                operationListener?.onTalkClick()
            }
            R.id.zero_channel_tv -> {
                operationListener?.onZeroClick()
                HikStat.onEvent(18357)
            }
            R.id.nvr_setting -> {
                operationListener?.onNvrSettingClick()
                HikStat.onEvent(24079)
            }
        }
        showOperateView()
    }

    /**
     * Handles buttons inside the two popups. A mode tap dismisses the popup and sets the grid
     * mode. The play, sound and playback taps dismiss the more popup and forward to the listener.
     * Either way, showOperateView then restarts the bar timer.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.view_mode_1_btn) {
            modePopupWindow?.dismiss()
            multiCameraPlayLayout.setViewMode(MultiPlayerViewMode.MODE_ONE)
        } else if (id == R.id.view_mode_4_btn) {
            modePopupWindow?.dismiss()
            multiCameraPlayLayout.setViewMode(MultiPlayerViewMode.MODE_FOUR)
        } else if (id == R.id.view_mode_8_btn) {
            modePopupWindow?.dismiss()
            multiCameraPlayLayout.setViewMode(MultiPlayerViewMode.MODE_EIGHT)
        } else if (id == R.id.view_mode_16_btn) {
            modePopupWindow?.dismiss()
            multiCameraPlayLayout.setViewMode(MultiPlayerViewMode.MODE_SIXTEEN)
        } else if (id == R.id.more_play_btn) {
            HikStat.onEvent(18124)
            morePopupWindow?.dismiss()
            operationListener?.onPlayBtnClick()
        } else if (id == R.id.more_sound_btn) {
            HikStat.onEvent(18125)
            morePopupWindow?.dismiss()
            operationListener?.onSoundBtnClick()
        } else if (id == R.id.more_playback_btn) {
            morePopupWindow?.dismiss()
            operationListener?.onPlaybackBtnClick()
        }
        showOperateView()
    }

    companion object {
        /**
         * Both delays are in milliseconds.
         */
        private const val OperateViewShowTime = 5000
        private const val HideCaptureRunnableDelay = 5000
    }

    /**
     * Runs after all property initializers. bind must come first because every lateinit view below
     * depends on it. It binds against the activity, so its content view must already be set.
     * hideOperateBar must be assigned before showOperateView posts it.
     */
    init {
        ButterKnife.bind(this, mActivity)
        multiCameraPlayLayout.setOnPlayViewOperateListener(this)
        verticalPlayLayout.visibility = View.VISIBLE
        horizontalPlayLayout.visibility = View.GONE

        // The flow panel's background animates only if it is an AnimationDrawable. Any other
        // background is left as is.
        val background = flowLayout.background
        if (background != null && background is AnimationDrawable) {
            background.start()
        }

        hideCapture = Runnable { captureLayout.visibility = View.GONE }

        hideOperateBar = Runnable {
            modePopupWindow?.dismiss()
            morePopupWindow?.dismiss()
            hideOperateView()
        }
        showOperateView()
        halfTalkStatusBtn.setOnTouchListener(this)

        // Starts both mode buttons at one view with a matching tag, so the first open of the mode
        // popup marks the 1 button.
        mode.text = "1"
        mode.tag = MultiPlayerViewMode.MODE_ONE
        horizontalMode.text = "1"
        horizontalMode.tag = MultiPlayerViewMode.MODE_ONE
        // The NVR settings button is shown only when the holder was built with nvr true.
        if (nvr) {
            nvrSetting.visibility = View.VISIBLE
        } else {
            nvrSetting.visibility = View.GONE
        }
    }
}
