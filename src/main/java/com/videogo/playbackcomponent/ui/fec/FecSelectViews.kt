package com.videogo.playbackcomponent.ui.fec

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.videogo.back.R

/**
 * The views of a fisheye panel (portrait fragment, landscape dialog) and how they show a choice.
 * The masks hold the corrections a place supports: 0x1 4PTZ, 0x2 180, 0x4 360, 0x8 normal,
 * 0x10 stretch, 0x20 horizontal arc, 0x40 vertical arc; a correction mode is -1 normal, 0 4PTZ,
 * 1 180, 2 360, 3 stretch, 8 horizontal arc, 9 vertical arc; the place is 3 ceiling, 1 wall.
 */
internal object FecSelectViews {

    class Option(val mode: Int, val layout: LinearLayout, val icon: ImageView, val text: TextView)

    fun bit(mode: Int): Int = when (mode) {
        -1 -> 0x8
        0 -> 0x1
        1 -> 0x2
        2 -> 0x4
        3 -> 0x10
        8 -> 0x20
        9 -> 0x40
        else -> 0
    }

    private fun icons(mode: Int): IntArray = when (mode) {
        1 -> intArrayOf(R.drawable.playview_icon_fisheye180_grey_nor, R.drawable.playview_icon_fisheye180_white_nor)
        2 -> intArrayOf(R.drawable.playview_icon_fisheye360_grey_nor, R.drawable.playview_icon_fisheye360_white_nor)
        0 -> intArrayOf(R.drawable.playview_icon_fisheye4ptz_grey_nor, R.drawable.playview_icon_fisheye4ptz_white_nor)
        3 -> intArrayOf(R.drawable.playview_icon_stretching_nor, R.drawable.playview_icon_stretching_white)
        8 -> intArrayOf(R.drawable.playview_icon_arc_nor, R.drawable.playview_icon_arc_white)
        9 -> intArrayOf(R.drawable.playview_icon_rectify_nor, R.drawable.playview_icon_rectify_white)
        else -> intArrayOf(R.drawable.playview_icon_fisheye_grey_nor, R.drawable.playview_icon_fisheye_white_nor)
    }

    /**
     * Shows the place's corrections and marks the chosen one. A correction the place does not
     * support gives way to the first it does, in the order 360, normal, 180, 4PTZ, stretch,
     * horizontal arc, vertical arc; the mode shown is returned.
     */
    fun refresh(
        context: Context, placeMode: Int, selectedMode: Int, ceilingCorrect: Int, wallCorrect: Int,
        placeLayout: LinearLayout, top: TextView, wall: TextView, options: List<Option>
    ): Int {
        placeLayout.visibility = if (ceilingCorrect == 0 || wallCorrect == 0) View.GONE else View.VISIBLE
        val correct = if (placeMode == 3) ceilingCorrect else wallCorrect
        var mode = selectedMode
        val modeMask = if (mode == 8 || mode == 9) wallCorrect else correct
        if (modeMask and bit(mode) == 0) {
            for (candidate in intArrayOf(2, -1, 1, 0, 3, 8, 9)) {
                if (correct and bit(candidate) != 0) {
                    mode = candidate
                    break
                }
            }
        }
        top.textSize = if (placeMode == 3) 22f else 14f
        wall.textSize = if (placeMode == 3) 14f else 22f
        val normalColor = ContextCompat.getColor(context, R.color.liveplay_fec_normal_color)
        for (option in options) {
            // The two arc corrections follow the wall mask whatever the place.
            val mask = if (option.mode == 8 || option.mode == 9) wallCorrect else correct
            option.layout.visibility = if (mask and bit(option.mode) != 0) View.VISIBLE else View.GONE
            val selected = option.mode == mode
            option.layout.setBackgroundResource(if (selected) R.drawable.shape_fec_select_bg else R.drawable.shape_fec_normal_bg)
            option.icon.setImageResource(icons(option.mode)[if (selected) 1 else 0])
            option.text.setTextColor(if (selected) Color.WHITE else normalColor)
        }
        return mode
    }
}
