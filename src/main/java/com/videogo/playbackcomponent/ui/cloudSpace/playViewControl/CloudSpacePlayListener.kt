package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl

import android.graphics.RectF

/**
 * What a cloud space page (video, picture or live-view file) asks of the screen that shows it,
 * CloudSpacePlayActivity.
 */
interface CloudSpacePlayListener {

    /** The page's play window moved or changed size. */
    fun onPlayViewLayoutChanged(rectF: RectF)

    fun onClickBack()

    /** Whether the video pages hide their progress bar. */
    fun onHideProgress(): Boolean
}
