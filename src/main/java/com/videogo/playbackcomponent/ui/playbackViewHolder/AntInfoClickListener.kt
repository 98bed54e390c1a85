/*
 * Starts the holder's smart split flow whenever the view this listener is attached to is clicked.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.view.View

class AntInfoClickListener(private val holder: YsPlaybackViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.startSmartSplitFlow()
    }
}
