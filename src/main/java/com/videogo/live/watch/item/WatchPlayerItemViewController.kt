/*
 * Watch item view that registers itself as its view holder's listener when built and passes
 * battery level updates to that holder.
 */
package com.videogo.live.watch.item

import android.app.Activity
import com.videogo.live.base.item.BasePlayerItemViewController

/**
 * 监视播放器item视图控制
 */
class WatchPlayerItemViewController(
    val mActivity: Activity,
    override val viewHolder: WatchItemViewHolder
    ) : BasePlayerItemViewController<WatchPlayerItemContract.Presenter>(mActivity, viewHolder
),
    WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>,
    WatchPlayerItemViewListener {

    init {
        this.viewHolder.setPlayerItemViewListener(this)
    }

    override fun updateBatteryLevel(level: Int) {
        viewHolder.updateBatteryLevel(level)
    }
}
