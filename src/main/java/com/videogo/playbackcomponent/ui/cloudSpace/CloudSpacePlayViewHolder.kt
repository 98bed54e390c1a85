/*
 * Fills one page container of the cloud-space scroller from a CloudSpaceScrollData. Slot types
 * show the shared left or right loading view from CloudSpaceScrollLayout, and file items create a
 * player chosen by fileType. Every other call is forwarded to that player if one exists, so the
 * same holder can be rebound to another item through initVH.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.app.Activity
import android.content.res.Configuration
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

import com.videogo.playbackcomponent.data.cloudSpace.CloudSpaceScrollData
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay.CloudSpaceViewHolderImg
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceLvPlay.CloudSpaceViewHolderLV
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpaceViewHolderVideo
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact

class CloudSpacePlayViewHolder(activity: Activity, view: ViewGroup) : CloudSpaceVHInterface {

    private val container = view
    private val activity = activity

    private var playView : CloudSpacePlayInterface? = null

    override val rootView: View
        get() = container

    /**
     * Each bind starts by clearing the container and dropping the previous player reference. A
     * listener given to setListener therefore does not carry over to the new player and must be
     * set again.
     */
    override fun initVH(cloudSpaceScrollData: CloudSpaceScrollData, operationPresenter : CloudSpaceOperationContact.Presenter) {

        container.removeAllViews()
        playView = null
        when (cloudSpaceScrollData.type){
            CloudSpaceScrollData.CLOUDSPACE_SCROLLTYPE_PRE -> {
                val leftView = CloudSpaceScrollLayout.leftLoadingView
                if (leftView != null){
                    container.addView(leftView.rootView)
                }
            }
            CloudSpaceScrollData.CLOUDSPACE_SCROLLTYPE_NEXT -> {
                val rightView = CloudSpaceScrollLayout.rightLoadingView
                if (rightView != null){
                    container.addView(rightView.rootView)
                }
            }
            CloudSpaceScrollData.CLOUDSPACE_SCROLLTYPE_FILE -> {
                // For slots and unhandled types playView stays null after this bind,
                // so later forwarded calls do nothing.
                val spaceFile = cloudSpaceScrollData.spaceFile ?: return
                // fileType 1, 2 and 9 select the video, image and LV holders; any other value
                // returns with an empty container.
                when (spaceFile.fileType) {
                    1 -> {
                        playView = CloudSpaceViewHolderVideo(activity, spaceFile, operationPresenter)
                    }
                    2 -> {
                        playView = CloudSpaceViewHolderImg(activity, spaceFile, operationPresenter)
                    }
                    9 -> {
                        playView = CloudSpaceViewHolderLV(activity, spaceFile, operationPresenter)
                    }
                    else -> return
                }
                if (playView != null){
                    container.addView(playView!!.rootView)
                    // initPlay runs only after rootView has been added to the container.
                    playView!!.initPlay()
                }
            }
        }
    }

    override fun viewShare(item: PlaybackShareEnum) {
        playView?.viewShare(item)
    }

    override fun viewDownload() {
        playView?.viewDownload()
    }

    override fun viewDelete() {
        playView?.viewDelete()
    }

    override fun keyCheckSum(listener: CloudSpaceViewHolderBase.CheckVeririvationListener?) {
        playView?.keyCheckSum(listener)
    }

    override fun onPlayViewTap(x: Float, y: Float) {
        playView?.onPlayViewTap(x, y)
    }

    /**
     * Without a bound player, these two calls return 0f and false.
     */
    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        return playView?.onPlayViewDoubleTap(x, y) ?: 0f
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return playView?.onScale(detector) ?: false
    }

    override fun onScale(x: Float, y: Float) {
        playView?.onScale(x, y)
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        playView?.onScale(scale, oRect, curRect)
    }

    override fun setListener(listener: CloudSpacePlayListener?) {
        playView?.setListener(listener)
    }

    override fun updateRadio(width: Int, height: Int) {
        playView?.updateRadio(width, height)
    }

    override fun onResume() {
        playView?.onResume()
    }

    override fun onPause() {
        playView?.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        playView?.onConfigurationChanged(newConfig)
    }

    /**
     * Views are detached before the player is released or destroyed. playView is kept, so later
     * forwarded calls still reach it until the next initVH.
     */
    override fun onRelease() {
        container.removeAllViews()
        playView?.onRelease()
    }

    override fun onDestroy() {
        container.removeAllViews()
        playView?.onDestroy()
    }
}
