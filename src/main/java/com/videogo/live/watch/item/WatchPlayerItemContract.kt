/*
 * Groups the watch player item contracts: the presenter adds baby info loading, and the view adds
 * battery level display.
 */
package com.videogo.live.watch.item

import com.videogo.live.base.item.PlayerItemContract

interface WatchPlayerItemContract {

    interface Presenter : PlayerItemContract.ItemPresenter {
        fun getBabyInfo()
    }

    interface View<P : Presenter> : PlayerItemContract.ItemView<P> {
        fun updateBatteryLevel(value: Int)
    }
}
