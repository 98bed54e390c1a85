/*
 * Click listener that opens the holder's cloudAdClickUrl as a common RN page, using the holder's
 * context.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.util.RNUtils

internal class YsPlaybackBusHolderShowEmpty3(
    private val holder: YsPlaybackBusHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickOpenCommonPage(v)
    }

    private fun onClickOpenCommonPage(v: View?) {
        // The URL is copied to a local so the null check smart-casts it, and a null URL makes the
        // click do nothing.
        val url = holder.cloudAdClickUrl
        if (url != null) {
            RNUtils.openCommonRNPage(holder.context, url)
        }
    }
}
