/*
 * Turns a tap on this span of text into a call that starts the holder's cloud card.
 */
package com.videogo.playbackcomponent.ui.bus

import android.text.style.ClickableSpan
import android.view.View

class NoLocalVideoDaysClickableSpan(private val holder: YsPlaybackBusHolder_old) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.startCloudCard()
    }

}
