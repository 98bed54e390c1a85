/*
 * Click listener that closes the holder's shared popup: it reports stat event 13307 first, then
 * hides mPopupLayout by setting it to GONE.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat

internal class YsPlaybackBusHolderShowCloudExpireWithVideosPopup2(
    private val holder: YsPlaybackBusHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickDismissExpirePopup(v)
    }

    private fun onClickDismissExpirePopup(v: View?) {
        HikStat.onEvent(13307)
        holder.mPopupLayout.visibility = View.GONE
    }
}
