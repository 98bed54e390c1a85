/*
 * Adds a limit-continue click to the base item listener's events.
 */
package com.videogo.live.experience.item

import com.videogo.live.base.item.PlayerItemViewListener

interface XpPlayerItemViewListener : PlayerItemViewListener {
    fun onLimitContinueClick()
}
