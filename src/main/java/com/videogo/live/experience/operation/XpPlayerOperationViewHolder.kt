/*
 * Binds the experience player's portrait and landscape control views to an Activity with
 * ButterKnife, then keeps their look in step with state pushed in by the caller: which operations
 * exist and their status, sound, play state, orientation and title. The list form of
 * updateOperationStatus puts the incoming operations in a map keyed by type, shows or hides each
 * control, and passes each present entry to the single-item form, which sets enabled, selected and
 * background states. Clicks on the bound buttons go to one listener set through
 * setOperationListener and are dropped until it is set. A capture preview fades in and is hidden
 * later by a runnable posted on a lazily created handler, which releaseView cancels.
 */
package com.videogo.live.experience.operation

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.widget.ratioview.RatioDatumMode
import com.videogo.widget.ratioview.RatioRelativeLayout

/**
 * Operation view holder of the experience player screen.
 */
class XpPlayerOperationViewHolder(private val mActivity: Activity) : XpOperationViewHolder {
    /**
     * Ratio layout holding the player area; changeScreen gives it a 16:9 width-based ratio in
     * portrait and passes 0, 0 in landscape.
     */
    @BindView(R2.id.content)
    lateinit var content: RatioRelativeLayout
    /**
     * Visible only in portrait; changeScreen hides it in landscape.
     */
    @BindView(R2.id.title_layout)
    lateinit var titleLayout: View
    @BindView(R2.id.play_btn)
    lateinit var playBtn: View
    @BindView(R2.id.horizontal_play)
    lateinit var horizontalPlay: View
    @BindView(R2.id.horizontal_sound)
    lateinit var horizontalSound: View
    @BindView(R2.id.sound_btn)
    lateinit var soundBtn: View
    @BindView(R2.id.preview_back)
    lateinit var previewBack: View
    @BindView(R2.id.horizontal_back_btn)
    lateinit var horizontalBackBtn: View
    @BindView(R2.id.full_btn)
    lateinit var fullBtn: View
    @BindView(R2.id.capture_btn)
    lateinit var capture: View
    @BindView(R2.id.record_btn)
    lateinit var record: View
    @BindView(R2.id.ptz_btn)
    lateinit var ptz: View
    @BindView(R2.id.privacy_btn)
    lateinit var privacy: View
    @BindView(R2.id.microscope_btn)
    lateinit var microscope: View
    @BindView(R2.id.talk_btn)
    lateinit var talk: View
    @BindView(R2.id.alarm_btn)
    lateinit var alarm: View
    /**
     * Portrait fish-eye control, paired with horizontalFec; both are shown only when the list
     * holds a FISH_EYE or HORIZONTAL_PANORAMIC entry, and their backgrounds follow fecCorrect.
     */
    @BindView(R2.id.fec_btn)
    lateinit var fec: View

    @BindView(R2.id.device_buy)
    lateinit var deviceBuy: View

    @BindView(R2.id.player_title)
    lateinit var playerTitle: TextView

    @BindView(R2.id.capture_layout)
    lateinit var captureLayout: FrameLayout

    @BindView(R2.id.capture_content)
    lateinit var captureContent: ImageView

    @BindView(R2.id.capture_watermark)
    lateinit var captureWatermark: ImageView
    @BindView(R2.id.playback_btn)
    lateinit var playback: View
    @BindView(R2.id.horizontal_video)
    lateinit var horizontalVideo: View
    @BindView(R2.id.horizontal_photo)
    lateinit var horizontalPhoto: View
    @BindView(R2.id.horizontal_alarm)
    lateinit var horizontalAlarm: View
    @BindView(R2.id.horizontal_ptz)
    lateinit var horizontalPtz: View
    @BindView(R2.id.horizontal_talk)
    lateinit var horizontalTalk: View
    @BindView(R2.id.message)
    lateinit var message: View
    @BindView(R2.id.horizontal_fec)
    lateinit var horizontalFec: View
    /**
     * Shown only when the list holds a FLOW_STATISTIC entry; enabled unless that entry is DISABLE.
     */
    @BindView(R2.id.passenger)
    lateinit var passenger: View

