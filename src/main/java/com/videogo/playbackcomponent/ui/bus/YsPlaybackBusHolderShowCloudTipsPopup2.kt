/*
 * Click listener that only dismisses the holder's popup by setting mPopupLayout to GONE, with no
 * stat event and no navigation.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View

internal class YsPlaybackBusHolderShowCloudTipsPopup2(
    private val holder: YsPlaybackBusHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickDismissTipsPopup(v)
    }

    private fun onClickDismissTipsPopup(v: View?) {
        holder.mPopupLayout.visibility = View.GONE
    }
}
