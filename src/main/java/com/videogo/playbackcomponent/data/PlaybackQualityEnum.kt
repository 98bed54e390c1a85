package com.videogo.playbackcomponent.data

import com.videogo.back.R
import com.videogo.util.LocalInfo

/**
 * Playback picture quality of the playback component; value is the stream type the playback asks
 * the device for (1 main stream, 2 sub stream).
 */
enum class PlaybackQualityEnum(val value: Int, private val textRes: Int) {
    QUALITY_HD(1, R.string.quality_hd),
    QUALITY_BALANCED(2, R.string.quality_balanced);

    companion object {
        /** The quality's name as the quality dialog lists it. */
        @JvmStatic
        fun getString(quality: PlaybackQualityEnum): String {
            return LocalInfo.getInstance().context.getString(quality.textRes)
        }
    }
}
