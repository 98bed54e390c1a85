/*
 * Ties the generic player operation data holder contract to watch item data holders and adds no
 * members of its own.
 */
package com.videogo.live.watch.operation

import com.videogo.live.base.operation.PlayerOperationDataHolder
import com.videogo.live.watch.item.WatchItemDataHolder

interface WatchOperationDataHolder<DH: WatchItemDataHolder> : PlayerOperationDataHolder<DH>
