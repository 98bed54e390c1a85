/*
 * Operation callback contract that adds onWatchOperating, which receives the affected item
 * presenter.
 */
package com.videogo.live.watch.operation

import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationCallBack

interface WatchPlayerOperationCallBack : PlayerOperationCallBack  {

    fun onWatchOperating(itemPresenter: PlayerItemContract.ItemPresenter)
}
