/*
 * A touch listener that returns false, so it never consumes a touch event and the event carries on
 * to other handlers.
 */
package com.videogo.multiplay.operation

import android.view.MotionEvent
import android.view.View

object PtzLandTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
