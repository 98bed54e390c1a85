/*
 * Pads picker values below ten with one leading zero, so 7 shows as "07" while 12 stays "12".
 */
package com.videogo.playbackcomponent.ui.bus

import android.widget.NumberPicker

object TimePickerFormatListener : NumberPicker.Formatter {
    override fun format(value: Int): String {
        val tmpStr = value.toString()
        return if (value < 10) {
            "0$tmpStr"
        } else {
            tmpStr
        }
    }
}
