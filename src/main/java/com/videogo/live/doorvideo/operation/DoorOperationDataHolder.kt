/*
 * Adds to the player operation data holder a typed item data holder and a flag marking whether the
 * device was talked to.
 */
package com.videogo.live.doorvideo.operation

import com.videogo.live.base.operation.PlayerOperationDataHolder
import com.videogo.live.doorvideo.item.DoorItemDataHolder

/**
 * Door Operation Presenter 的初始化
 */
interface DoorOperationDataHolder<DH : DoorItemDataHolder> : PlayerOperationDataHolder<DH> {

    val playerDataHolder: DH

    /**
     * 设备是否被对讲
     */
    var hasTalked: Boolean

}
