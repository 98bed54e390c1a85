/*
 * Decides from a loaded day list whether a searched date has cloud space.
 */
package com.videogo.playback.ui.cloud

import com.videogo.playback.http.model.ItemVideoDay
import com.videogo.util.EZDateFormat
import java.util.Date

class VideoSpaceHelper {
    var videoDays: List<ItemVideoDay>? = null

    fun hasCloudSpace(searchDate: Date): Boolean {
        val d = EZDateFormat.format(DAY_OF_LABEL, searchDate)
        val count = videoDays?.size ?: 0
        var itemVideoDay: ItemVideoDay? = null
        // Scans the list for the first item whose day equals the formatted date; a null or empty
        // list leaves itemVideoDay null.
        for (i in 0 until count) {
            itemVideoDay = videoDays?.get(i)
            if (d == itemVideoDay?.day) {
                break
            } else {
                itemVideoDay = null
            }
        }
        // Returns true only when the match has cloudSpace 1; no match or a null cloudSpace gives
        // false.
        return if (itemVideoDay?.cloudSpace != null) {
            itemVideoDay.cloudSpace == 1
        } else false
    }

    companion object {
        const val DAY_OF_LABEL = "yyyy-MM-dd"
    }
}
