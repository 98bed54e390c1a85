/*
 * Builds the landscape control bar for cloud-space video playback, where the back, share, more and
 * sound buttons pass their clicks to mListener. A 0 to 100 seek bar maps onto the millisecond span
 * between the file's videoStartTime and videoStopTime. While the user drags, the elapsed-time
 * label follows the thumb, and on release onSeekEnd receives the absolute target time.
 * updateOsdTime moves the bar and label from mPlayStaticInfo.osdTime, and setSoundButton mirrors
 * soundOpen; the view registers itself through addVMListener.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.videogo.back.R
import com.videogo.playbackcomponent.data.cloudSpace.CloudSpacePlayStaticInfo
import com.videogo.util.EZDateFormat

class CloudSpacePlayVideoCtrlLand @JvmOverloads constructor(val mPlayStaticInfo : CloudSpacePlayStaticInfo, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CloudSpacePlayViewCtrlBase(context, attrs, defStyleAttr), View.OnClickListener{
    /**
     * Holds the file span in milliseconds, since the labels divide it by 1000.
     */
    private var totalTime : Long = 1
    /**
     * This is true only between onStartTrackingTouch and onStopTrackingTouch, so progress set by
     * updateOsdTime does not rewrite the label through the listener.
     */
    private var seeking = false
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.cloudspace_playctrlview_land_layout, this)

        findViewById<ImageView>(R.id.land_back_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.land_share_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.land_more_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.land_sound_button).setOnClickListener(this)

        totalTime = mPlayStaticInfo.cloudSpaceFile.videoStopTime - mPlayStaticInfo.cloudSpaceFile.videoStartTime
        // The total-duration label is filled only when the span is positive; otherwise it keeps
        // its layout text.
        if (totalTime > 0){
            val rightTime = findViewById<TextView>(R.id.land_righttime)
            rightTime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime/1000).toInt())
        }else{
            // keep a positive divisor for the progress calculation
            totalTime = 1
        }
        findViewById<SeekBar>(R.id.land_seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Programmatic progress changes are ignored here; updateOsdTime writes its own
                // label.
                if (!seeking){
                    return
                }
                p0?.let {
                    if (totalTime > 0) {
                        val leftTime = findViewById<TextView>(R.id.land_lefttime)
                        // Multiplying before dividing keeps Long precision, for example a span of
                        // 120000 at progress 25 gives 30000 ms and a 30-second label.
                        leftTime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, ((totalTime * it.progress / 100) / 1000).toInt())
                    }
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                seeking = true
                mListener?.onSeekStart()
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                seeking = false
                p0?.let {
                    if (totalTime > 0) {
                        // The target is an absolute time: start 1000000, span 120000 and progress
                        // 50 give 1060000.
                        mListener?.onSeekEnd((totalTime * it.progress / 100) + mPlayStaticInfo.cloudSpaceFile.videoStartTime)
                        val leftTime = findViewById<TextView>(R.id.land_lefttime)
                        leftTime.text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, ((totalTime * it.progress / 100) / 1000).toInt())
                    }
                }
            }
        })
        // Registers with mPlayStaticInfo, then syncs the sound icon once at construction.
        mPlayStaticInfo.addVMListener(this)
        setSoundButton()
    }

    /**
     * Hides both time labels and the seek bar.
     */
    fun hideProgress(){
        findViewById<TextView>(R.id.land_lefttime).visibility = View.GONE
        findViewById<SeekBar>(R.id.land_seekbar).visibility = View.GONE
        findViewById<TextView>(R.id.land_righttime).visibility = View.GONE
    }

    override fun onClick(p0: View?) {
        mListener?.onClick(p0)
    }

    /**
     * Turns the playback position into a percentage: an osdTime 90000 past the start on a 120000
     * span gives 75. If the span stayed at 1, any positive offset clamps to 100 and the label
     * shows zero seconds.
     */
    override fun updateOsdTime() {
        val osdTime = mPlayStaticInfo.osdTime - mPlayStaticInfo.cloudSpaceFile.videoStartTime
        var offset = (osdTime.toFloat()/totalTime * 100).toInt()
        if (offset > 100){
            offset = 100
        }
        // A negative offset leaves the bar where it is but still writes a label.
        if (offset in 0..100) {
            findViewById<SeekBar>(R.id.land_seekbar).progress = offset
        }
        if (offset == 100){
            findViewById<TextView>(R.id.land_lefttime).text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (totalTime / 1000).toInt())
        }else{
            findViewById<TextView>(R.id.land_lefttime).text = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, (osdTime / 1000).toInt())
        }
    }

    /**
     * The background drawable and selected state change together so the icon and its selector
     * agree.
     */
    override fun setSoundButton() {
        val openSound = mPlayStaticInfo.soundOpen
        if (openSound) {
            findViewById<ImageView>(R.id.land_sound_button).setBackgroundResource(R.drawable.sound_btn_selector)
            findViewById<ImageView>(R.id.land_sound_button).isSelected = true
        } else if(openSound == false) {
            findViewById<ImageView>(R.id.land_sound_button).setBackgroundResource(R.drawable.unsound_btn_select)
            findViewById<ImageView>(R.id.land_sound_button).isSelected = false
        }
    }
}
