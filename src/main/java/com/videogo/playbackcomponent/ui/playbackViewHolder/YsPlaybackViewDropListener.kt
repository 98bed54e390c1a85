package com.videogo.playbackcomponent.ui.playbackViewHolder

/**
 * Told when the play window has been pulled up over the list below it, or let down again.
 */
interface YsPlaybackViewDropListener {
    fun onDrapUp()

    fun onDrapDown()
}
