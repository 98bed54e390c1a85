/*
 * Declares a player item view that accepts an experience player item view listener.
 */
package com.videogo.live.experience.item

import com.videogo.live.base.item.PlayerItemViewHolder

interface XpItemViewHolder : PlayerItemViewHolder {
    fun setPlayerItemViewListener(listener: XpPlayerItemViewListener)
}
