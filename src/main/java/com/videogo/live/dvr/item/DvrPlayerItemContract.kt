/*
 * Pairs a DVR item presenter, which owns a DVR data holder and handles quality, cover loading and
 * scroll end, with a view relaying scroll end.
 */
package com.videogo.live.dvr.item

import com.videogo.live.base.item.PlayerItemContract

interface DvrPlayerItemContract {
    interface Presenter : PlayerItemContract.ItemPresenter {
        override val playerDataHolder: DvrItemDataHolder

        fun setVideoQuality(isHighQuality:Boolean)

        fun onPageScrollEnd()

        fun loadCameraCover()
    }
    interface View<P:Presenter> : PlayerItemContract.ItemView<P> {
        fun onPageScrollEnd()
    }
}
