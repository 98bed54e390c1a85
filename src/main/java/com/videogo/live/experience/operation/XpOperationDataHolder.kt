/*
 * Marker type binding experience item data holders to the generic player operation data holder
 * contract.
 */
package com.videogo.live.experience.operation

import com.videogo.live.base.operation.PlayerOperationDataHolder
import com.videogo.live.experience.item.XpItemDataHolder

interface XpOperationDataHolder<DH : XpItemDataHolder> : PlayerOperationDataHolder<DH>
