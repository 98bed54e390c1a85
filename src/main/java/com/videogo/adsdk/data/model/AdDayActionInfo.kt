package com.videogo.adsdk.data.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdDayActionInfo {
    /**
     * Fixed when created, so isToday turns false after midnight in the default time zone.
     */
    private var day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    val isToday: Boolean get() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return day == today
    }

    var exposeCount = 0

    var skipCount = 0
}
