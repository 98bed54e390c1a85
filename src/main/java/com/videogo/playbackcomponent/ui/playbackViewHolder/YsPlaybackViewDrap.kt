package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import com.videogo.playerdata.device.IPlayDataInfo

/**
 * Lays out the play window of a playback screen: in portrait it is as wide as the screen and as
 * high as the picture's ratio gives, and the list below may pull it up by half its height
 * ([viewUpDistance]); in landscape it fills the screen and cannot be pulled.
 */
class YsPlaybackViewDrap(
    private val activity: Activity,
    private val playDataInfo: IPlayDataInfo,
    private val playLayout: ViewGroup,
    private val landscapeLayout: ViewGroup?
) {

    private var listener: YsPlaybackViewDropListener? = null
    private var up = false

    /** How far the list below may pull the play window up; 0 in landscape. */
    var viewUpDistance = 0
        private set

    fun setListener(listener: YsPlaybackViewDropListener?) {
        this.listener = listener
    }

    private fun isLandscape() =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The window's height in portrait: the screen's width at the picture's ratio (16:9 when unknown). */
    private fun portraitHeight(): Int {
        val width = activity.resources.displayMetrics.widthPixels
        val ratio = playDataInfo.playViewRatio
        return if (ratio != null && ratio.size >= 2 && ratio[0] > 0 && ratio[1] > 0) {
            width * ratio[1] / ratio[0]
        } else {
            width * 9 / 16
        }
    }

    fun updateViewOnPortrait() {
        val height = portraitHeight()
        val params = playLayout.layoutParams
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = height
            playLayout.layoutParams = params
        }
        viewUpDistance = height / 2
        playLayout.translationY = if (up) -viewUpDistance.toFloat() else 0f
    }

    fun updateViewOnLandScape() {
        val params = playLayout.layoutParams
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            playLayout.layoutParams = params
        }
        landscapeLayout?.bringToFront()
        viewUpDistance = 0
        playLayout.translationY = 0f
    }

    /** The picture's ratio changed: the portrait window takes its new height. */
    fun updateRadio() {
        if (!isLandscape()) {
            updateViewOnPortrait()
        }
    }

    fun onScrollUp(animation: Boolean) {
        if (up || viewUpDistance <= 0) return
        up = true
        move(-viewUpDistance.toFloat(), animation)
        listener?.onDrapUp()
    }

    fun onScrollDown(animation: Boolean) {
        if (!up) return
        up = false
        move(0f, animation)
        listener?.onDrapDown()
    }

    private fun move(translationY: Float, animation: Boolean) {
        if (animation) {
            playLayout.animate().translationY(translationY).setDuration(200).start()
        } else {
            playLayout.translationY = translationY
        }
    }
}
