/*
 * Touch listener that never consumes events: returning false lets the view handle them.
 */
package com.videogo.multiplay.operation

import android.view.MotionEvent
import android.view.View

object PtzVerticalTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }
}
