/*
 * Click listener that hides the holder's popup layout first, then opens the cloud guide page with
 * the holder's context and its current playDataInfo.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.util.RNUtils

internal class YsPlaybackBusHolderShowCloudTipsPopup1(
    private val holder: YsPlaybackBusHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickOpenCloudGuide(v)
    }

    private fun onClickOpenCloudGuide(v: View?) {
        holder.mPopupLayout.visibility = View.GONE
        RNUtils.openCloudGuidePage(holder.context, holder.playDataInfo)
    }
}
