package com.videogo.playbackcomponent.ui.cloud

import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.util.EZDateFormat
import java.util.Date

/**
 * The days with cloud videos of the cloud video calendar, and whether a day's videos are kept in
 * cloud space.
 */
class VideoSpaceHelper {
    var videoDays: List<ItemVideoDay>? = null

    /** True when the day of [searchDate] ("yyyy-MM-dd") is listed with cloud space (1). */
    fun hasCloudSpace(searchDate: Date): Boolean {
        val day = EZDateFormat.format(DAY_OF_LABEL, searchDate)
        return videoDays?.firstOrNull { it.day == day }?.cloudSpace == ItemVideoDay.SUPPORT
    }

    companion object {
        const val DAY_OF_LABEL = "yyyy-MM-dd"
    }
}
