/*
 * Restarts playback through the holder's playback controller whenever the attached view is
 * clicked, ignoring which view.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View

class DevBackupPauseClickListener(private val holder: YsPlaybackViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        holder.playbackController.restartPlayback()
    }
}