    /**
     * Handler() with no Looper binds to the looper of the thread that first reads this property,
     * which happens in showCaptureView or releaseView.
     */
    private val mainHandler by lazy { Handler() }
    /**
     * Kept as one Runnable instance so removeCallbacks in showCaptureView can cancel a hide that
     * is still pending from an earlier preview.
     */
    private val hideCapture = Runnable { captureLayout.visibility = View.GONE }
    /**
     * Built once on the first preview and reused for every later one.
     */
    private var captureAnimation: AlphaAnimation? = null
    /**
     * Null until setOperationListener is called; operationClick returns at once while it is null.
     */
    private var listener: XpPlayerOperationListener? = null

    init {
        // Fills every @BindView field and wires the @OnClick ids by looking them up in the
        // Activity's views, so the layout must already be set; any method that reads a lateinit
        // field before this runs throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, mActivity)
    }

    /**
     * Each branch ends in return, so only the branch matching operationType runs; a type with no
     * branch here leaves every view unchanged.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        if (operationInfo.operationType === OperationType.HORIZONTAL_PANORAMIC) {
            // For panoramic devices only fecCorrect 8 and 3 pick a background; any other value
            // keeps the previous background but still updates the enabled state below.
            if (operationInfo.fecCorrect == 8) {
                fec.setBackgroundResource(R.drawable.live_play_fec_fisheye_selector)
                horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_normal_selector)
            } else if (operationInfo.fecCorrect == 3) {
                fec.setBackgroundResource(R.drawable.live_play_fec_360_selector)
                horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_360_selector)
            }
            // Only DISABLE turns the pair off; REQUESTING, OPERATING and any other status leave
            // both enabled.
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                fec.isEnabled = false
                horizontalFec.isEnabled = false
            } else {
                fec.isEnabled = true
                horizontalFec.isEnabled = true
            }
            // Passes the raw mode on; this class's changeLayoutFecMode has an empty body, so here
            // the call changes nothing.
            changeLayoutFecMode(operationInfo.fecCorrect)
            return
        }
        if (operationInfo.operationType === OperationType.FISH_EYE) {
            // Fish-eye devices map 2, 1, 0 and -1 to four backgrounds, e.g. fecCorrect 1 gives
            // both controls the 180 drawables; any other value keeps the previous backgrounds.
            when (operationInfo.fecCorrect) {
                2 -> {
                    //360 FEC
                    fec.setBackgroundResource(R.drawable.live_play_fec_360_selector)
                    horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_360_selector)
                }
                1 -> {
                    // 180 FEC
                    fec.setBackgroundResource(R.drawable.live_play_fec_180_selector)
                    horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_180_selector)
                }
                0 -> {
                    //PTZ模式 FEC
                    fec.setBackgroundResource(R.drawable.live_play_fec_ptz_selector)
                    horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_ptz_selector)
                }
                -1 -> {
                    // fisheye
                    fec.setBackgroundResource(R.drawable.live_play_fec_fisheye_selector)
                    horizontalFec.setBackgroundResource(R.drawable.live_play_full_fec_normal_selector)
                }
            }
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                fec.isEnabled = false
                horizontalFec.isEnabled = false
            } else {
                fec.isEnabled = true
                horizontalFec.isEnabled = true
            }
            changeLayoutFecMode(operationInfo.fecCorrect)
            return
        }
        if (operationInfo.operationType === OperationType.PRIVACY) {
            // Selection mirrors switchOn, and the button is disabled both when DISABLE and while
            // REQUESTING.
            privacy.isSelected = operationInfo.switchOn
            privacy.isEnabled = operationInfo.operationStatus !== OperationStatus.DISABLE &&
                    operationInfo.operationStatus !== OperationStatus.REQUESTING
            return
        }
        if (operationInfo.operationType === OperationType.CAPTURE) {
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                capture.isEnabled = false
                horizontalPhoto.isEnabled = false
            } else {
                capture.isEnabled = true
                horizontalPhoto.isEnabled = true
            }
            return
        }
        if (operationInfo.operationType === OperationType.RECORD) {
            // Three states: OPERATING shows record selected and enabled, DISABLE shows it
            // unselected and disabled, and any other status shows it enabled but unselected;
            // horizontalVideo always gets the same pair of flags.
            if (operationInfo.operationStatus === OperationStatus.OPERATING) {
                record.isSelected = true
                record.isEnabled = true

                horizontalVideo.isEnabled = true
                horizontalVideo.isSelected = true
            } else if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                record.isSelected = false
                record.isEnabled = false

                horizontalVideo.isEnabled = false
                horizontalVideo.isSelected = false
            } else {
                record.isSelected = false
                record.isEnabled = true

                horizontalVideo.isEnabled = true
                horizontalVideo.isSelected = false
            }
            return
        }
        if (operationInfo.operationType === OperationType.PLAY_BACK) {
            // Only the portrait playback button exists, so there is no landscape view to update.
            playback.isEnabled = operationInfo.operationStatus !== OperationStatus.DISABLE
            return
        }
        if (operationInfo.operationType === OperationType.TALK) {
            when {
                // Disabled while DISABLE or REQUESTING; the OPERATING and else branches both
                // enable, so any other status leaves the pair enabled.
                operationInfo.operationStatus === OperationStatus.DISABLE || operationInfo.operationStatus === OperationStatus.REQUESTING -> {
                    talk.isEnabled = false
                    horizontalTalk.isEnabled = false
                }
                operationInfo.operationStatus === OperationStatus.OPERATING -> {
                    talk.isEnabled = true
                    horizontalTalk.isEnabled = true
                }
                else -> {
                    talk.isEnabled = true
                    horizontalTalk.isEnabled = true
                }
            }
            return
        }
        if (operationInfo.operationType === OperationType.PTZ) {
            when {
                // Same rule as TALK: only DISABLE or REQUESTING disables the portrait and
                // landscape PTZ buttons.
                operationInfo.operationStatus === OperationStatus.DISABLE || operationInfo.operationStatus === OperationStatus.REQUESTING -> {
                    ptz.isEnabled = false
                    horizontalPtz.isEnabled = false
                }
                operationInfo.operationStatus === OperationStatus.OPERATING -> {
                    ptz.isEnabled = true
                    horizontalPtz.isEnabled = true
                }
                else -> {
                    ptz.isEnabled = true
                    horizontalPtz.isEnabled = true
                }
            }
            return
        }
        if (operationInfo.operationType === OperationType.ALARM) {
            // Selection and enabled state are worked out apart: OPERATING gives selected and
            // enabled, DISABLE gives unselected and disabled, and any other status gives
            // unselected but enabled.
            if (operationInfo.operationStatus === OperationStatus.OPERATING) {
                alarm.isSelected = true
                horizontalAlarm.isSelected = true
            } else {
                alarm.isSelected = false
                horizontalAlarm.isSelected = false
            }
            if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                alarm.isEnabled = false
                horizontalAlarm.isEnabled = false
            } else {
                alarm.isEnabled = true
                horizontalAlarm.isEnabled = true
            }
            return
        }
        if (operationInfo.operationType === OperationType.LEAVE_MESSAGE) {
            // Only DISABLE turns the message control off.
            message.isEnabled =
                    operationInfo.operationStatus !== OperationStatus.DISABLE
            return
        }
        if (operationInfo.operationType === OperationType.FLOW_STATISTIC) {
            passenger.isEnabled = operationInfo.operationStatus !== OperationStatus.DISABLE
            return
        }
        if (operationInfo.operationType === OperationType.MICROSCOPE) {
            // Last branch, so it has no return; only DISABLE disables the button.
            microscope.isEnabled = operationInfo.operationStatus !== OperationStatus.DISABLE
        }
    }

    /**
     * true means portrait: show the title bar and fix the content to 16:9 from its width; false
     * hides the title and passes 0, 0 to the ratio layout.
     */
    override fun changeScreen(vertical: Boolean) {
        if (vertical) {
            titleLayout.visibility = View.VISIBLE
            content.setRatio(RatioDatumMode.DATUM_WIDTH, 16f, 9f)
        } else {
            titleLayout.visibility = View.GONE
            content.setRatio(RatioDatumMode.DATUM_WIDTH, 0f, 0f)
        }
    }

