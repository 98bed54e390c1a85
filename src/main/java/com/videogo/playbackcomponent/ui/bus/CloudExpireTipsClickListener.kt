package com.videogo.playbackcomponent.ui.bus

import android.view.View

/**
 * Text of the cloud-expired popup: shows the cloud video list.
 */
internal class CloudExpireTipsClickListener(
    private val holder: YsPlaybackBusHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showCloudLayout()
    }
}
