package com.videogo.multiplay.util

import android.app.Activity
import android.os.Build

/**
 * The height of the screen's notch (its display cutout), 0 when the screen has none.
 */
object NotchUtil {

    @JvmStatic
    fun getNotchHeight(activity: Activity): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0
        }
        val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout ?: return 0
        return maxOf(cutout.safeInsetTop, cutout.safeInsetBottom, cutout.safeInsetLeft, cutout.safeInsetRight)
    }
}
