/*
 * Clickable text span whose tap starts the holder's cloud service flow directly, with no
 * interceptor or statistics step.
 */
package com.videogo.playbackcomponent.ui.bus

import android.text.style.ClickableSpan
import android.view.View

internal class ShowNoLocalVideoDaysClickableSpan(
    private val holder: YsPlaybackBusHolder,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        holder.startCloudService()
    }
}
