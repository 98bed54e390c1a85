/*
 * Declares the calls the scroll layout makes on the centre play view. These cover binding scroll
 * data and a presenter, setting the play listener, lifecycle, taps and scaling, share, download
 * and delete actions, configuration changes, key checksum checks and resizing.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.content.res.Configuration
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.view.View

import com.videogo.playbackcomponent.data.cloudSpace.CloudSpaceScrollData
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact

interface CloudSpaceVHInterface {
    val rootView: View

    /**
     * Called on every page scroll with the new position's data, right before setListener.
     */
    fun initVH(cloudSpaceFile: CloudSpaceScrollData, operationPresenter: CloudSpaceOperationContact.Presenter)

    fun setListener(playListener: CloudSpacePlayListener?)

    /**
     * The returned value is passed back unchanged as the layout's double-tap result.
     */
    fun onPlayViewDoubleTap(x: Float, y: Float): Float

    fun onPlayViewTap(x: Float, y: Float)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onRelease()

    fun viewShare(item: PlaybackShareEnum)

    fun viewDownload()

    fun viewDelete()

    fun onScale(scale: Float, oRect: RectF, curRect: RectF)

    /**
     * The layout calls this but always answers false itself.
     */
    fun onScale(x: Float, y: Float)

    fun onScale(detector: ScaleGestureDetector): Boolean

    fun onConfigurationChanged(newConfig: Configuration)

    fun keyCheckSum(checkVeririvationListener: CloudSpaceViewHolderBase.CheckVeririvationListener?)

    fun updateRadio(width: Int, height: Int)
}
