package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

/**
 * What a view showing a cloud space file's play state hears from CloudSpacePlayStaticInfo: the
 * play status, the sound switch and the shown time changed.
 */
interface CloudSpacePlayViewModeInterface {

    fun onStatusChange()

    fun onSoundChange()

    fun onOsdUpdate()
}
