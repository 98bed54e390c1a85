package com.videogo.playbackcomponent.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.videogo.playerdata.base.BaseCacheData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.DateTimeUtil
import java.util.Calendar

/**
 * Tip popups of the playback screen: when a tip is due again, and showing one under a button.
 */
object PopupUtils {

    /**
     * Whether a tip last shown at the time kept in [cacheData] (per device unless [perDevice] is
     * false) is due: at least [days] calendar days have passed. A due tip's time becomes now when
     * [save] is set.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T : Long?> needShowPopup(
        playDataInfo: IPlayDataInfo, cacheData: BaseCacheData<T>, save: Boolean, days: Int,
        perDevice: Boolean = true
    ): Boolean {
        val serial = playDataInfo.playDeviceSerial ?: ""
        val last: Long = (if (perDevice) cacheData[serial] else cacheData.get()) ?: 0L
        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = last
        val now = Calendar.getInstance()
        if (last > 0 && DateTimeUtil.differentDays(lastCalendar, now) < days) {
            return false
        }
        if (save) {
            val time = now.timeInMillis as T
            if (perDevice) cacheData[serial] = time else cacheData.set(time)
        }
        return true
    }

    /**
     * Shows [popupView] under [anchor], its [triangle] pointing at the anchor's middle; a touch
     * outside closes it.
     */
    @JvmStatic
    fun showDownView(context: Context, anchor: View, triangle: View?, popupView: View): PopupWindow {
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupView.measuredWidth
        val screenWidth = context.resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorCenter = location[0] + anchor.width / 2
        // The popup is centred on the anchor as far as the screen allows.
        var left = anchorCenter - popupWidth / 2
        left = Math.max(0, Math.min(left, screenWidth - popupWidth))
        if (triangle != null) {
            triangle.translationX = (anchorCenter - left - popupWidth / 2).toFloat()
        }
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(anchor, left - location[0], 0)
        return popupWindow
    }
}
