/*
 * Declares a player item data holder that also exposes a buy link.
 */
package com.videogo.live.experience.item

import com.videogo.live.base.item.PlayerItemDataHolder

interface XpItemDataHolder : PlayerItemDataHolder {
    val buyLink: String
}
