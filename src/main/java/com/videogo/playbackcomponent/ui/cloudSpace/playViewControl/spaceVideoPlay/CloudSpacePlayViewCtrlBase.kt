/*
 * Base layout for the cloud-space control overlay. It stores the listener that receives clicks and
 * seek events. It also turns the view-model callbacks onOsdUpdate, onSoundChange and
 * onStatusChange into updateOsdTime, setSoundButton and statusChange, which do nothing here until
 * a subclass overrides them.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class CloudSpacePlayViewCtrlBase(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), CloudSpacePlayViewModeInterface {

    /**
     * The seek callbacks have empty defaults, so an implementer only has to supply onClick.
     */
    interface CloudSpacePlayCtrlViewInterface {
        fun onSeekStart() {}

        fun onSeekProgress(time: Long) {}

        fun onSeekEnd(time: Long) {}

        fun onClick(v: View?)
    }

    var mListener: CloudSpacePlayCtrlViewInterface? = null

    open fun updateOsdTime(){

    }
    open fun setSoundButton(){

    }
    open fun statusChange(){

    }
    fun setPlaybackViewListener(listener : CloudSpacePlayCtrlViewInterface){
        mListener = listener
    }
    override fun onOsdUpdate() {
        updateOsdTime()
    }
    override fun onSoundChange() {
        setSoundButton()
    }
    override fun onStatusChange() {
        statusChange()
    }
}
