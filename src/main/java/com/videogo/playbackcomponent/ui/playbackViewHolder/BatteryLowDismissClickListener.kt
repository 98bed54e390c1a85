/*
 * Dismisses the holder's low-battery notification on click, so that notification must be set
 * before any click arrives.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View

class BatteryLowDismissClickListener(private val holder: YsPlaybackViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        holder.batteryLowNotification!!.dismiss()
    }
}
