/*
 * Experience player item contract: the presenter narrows its data holder to one exposing a buy
 * link, and views bind to such presenters.
 */
package com.videogo.live.experience.item

import com.videogo.live.base.item.PlayerItemContract

interface XpPlayerItemContract {

    interface Presenter : PlayerItemContract.ItemPresenter {
        override val playerDataHolder: XpItemDataHolder
    }

    interface View<Presenter : XpPlayerItemContract.Presenter> : PlayerItemContract.ItemView<Presenter>

}
