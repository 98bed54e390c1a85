package com.videogo.playbackcomponent.ui.bus

import android.view.View

/**
 * Posted on the cloud-expired popup: lays it out again once its container has taken its new size.
 */
internal class ExpirePopupPostRunnable(private val popupView: View) : Runnable {
    override fun run() {
        popupView.requestLayout()
    }
}
