package com.videogo.playbackcomponent.data

/**
 * What a holder hears from [PlaybackStaticInfo] when the playback state it shows changes.
 */
interface PlaybackViewModelInterface {
    fun onStatusChange()

    fun onRecordChange()

    fun onSoundChange()

    fun onOsdUpdate()

    fun onSpeedChange()

    fun onHasFullScreen()

    fun onSupportBackUp()
}
