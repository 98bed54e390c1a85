/*
 * Turns a time-picker popup's confirm tap into a timestamp from the held day and the three
 * pickers, then scrolls the cloud or local video list for the matching playback type, notifies the
 * holder and closes the popup.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import android.widget.NumberPicker
import android.widget.PopupWindow
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import java.util.Calendar

class YsPlaybackBusHolderShowTimePickerListener(
    private val holder: YsPlaybackBusHolder,
    private val calendar: Calendar,
    private val hourPicker: NumberPicker,
    private val minPicker: NumberPicker,
    private val secPicker: NumberPicker,
    private val type: PlaybackType,
    private val popupWindow: PopupWindow,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Keep the selected day and apply the picked hour, minute and second.
        val calendarSel = Calendar.getInstance().apply {
            // Copying into a new instance leaves the shared calendar untouched, and zeroing
            // milliseconds makes the timestamp a whole second.
            timeInMillis = calendar.timeInMillis
            set(Calendar.HOUR_OF_DAY, hourPicker.value)
            set(Calendar.MINUTE, minPicker.value)
            set(Calendar.SECOND, secPicker.value)
            set(Calendar.MILLISECOND, 0)
        }
        val timeStamp = calendarSel.timeInMillis
        // Only cloud and history types log an action and scroll a list; any other type goes
        // straight to the holder call.
        when (type) {
            PlaybackType.CLOUD_PLAYBACK -> {
                holder.uploadUserActions(13454)
                holder.cloudVideoList?.scrollToTime(timeStamp, true)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                holder.uploadUserActions(13456)
                holder.localVideoList?.scrollToTime(timeStamp, true)
            }

            else -> {

            }
        }
        // This runs for every type, after any list scroll.
        holder.onScrollToTime(timeStamp, type)
        popupWindow.dismiss()
    }
}
