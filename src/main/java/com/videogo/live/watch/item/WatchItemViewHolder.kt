/*
 * Adds battery level updates and a watch-specific item view listener to the player item view
 * holder contract.
 */
package com.videogo.live.watch.item

import com.videogo.live.base.item.PlayerItemViewHolder

interface WatchItemViewHolder : PlayerItemViewHolder {

    fun updateBatteryLevel(batteryLevel: Int)

    fun setPlayerItemViewListener(listener: WatchPlayerItemViewListener)

}
