/*
 * Extends the player item data holder contract with a call that takes an avatar path.
 */
package com.videogo.live.watch.item

import com.videogo.live.base.item.PlayerItemDataHolder

interface WatchItemDataHolder : PlayerItemDataHolder {
    fun avatarPath(avatarPath: String)
}
