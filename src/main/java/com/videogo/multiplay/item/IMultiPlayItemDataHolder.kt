package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemDataHolder

/**
 * The data of one multi-play window: the item data, the video level it played at before the
 * last change, and whether its owner may buy more play time for it.
 */
interface IMultiPlayItemDataHolder : PlayerItemDataHolder {

    var preVideoLevel: Int

    fun supportPlayLimitBuy(): Boolean
}
