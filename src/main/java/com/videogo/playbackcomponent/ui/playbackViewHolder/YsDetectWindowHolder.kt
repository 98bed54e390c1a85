/*
 * A playback control overlay for detection-record video: it inflates its layout, maps a 0–100 seek
 * bar onto a cloud time window, and sets the visibility and enabled state of its buttons from
 * shared playback state. In init the holder registers itself with
 * DetectRecordActivity.playbackStaticInfo, and every state handler reads status, speed, OSD time
 * and sound from that shared object. statusChange picks one onPlayback* handler from the status
 * and speed, then always calls updateCollect. Clicks and seeks go to mListener, which comes from
 * the base class. setCloudTime must supply a positive, ordered window before seeking or OSD
 * syncing has any effect.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.detect.DetectRecordActivity
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.bus.AppBus
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.detect_play_view_holder.view.*

class YsDetectWindowHolder constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : YsPlayCtrlViewHolderBase(context, attrs, defStyleAttr), View.OnClickListener {
    @BindView(R2.id.replay_text)
    lateinit var replayText: TextView

    @BindView(R2.id.seek_time)
    lateinit var seekTime: TextView

    @BindView(R2.id.sound_button)
    lateinit var soundButton: ImageButton

    @BindView(R2.id.play_button)
    lateinit var playButton: ImageButton

    @BindView(R2.id.playback_vertical_cancel)
    lateinit var playbackVerticalCancel: TextView

    @BindView(R2.id.playback_back_text)
    lateinit var playbackBackText: TextView

    @BindView(R2.id.share_button)
    lateinit var shareButton: ImageButton

    @BindView(R2.id.drapup_button)
    lateinit var drapupButton: ImageButton

    @BindView(R2.id.fullscreen_button)
    lateinit var fullscreenButton: ImageButton

    @BindView(R2.id.collect_button)
    lateinit var collectButton: ImageButton

    @BindView(R2.id.seek_bar)
    lateinit var seekBar: SeekBar

    @BindView(R2.id.finish_area)
    lateinit var finishArea: LinearLayout

    @BindView(R2.id.playback_ctrlview_down_bg)
    lateinit var playbackCtrlviewDownBgView: View
    // Visibility that the success, pause and fast states give the share button. It is decided once
    // in init and is never recalculated afterwards.
    private var shareButtonVisibility = View.VISIBLE
    private var collectButtonVisibility = View.VISIBLE
    // Both bounds stay 0 until setCloudTime is called, and the zero guards in the seek listener
    // and updateOsdTime then turn seeking off. The values go straight into Calendar.timeInMillis,
    // so they use its millisecond unit.
    private var cloudStartTime: Long = 0
    private var cloudEndTime: Long = 0

    init {
        // Inflating with this as the root attaches the layout to this view; ButterKnife.bind then
        // fills the @BindView fields and wires the @OnClick handlers.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.detect_play_view_holder, this))
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar != null) {
                    // Skips reporting when no window is set or it is inverted, so no time is ever
                    // computed from a zero or negative span.
                    if (cloudStartTime > 0 && cloudEndTime > 0 && cloudStartTime < cloudEndTime) {
                        // Percent to time, multiplying before dividing so Long precision is kept:
                        // start 1,000,000 and end 1,060,000 at progress 25 give 60,000*25/100 +
                        // 1,000,000 = 1,015,000. fromUser is not checked, so progress set by
                        // updateOsdTime also reaches onSeekProgress.
                        mListener?.onSeekProgress((cloudEndTime - cloudStartTime) * seekBar.progress / 100 + cloudStartTime)
                        val sdf = SimpleDateFormat("HH:mm:ss")
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = (cloudEndTime - cloudStartTime) * seekBar.progress / 100 + cloudStartTime
                        // Formatted as HH:mm:ss in the device's default time zone.
                        seek_time.text = sdf.format(cal.timeInMillis)
                    }
                }
            }

            // While the thumb is dragged, the time label takes the play button's place;
            // onStopTrackingTouch swaps them back only when the window is valid.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                HikStat.onEvent(13181)
                seek_time.visibility = View.VISIBLE
                play_button.visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    if (cloudStartTime > 0 && cloudEndTime > 0 && cloudStartTime < cloudEndTime) {
                        // Reports the final position, using the same formula as onProgressChanged.
                        mListener?.onSeekEnd((cloudEndTime - cloudStartTime) * seekBar.progress / 100 + cloudStartTime)
                        seek_time.visibility = View.GONE
                        play_button.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Share is hidden when the config returns 0 or the current data is itself shared; collect
        // is hidden only in the shared case.
        if (CloudShareConfig.getCanShare() == 0 || DetectRecordActivity.playbackStaticInfo.playDataInfo.isShare) {
            shareButtonVisibility = View.GONE
        }
        if (DetectRecordActivity.playbackStaticInfo.playDataInfo.isShare) {
            collectButtonVisibility = View.GONE
        }
        // isYX overrides both earlier checks and hides share and collect.
        if (AppBus.isYX()){
            shareButtonVisibility = View.GONE
            collectButtonVisibility = View.GONE
        }
        DetectRecordActivity.playbackStaticInfo.addVMListener(this)
    }

    // Stores the bounds without validating them; a zero or inverted pair leaves seeking and OSD
    // syncing inactive.
    fun setCloudTime(startTime: Long, endTime: Long) {
        cloudStartTime = startTime
        cloudEndTime = endTime
    }

    // Only ever disables collect, and only for cloud playback with videoType 1 while collect isn't
    // hidden. Because statusChange calls this after its handler, it overrides the re-enable done
    // in onPlaybackSuccess and onPlaybackPause.
    override fun updateCollect() {
        if (collectButtonVisibility != View.GONE && DetectRecordActivity.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK && DetectRecordActivity.playbackStaticInfo.videoType == 1) {
            collect_button.isEnabled = false
        }
    }
    // This layout has no speed control, so the PlaybackStart branch of statusChange gets nothing
    // from this call.
    override fun setPlaybackSpeedEnum() {
    }

    // Landscape shows the device-name back text instead of the vertical cancel; setVerticalVisible
    // does the reverse.
    fun setLandVisible() {
        playback_vertical_cancel.visibility = View.GONE
        playback_back_text.visibility = View.VISIBLE
    }

    fun setLandAllScreen() {
        // The landscape setter clears the fullscreen button's selected state, and
        // setVerticalAllScreen sets it.
        fullscreen_button.isSelected = false
    }

    fun setVerticalVisible() {
        playback_vertical_cancel.visibility = View.VISIBLE
        playback_back_text.visibility = View.GONE
    }

    fun setVerticalAllScreen() {
        fullscreen_button.isSelected = true
    }

    // Inverse of the seek mapping: OSD 1,015,000 in the window 1,000,000–1,060,000 gives
    // 15,000*100/60,000 = 25. Times outside the window are ignored, and so is a zero-length
    // window, which avoids dividing by zero.
    override fun updateOsdTime() {
        val osdTime = DetectRecordActivity.playbackStaticInfo.osdTime
        if (osdTime > cloudEndTime || osdTime < cloudStartTime || cloudEndTime == cloudStartTime) {
            return
        }
        val progress = ((osdTime - cloudStartTime) * 100 / (cloudEndTime - cloudStartTime)).toInt()
        seek_bar.progress = progress
    }

    // Share and collect become INVISIBLE rather than GONE, so they keep their layout space.
    override fun onPlaybackStop() {
        play_button.isSelected = false
        play_button.visibility = View.VISIBLE
        sound_button.visibility = View.VISIBLE
        sound_button.isEnabled = true
        share_button.visibility = View.INVISIBLE
        collect_button.visibility = View.INVISIBLE
        if (fullscreen_button.visibility == View.INVISIBLE) {
            fullscreen_button.visibility = View.VISIBLE
        }
        seek_time.visibility = View.GONE
    }

    // Play shows as not selected; share and collect return to the visibility chosen in init and
    // are enabled again.
    override fun onPlaybackPause() {
        play_button.isSelected = false
        play_button.visibility = View.VISIBLE
        sound_button.visibility = View.VISIBLE
        sound_button.isEnabled = true
        // always true here
        if (PlaybackType.CLOUD_PLAYBACK == PlaybackType.CLOUD_PLAYBACK) {
            share_button.visibility = shareButtonVisibility
            share_button.isEnabled = true

            collect_button.visibility = collectButtonVisibility
            collect_button.isEnabled = true
        } else {
            share_button.visibility = View.GONE

            collect_button.visibility = View.GONE
        }

        if (fullscreen_button.visibility == View.INVISIBLE) {
            fullscreen_button.visibility = View.VISIBLE
        }
    }

    // Chooses the background drawable from the shared soundOpen flag.
    override fun setSoundButton() {
        val isSound = DetectRecordActivity.playbackStaticInfo.soundOpen
        if (isSound) {
            sound_button.setBackgroundResource(R.drawable.sound_btn_selector)
        } else if (!isSound) {
            sound_button.setBackgroundResource(R.drawable.unsound_btn_select)
        }
    }

    override fun statusChange() {
        // In Pause and Success, any speed other than PLAY_RATE_0 goes to onPlayFast instead.
        // Password and Tips share one handler, and every other status changes nothing except
        // through updateCollect.
        when (DetectRecordActivity.playbackStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
                setSoundButton()
                setPlaybackSpeedEnum()
            }
            PlaybackStatus.PlaybackPause -> {
                if (DetectRecordActivity.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackPause()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackStop -> {
                onPlaybackStop()
            }
            PlaybackStatus.PlaybackFinish -> {
                onPlaybackFinish()
            }
            PlaybackStatus.PlaybackFailed -> {
                onPlaybackFailed()
            }
            PlaybackStatus.PlaybackSuccess -> {
                if (DetectRecordActivity.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackSuccess()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackPassword -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackTips -> {
                onPlaybackCommonException()
            }
            else -> {}
        }
        updateCollect()
    }

    // Unlike onPlaybackFailed, this also hides the seek bar, which only onPlaybackSuccess shows
    // again.
    override fun onPlaybackCommonException() {
        play_button.visibility = View.INVISIBLE
        sound_button.visibility = View.INVISIBLE

        share_button.visibility = View.INVISIBLE
        collect_button.visibility = View.INVISIBLE
        // Fullscreen flips only from VISIBLE, so a GONE set by updateFullScreenStatus stays GONE;
        // the handlers that restore it likewise act only on INVISIBLE.
        if (fullscreen_button.visibility == View.VISIBLE) {
            fullscreen_button.visibility = View.INVISIBLE
        }
        seek_time.visibility = View.GONE
        seek_bar.visibility = View.GONE
    }

    // Hides the finish area and controls, but leaves the seek bar's visibility unchanged.
    override fun onPlaybackFailed() {
        finish_area.visibility = View.GONE
        play_button.isSelected = false
        play_button.visibility = View.INVISIBLE
        sound_button.visibility = View.INVISIBLE

        share_button.visibility = View.INVISIBLE
        collect_button.visibility = View.INVISIBLE

        if (fullscreen_button.visibility == View.VISIBLE) {
            fullscreen_button.visibility = View.INVISIBLE
        }
        seek_time.visibility = View.GONE
    }

    // Shows the finish area and hides the seek bar and every control.
    override fun onPlaybackFinish() {
        finish_area.visibility = View.VISIBLE
        play_button.visibility = View.INVISIBLE
        sound_button.visibility = View.INVISIBLE

        share_button.visibility = View.INVISIBLE
        collect_button.visibility = View.INVISIBLE

        if (fullscreen_button.visibility == View.VISIBLE) {
            fullscreen_button.visibility = View.INVISIBLE
        }
        seek_time.visibility = View.GONE
        seek_bar.visibility = View.GONE
    }

    // Shows the seek bar again after onPlaybackFinish or onPlaybackCommonException has hidden it.
    override fun onPlaybackSuccess() {
        //设置正在播放的标志
        finish_area.visibility = View.GONE
        play_button.isSelected = true
        play_button.visibility = View.VISIBLE
        sound_button.visibility = View.VISIBLE
        sound_button.isEnabled = true
        // always true here
        if (PlaybackType.CLOUD_PLAYBACK == PlaybackType.CLOUD_PLAYBACK) {
            share_button.visibility = shareButtonVisibility
            share_button.isEnabled = true

            collect_button.visibility = collectButtonVisibility
            collect_button.isEnabled = true
        } else {
            share_button.visibility = View.GONE

            collect_button.visibility = View.GONE
        }

        if (fullscreen_button.visibility == View.INVISIBLE) {
            fullscreen_button.visibility = View.VISIBLE
        }
        seek_bar.visibility = View.VISIBLE
    }

    // Controls stay visible, but sound, share and collect are disabled at non-normal speed. Play
    // shows as selected only for Start or Success, so a Pause at a fast speed reaches here with
    // play not selected.
    override fun onPlayFast() {
        //这里可能是正在播放，也可能是暂停后的回放在缓冲中
        play_button.isSelected = DetectRecordActivity.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackStart || DetectRecordActivity.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackSuccess
        play_button.visibility = View.VISIBLE
        sound_button.visibility = View.VISIBLE
        sound_button.isEnabled = false
        // always true here
        if (PlaybackType.CLOUD_PLAYBACK === PlaybackType.CLOUD_PLAYBACK) {
            share_button.visibility = shareButtonVisibility
            share_button.isEnabled = false

            collect_button.visibility = collectButtonVisibility
            collect_button.isEnabled = false
        } else {
            share_button.visibility = View.GONE

            collect_button.visibility = View.GONE
        }

        if (fullscreen_button.visibility == View.INVISIBLE) {
            fullscreen_button.visibility = View.VISIBLE
        }
    }

    // Hides the controls while playback starts and resets sound to enabled; onPlaybackSuccess or
    // onPlayFast later shows them.
    override fun onPlaybackStart() {
        finish_area.visibility = View.GONE
        //设置开始的UI
        play_button.isSelected = true
        play_button.visibility = View.INVISIBLE
        sound_button.visibility = View.INVISIBLE
        sound_button.isEnabled = true
        share_button.visibility = View.INVISIBLE

        collect_button.visibility = View.INVISIBLE

        if (fullscreen_button.visibility == View.INVISIBLE) {
            fullscreen_button.visibility = View.VISIBLE
        }
    }

    override fun setDeviceName(deviceName: String?) {
        // A null name sets null on the TextView.
        playback_back_text.text = deviceName
    }

    @OnClick(R2.id.replay_text)
    fun onReplay(v: View?) {
        // Forwards to the listener only; no stat event is sent for replay.
        mListener?.onReplay()
    }

    @OnClick(R2.id.playback_vertical_cancel)
    fun onClose(v: View?) {
        HikStat.onEvent(13177)
        mListener?.onClose()
    }

    // Every bound click first goes to mListener, then a stat event is chosen by id. The drapup
    // event depends on isSelected at click time, which onDrapUp sets.
    @OnClick(R2.id.sound_button, R2.id.play_button, R2.id.playback_back_text, R2.id.collect_button, R2.id.share_button, R2.id.fullscreen_button, R2.id.drapup_button)
    override fun onClick(v: View?) {
        mListener?.onClick(v)
        when (v?.id) {
            R.id.collect_button -> HikStat.onEvent(13178)
            R.id.share_button -> HikStat.onEvent(13179)
            R.id.sound_button -> HikStat.onEvent(13180)
            R.id.play_button -> HikStat.onEvent(13182)
            R.id.drapup_button ->  HikStat.onEvent(if (v!!.isSelected) 13185 else 13184)
            R.id.playback_back_text -> HikStat.onEvent(13330)
            R.id.fullscreen_button -> HikStat.onEvent(13331)
        }
    }

    // statusChange sends PlaybackPassword to onPlaybackCommonException, not to this method; this
    // one also clears play's selected state but leaves the seek views alone.
    override fun onPasswordError() {
        play_button.isSelected = false
        play_button.visibility = View.INVISIBLE
        sound_button.visibility = View.INVISIBLE

        share_button.visibility = View.INVISIBLE
        collect_button.visibility = View.INVISIBLE
        if (fullscreen_button.visibility == View.VISIBLE) {
            fullscreen_button.visibility = View.INVISIBLE
        }
    }

    override fun onDrapUp(up: Boolean) {
        // Sets the selected state that onClick reads to choose the drapup event.
        drapup_button.isSelected = up
    }

    // Exactly one of drapup and fullscreen is visible; the other is GONE, and the state handlers
    // don't bring back a GONE fullscreen button.
    override fun updateFullScreenStatus() {
        if (DetectRecordActivity.playbackStaticInfo.hasFullScreen) {
            drapup_button.visibility = View.GONE
            fullscreen_button.visibility = View.VISIBLE
        } else {
            drapup_button.visibility = View.VISIBLE
            fullscreen_button.visibility = View.GONE
        }
    }
}
