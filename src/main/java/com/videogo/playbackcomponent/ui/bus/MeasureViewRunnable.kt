/*
 * Copies the view's measured width and height into its layout params, fixing its size.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View

class MeasureViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.layoutParams.width = view.measuredWidth
        view.layoutParams.height = view.measuredHeight
    }
}
