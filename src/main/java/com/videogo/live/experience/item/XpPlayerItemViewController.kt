/*
 * Registers itself as the view holder's listener, so that click and texture events reach it. A
 * limit-continue click restarts the presenter's play-limit task, and it does nothing while no
 * presenter is attached.
 */
package com.videogo.live.experience.item

import android.app.Activity
import com.videogo.live.base.item.BasePlayerItemViewController

class XpPlayerItemViewController(mActivity: Activity, viewHolder: XpItemViewHolder)
    : BasePlayerItemViewController<XpPlayerItemContract.Presenter>(mActivity, viewHolder),
    XpPlayerItemContract.View<XpPlayerItemContract.Presenter>, XpPlayerItemViewListener {

    init {
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun onLimitContinueClick() {
        playerPresenter?.updatePlayLimitTask(true)
    }
}