    override fun changeLayoutRatio(width: Int, height: Int) {

    }

    override fun clearPopupWindow() {

    }

    override fun releaseView() {
        // Drops every pending post on the handler, including a scheduled hideCapture, so no
        // preview hide runs after release; if the handler was never used, reading it here creates
        // it first.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Swaps the backgrounds of both the portrait and landscape sound buttons; there is no other
     * state kept for sound.
     */
    override fun updateSoundStatus(open: Boolean) {
        if (open) {
            soundBtn.setBackgroundResource(R.drawable.live_vertical_preview_sound_selector)

            horizontalSound.setBackgroundResource(R.drawable.live_play_full_soundon_btn_selector)
        } else {
            soundBtn.setBackgroundResource(R.drawable.live_vertical_preview_unsound_selector)

            horizontalSound.setBackgroundResource(R.drawable.live_play_full_soundoff_btn_selector)
        }
    }

    override fun playStatusChanged(playStatus: PlayStatus) {
        // STATUS_START and STATUS_PLAY both show the stop icon; every other status shows the play
        // icon.
        if (playStatus === PlayStatus.STATUS_START || playStatus === PlayStatus.STATUS_PLAY) {
            playBtn.setBackgroundResource(R.drawable.live_vertical_preview_stop_selector)
            horizontalPlay.setBackgroundResource(R.drawable.live_play_full_stop_selector)
        } else {
            playBtn.setBackgroundResource(R.drawable.live_vertical_preview_play_selector)
            horizontalPlay.setBackgroundResource(R.drawable.live_play_full_play_selector)
        }
    }



    /**
     * Only these ids reach operationClick; the landscape play, sound, photo, video, PTZ, talk,
     * alarm and fec views and the message and passenger views are not in this list.
     */
    @OnClick(R2.id.play_btn, R2.id.sound_btn, R2.id.full_btn
            , R2.id.preview_back, R2.id.horizontal_back_btn, R2.id.device_buy
            , R2.id.capture_btn, R2.id.record_btn, R2.id.capture_layout
            , R2.id.ptz_btn, R2.id.privacy_btn, R2.id.microscope_btn
            , R2.id.talk_btn, R2.id.alarm_btn, R2.id.playback_btn, R2.id.fec_btn)
    override fun operationClick(view: View) {
        // Returns before the when block when no listener has been set, so the capture_layout
        // branch does not hide the preview in that case.
        if(listener == null){
            return
        }
        // Each branch calls exactly one listener method; fec_btn always reports FISH_EYE, even
        // when the list update took its state from a HORIZONTAL_PANORAMIC entry.
        when(view.id){
            R.id.play_btn->{
                listener?.onPlayBtnClick()
            }
            R.id.sound_btn->{
                listener?.onSoundBtnClick()
            }
            // Portrait and landscape back buttons share one callback.
            R.id.preview_back,R.id.horizontal_back_btn->{
                listener?.onBackPress()
            }
            R.id.full_btn->{
                listener?.onFullBtnClick()
            }
            R.id.device_buy -> {
                listener?.onBuyBtnClick()
            }
            R.id.capture_btn->{
                listener?.onOperationClick(OperationType.CAPTURE)
            }
            R.id.record_btn->{
                listener?.onOperationClick(OperationType.RECORD)
            }
            R.id.capture_layout->{
                // Hides the preview before telling the listener; a hideCapture still pending later
                // sets GONE again, which changes nothing.
                captureLayout.visibility = View.GONE
                listener?.onCaptureContentImageClick()
            }
            R.id.ptz_btn->{
                listener?.onOperationClick(OperationType.PTZ)
            }
            R.id.privacy_btn->{
                listener?.onOperationClick(OperationType.PRIVACY)
            }
            R.id.microscope_btn->{
                listener?.onOperationClick(OperationType.MICROSCOPE)
            }
            R.id.talk_btn->{
                listener?.onOperationClick(OperationType.TALK)
            }
            R.id.alarm_btn->{
                listener?.onOperationClick(OperationType.ALARM)
            }
            R.id.playback_btn->{
                listener?.onOperationClick(OperationType.PLAY_BACK)
            }
            R.id.fec_btn->{
                listener?.onOperationClick(OperationType.FISH_EYE)
            }
        }
    }

    /**
     * isCapture true hides the watermark and false shows it. Any pending hide is cancelled first,
     * so each call restarts the 5000 ms window: a capture at 0 s and another at 3 s leaves the
     * preview up until 8 s.
     */
    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
        if (captureAnimation == null) {
            // Fades from fully transparent to opaque over 300 ms each time the preview is shown.
            captureAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 300L
            }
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
        mainHandler.postDelayed(hideCapture, 5000)
    }

