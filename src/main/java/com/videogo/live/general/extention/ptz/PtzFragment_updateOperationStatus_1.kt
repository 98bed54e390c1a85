/*
 * Shows a one-time cruise hint popup under the fragment's cruise button. run checks and sets a
 * shared LiveVariable flag and builds a centred white TextView. It sizes a PopupWindow to the
 * measured text and stores it in fragment.ptzCruiseHint, where the click listener can reach it to
 * dismiss it.
 */
package com.videogo.live.general.extention.ptz

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.videogo.live.R
import com.videogo.live.data.cache.LiveVariable

internal class PtzFragment_updateOperationStatus_1(val fragment: PtzFragment) : Runnable {
    override fun run() {
        // The cruise hint is shown only once
        if (!LiveVariable.LIVE_PTZ_CRUISE_HINT_FLAG.get()) {
            // The flag is set before the popup is built, so later runs skip this block even if
            // showing the popup fails.
            LiveVariable.LIVE_PTZ_CRUISE_HINT_FLAG.set(true)

            val hintView: TextView = TextView(fragment.activity)
            hintView.gravity = Gravity.CENTER

            hintView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            hintView.setTextColor(Color.WHITE)
            hintView.setText(R.string.live_play_cruise_hint)
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.activity!!.resources.getDimension(R.dimen.f28))
            hintView.setBackgroundResource(R.drawable.live_popup_common_bg)
            hintView.setPadding(30, 0, 30, 0)
            // Zero specs mean UNSPECIFIED, so measuredWidth and measuredHeight give the text's
            // natural size, which the PopupWindow below copies.
            hintView.measure(0, 0)

            fragment.ptzCruiseHint = PopupWindow(hintView, hintView.measuredWidth, hintView.measuredHeight)
            fragment.ptzCruiseHint?.isOutsideTouchable = true
            // A BitmapDrawable with no bitmap draws nothing, so the window gets a background while
            // only the TextView's own background shows.
            fragment.ptzCruiseHint?.setBackgroundDrawable(
                BitmapDrawable(
                    fragment.activity!!.resources,
                    null as Bitmap?
                )
            )

            // Tapping the hint dismisses it through the stored ptzCruiseHint.
            hintView.setOnClickListener(PtzFragment_updateOperationStatus_1_1(this))
            // Offsets 0 and 20 place the hint 20 px below the left edge of cruiseBtn.
            fragment.ptzCruiseHint?.showAsDropDown(fragment.cruiseBtn, 0, 20)
        }
    }

}
