/*
 * Defines the contract for a player view that shows one cloud file. CloudSpacePlayViewHolder
 * builds one per bound file, attaches rootView to its container and calls initPlay. It then
 * forwards lifecycle callbacks, gestures, and the share, download and delete actions to it.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.content.res.Configuration
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.view.View

import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase

interface CloudSpacePlayInterface {

    val rootView : View

    fun initPlay()

    fun keyCheckSum(listener: CloudSpaceViewHolderBase.CheckVeririvationListener?)
    fun onConfigurationChanged(newConfig: Configuration)
    fun onDestroy()
    fun onPause()
    /**
     * The view holder returns 0f in place of this value when no player is bound.
     */
    fun onPlayViewDoubleTap(x: Float, y: Float) : Float
    fun onPlayViewTap(x: Float, y: Float)
    fun onRelease()
    fun onResume()
    fun onScale(detector: ScaleGestureDetector): Boolean
    fun onScale(scale: Float, oRect: RectF, curRect: RectF)
    fun onScale(x: Float, y: Float)
    fun setListener(listener: CloudSpacePlayListener?)
    fun updateRadio(width: Int, height: Int)
    fun viewDelete()
    fun viewDownload()
    fun viewShare(item: PlaybackShareEnum)
}