    /**
     * Putting entries in the map means a later entry of the same type replaces an earlier one; the
     * controls are then updated in the fixed order below, not in list order.
     */
    override fun updateOperationStatus(list: List<OperationInfo>) {
        val map = ArrayMap<OperationType, OperationInfo>()
        for (info in list) {
            map[info.operationType] = info
        }
        //FEC
        val fecInfo = map[OperationType.FISH_EYE]
                ?: map[OperationType.HORIZONTAL_PANORAMIC]
        // FISH_EYE wins over HORIZONTAL_PANORAMIC when both are present, because the elvis only
        // reads the second key when the first is missing.
        if (null != fecInfo) {
            // The tag always holds the FISH_EYE entry, so it is null when only a panoramic entry
            // was sent.
            fec.tag = map[OperationType.FISH_EYE]
            horizontalFec.tag = map[OperationType.FISH_EYE]
            fec.visibility = View.VISIBLE
            horizontalFec.visibility = View.VISIBLE
            updateOperationStatus(fecInfo)
        } else {
            fec.visibility = View.GONE
            horizontalFec.visibility = View.GONE
        }
        // Only a portrait view exists for leaving messages, so just that one is shown or hidden.
        val info = map[OperationType.LEAVE_MESSAGE]
        if (null != info) {
            message.visibility = View.VISIBLE
            updateOperationStatus(info)
        } else {
            message.visibility = View.GONE
        }
        //ALARM
        val info6 = map[OperationType.ALARM]
        if (null != info6) {
            alarm.visibility = View.VISIBLE
            horizontalAlarm.visibility = View.VISIBLE
            updateOperationStatus(info6)
        } else {
            alarm.visibility = View.GONE
            horizontalAlarm.visibility = View.GONE
        }
        //TALK
        val info5 = map[OperationType.TALK]
        if (null != info5) {
            talk.visibility = View.VISIBLE
            horizontalTalk.visibility = View.VISIBLE
            updateOperationStatus(info5)
        } else {
            talk.visibility = View.GONE
            horizontalTalk.visibility = View.GONE
        }
        //PRIVACY
        val info4 = map[OperationType.PRIVACY]
        if (null != info4) {
            privacy.visibility = View.VISIBLE
            updateOperationStatus(info4)
        } else {
            privacy.visibility = View.GONE
        }
        //CAPTURE
        val info10 = map[OperationType.CAPTURE]
        if (null != info10) {
            capture.visibility = View.VISIBLE
            horizontalPhoto.visibility = View.VISIBLE
            updateOperationStatus(info10)
        } else {
            capture.visibility = View.GONE
            horizontalPhoto.visibility = View.GONE
        }
        //RECORD
        val info9 = map[OperationType.RECORD]
        if (null != info9) {
            record.visibility = View.VISIBLE
            horizontalVideo.visibility = View.VISIBLE
            updateOperationStatus(info9)
        } else {
            record.visibility = View.GONE
            horizontalVideo.visibility = View.GONE
        }
        //PLAY_BACK
        val info7 = map[OperationType.PLAY_BACK]
        if (null != info7) {
            playback.visibility = View.VISIBLE
            updateOperationStatus(info7)
        } else {
            playback.visibility = View.GONE
        }
        //PTZ
        val info8 = map[OperationType.PTZ]
        if (null != info8) {
            ptz.visibility = View.VISIBLE
            horizontalPtz.visibility = View.VISIBLE
            updateOperationStatus(info8)
        } else {
            ptz.visibility = View.GONE
            horizontalPtz.visibility = View.GONE
        }
        //PASSENGER
        val info11 = map[OperationType.FLOW_STATISTIC]
        if (null != info11) {
            passenger.visibility = View.VISIBLE
            updateOperationStatus(info11)
        } else {
            passenger.visibility = View.GONE
        }
        //MICROSCOPE
        val info12 = map[OperationType.MICROSCOPE]
        if (null != info12) {
            microscope.visibility = View.VISIBLE
            updateOperationStatus(info12)
        } else {
            microscope.visibility = View.GONE
        }
        //ENLARGE
        val info13 = map[OperationType.ENLARGE]
        if (null != info13) {
            updateOperationStatus(info13)
        }
    }

    override fun changeLayoutFecMode(correctMode: Int) {

    }

    override fun setOperationListener(operationListener: XpPlayerOperationListener) {
        // Replaces any earlier listener; there is no call here that clears it back to null.
        listener = operationListener
    }

    override fun updateFlowInfo(speed: Long, flowCount: Long) {

    }

    override fun updateTitle(title: String) {
        // Sets the title text shown in the portrait title bar.
        playerTitle.text = title
    }
}
