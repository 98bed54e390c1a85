/*
 * Playback control overlay for one cloud-space video file, with back, share, more, sound and
 * fullscreen buttons plus a progress seekbar. Each button click and each seek gesture goes to the
 * listener held in the base class. The duration is the file's stop time minus its start time,
 * fixed at construction. The seekbar works in percent of that duration, and a seek is turned back
 * into an absolute time by adding the start time. The view registers itself with the shared play
 * info through addVMListener, and the base class routes its callbacks into updateOsdTime,
 * setSoundButton and statusChange.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.videogo.back.R
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.cloudSpace.CloudSpacePlayStaticInfo
import com.videogo.util.EZDateFormat
import kotlinx.android.synthetic.main.cloudspace_playctrlview_layout.*

class CloudSpacePlayVideoCtrlView(playStaticInfo: CloudSpacePlayStaticInfo, context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0
): CloudSpacePlayViewCtrlBase(context, attrs, defStyleAttr), View.OnClickListener {
    val mPlayStaticInfo: CloudSpacePlayStaticInfo = playStaticInfo
    // Duration in milliseconds, reset to 1 when the stop time is not after the start time so the
    // percent math in updateOsdTime never divides by zero.
    private var totalTime:Long = 1
    // True only during a user drag, so onProgressChanged ignores the progress values that
    // updateOsdTime sets.
    private var isSeeking = false

    init {
        LayoutInflater.from(context).inflate(R.layout.cloudspace_playctrlview_layout, this)
        back_btn.setOnClickListener(this)
        share_btn.setOnClickListener(this)
        more_btn.setOnClickListener(this)
        sound_button.setOnClickListener(this)
        fullscreen_button.setOnClickListener(this)
        // Example: start 10000 and stop 70000 give 60000 ms, and the right label shows 60 seconds.
        totalTime = mPlayStaticInfo.cloudSpaceFile.videoStopTime - mPlayStaticInfo.cloudSpaceFile.videoStartTime
        if (totalTime > 0) {
            portrait_righttime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime / 1000).toInt())
        }else {
            totalTime = 1
        }
        portrait_seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                if (!isSeeking) return
                if (null == seekBar || totalTime <= 0) return
                // Multiplying before dividing keeps integer precision; with 60000 ms at progress
                // 25 this gives 60000*25/100/1000 = 15 seconds.
                portrait_lefttime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime * seekBar.progress / 100 / 1000).toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
                mListener?.onSeekStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                if (null == seekBar || totalTime <= 0) return
                // Converts percent back to an absolute time; with start 10000, 60000*25/100 +
                // 10000 = 25000.
                mListener?.onSeekEnd(totalTime * seekBar.progress / 100 + mPlayStaticInfo.cloudSpaceFile.videoStartTime)
                portrait_lefttime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime * seekBar.progress / 100 / 1000).toInt())
            }
        })
        mPlayStaticInfo.addVMListener(this)
        // Draws the sound button from the current sound state before any change callback arrives.
        setSoundButton()
    }

    fun hideProgress(){
        seekbar_layout.visibility = GONE
    }

    override fun onClick(v: View?) {
        mListener?.onClick(v)
    }

    fun onPlaybackPause(){

    }

    fun onPlaybackStop(){
        sound_button.isEnabled = true
    }

    fun onPlaybackStart(){
        sound_button.isEnabled = true
    }

    fun onPlaybackSuccess() {
        sound_button.isEnabled = true
    }

    fun onPlaybackFailed(){

    }

    fun onPlaybackCommonException() {

    }

    fun onPlaybackFinish() {

    }


    // Picks the drawable and the selected flag from soundOpen, so the button mirrors the shared
    // state.
    override fun setSoundButton() {
        val soundOpen = mPlayStaticInfo.soundOpen
        if (soundOpen) {
            sound_button.setBackgroundResource(R.drawable.sound_btn_selector)
            sound_button.isSelected = true
        } else if (!soundOpen) {
            sound_button.setBackgroundResource(R.drawable.unsound_btn_select)
            sound_button.isSelected = false
        }
    }

    // Maps the shared playback status to the local hooks; Finish, Tips and Password all take the
    // common exception path.
    override fun statusChange() {
        when(mPlayStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
            }
            PlaybackStatus.PlaybackSuccess ->{
                onPlaybackSuccess()
            }
            PlaybackStatus.PlaybackFailed ->{
                onPlaybackFailed()
            }
            PlaybackStatus.PlaybackStop ->{
                onPlaybackStop()
            }
            PlaybackStatus.PlaybackPause ->{
                onPlaybackPause()
            }
            PlaybackStatus.PlaybackFinish, PlaybackStatus.PlaybackTips, PlaybackStatus.PlaybackPassword->{
                onPlaybackCommonException()
            }
            else -> {

            }
        }
    }

    override fun updateOsdTime() {
        val playTime = mPlayStaticInfo.osdTime - mPlayStaticInfo.cloudSpaceFile.videoStartTime
        // Example: osdTime 40000, start 10000 and duration 60000 give 30000/60000*100 = 50
        // percent; values above 100 are capped.
        var percent = (playTime.toFloat()/totalTime*100).toInt()
        if (percent > 100) {
            percent = 100
        }
        // A negative percent, from an OSD time before the start, leaves the seekbar where it is.
        if (percent in 0..100) {
            portrait_seekbar.progress = percent
        }
        // At 100 percent, the label shows the full duration so it matches the right label even
        // when the OSD time overshoots the stop time.
        if (percent == 100) {
            portrait_lefttime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime / 1000).toInt())
        }else {
            portrait_lefttime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (playTime / 1000).toInt())
        }
    }

}
