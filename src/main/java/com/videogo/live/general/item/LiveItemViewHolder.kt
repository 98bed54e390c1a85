/*
 * Declares the view operations a live player item adds to PlayerItemViewHolder: showing or hiding
 * the device name, clicks, orientation changes, infrared and shunt hints, connection-limit
 * notices, selection state and confirmation.
 */
package com.videogo.live.general.item

import android.view.View
import com.videogo.live.base.item.PlayerItemViewHolder
import org.json.JSONException

interface LiveItemViewHolder : PlayerItemViewHolder {
    fun showDeviceName()
    fun hideDeviceName()

    @Throws(JSONException::class)
    fun itemClick(view: View)

    fun changeScreen(orientation: Int)

    fun setPlayerItemViewListener(listener: LivePlayerItemViewListener)

    fun showInfraredCoveredHint()

    fun hideShuntGuideHint()

    fun showShuntGuideHint()

    fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

    fun changeSelectStatus(select: Boolean, singleMode: Boolean)

    fun itemConfirm()
}
