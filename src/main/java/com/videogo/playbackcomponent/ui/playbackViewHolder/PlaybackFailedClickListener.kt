/*
 * On click, records a statistics event through HikStat and then restarts playback through the
 * holder's playback controller.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View
import com.videogo.stat.HikStat

class PlaybackFailedClickListener(private val holder: YsPlaybackViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        HikStat.onEvent(13332)
        holder.playbackController.restartPlayback()
    }
}
