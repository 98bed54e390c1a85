/*
 * Adds a select request to the base player item view listener.
 */
package com.videogo.live.dvr.item

import com.videogo.live.base.item.PlayerItemViewListener

interface DvrPlayerItemViewListener : PlayerItemViewListener {
    fun requestSelect()
}
