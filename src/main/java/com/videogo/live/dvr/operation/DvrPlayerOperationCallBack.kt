/*
 * Extends the base player callback with a play-limit notice that carries the item presenter and a
 * total time.
 */
package com.videogo.live.dvr.operation

import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationCallBack

interface DvrPlayerOperationCallBack: PlayerOperationCallBack {
    fun onPlayLimit(presenter: PlayerItemContract.ItemPresenter, totalTime: Long)
}
