/*
 * Click listener that moves the chosen playback source forward one day: it sets mAutoPlayback,
 * shifts the holder's local or cloud calendar, and reloads that source's videos.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.stat.HikStat
import java.util.Calendar

internal class YsPlaybackBusHolderShowEmpty2(
    private val holder: YsPlaybackBusHolder,
    private val type: PlaybackType
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickNextDay(v)
    }

    private fun onClickNextDay(view: View?) {
        // Any other PlaybackType falls into the empty else branch and the click does nothing.
        when (type) {
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13323)
                holder.mAutoPlayback = true
                // Calendar rolls forward across month and year ends, for example 31 December
                // becomes 1 January of the next year.
                holder.mLocalCalendar.add(Calendar.DAY_OF_MONTH, 1)
                holder.loadLocalVideos()
            }

            PlaybackType.CLOUD_PLAYBACK -> {
                HikStat.onEvent(13403)
                holder.mAutoPlayback = true
                holder.mCloudCalendar.add(Calendar.DAY_OF_MONTH, 1)
                holder.loadCloudVideos()
            }

            else -> {}
        }
    }
}
