/*
 * Links a DVR item's view holder to its presenter. It registers itself as the view's listener at
 * construction.
 */
package com.videogo.live.dvr.item

import android.app.Activity

import com.videogo.live.base.item.BasePlayerItemViewController

class DvrPlayerItemViewController(mActivity: Activity, override val viewHolder: DvrItemViewHolder) :
    BasePlayerItemViewController<DvrPlayerItemContract.Presenter>(mActivity,viewHolder),DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>,DvrPlayerItemViewListener {

    init {
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun onPageScrollEnd() {
        viewHolder.onPageScrollEnd()
    }

    /**
     * Does nothing while playerPresenter is null.
     */
    override fun requestSelect() {
        playerPresenter?.requestForSelect()
    }
}
