/*
 * Click listener that moves the chosen playback source back one day: the history branch reapplies
 * the holder's stored mLocalFilterData after the date change, while the cloud branch calls
 * loadCloudVideos instead.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.stat.HikStat
import java.util.Calendar

internal class YsPlaybackBusHolderShowFilterEmpty1(
    private val holder: YsPlaybackBusHolder,
    private val type: PlaybackType
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickPreviousDayFiltered(v)
    }

    private fun onClickPreviousDayFiltered(view: View?) {
        when (type) {
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13322)
                holder.mAutoPlayback = true
                // Calendar rolls back across year ends, for example 1 January becomes 31 December
                // of the previous year.
                holder.mLocalCalendar.add(Calendar.DAY_OF_MONTH, -1)
                holder.applyLocalFilter(holder.mLocalFilterData)
            }

            PlaybackType.CLOUD_PLAYBACK -> {
                HikStat.onEvent(13402)
                holder.mAutoPlayback = true
                holder.mCloudCalendar.add(Calendar.DAY_OF_MONTH, -1)
                holder.loadCloudVideos()
            }

            else -> {}
        }
    }
}
