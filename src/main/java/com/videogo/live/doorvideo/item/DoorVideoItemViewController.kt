/*
 * Adapts a DoorItemViewHolder to the door video item view contract, registering itself as the
 * holder's listener on creation and forwarding initDoorVideoView unchanged to the holder's
 * initView.
 */
package com.videogo.live.doorvideo.item

import android.app.Activity
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.item.BasePlayerItemViewController

class DoorVideoItemViewController(
    mActivity: Activity,
    override val viewHolder: DoorItemViewHolder
) :
    BasePlayerItemViewController<DoorVideoItemContract.Presenter>(mActivity, viewHolder),
    DoorVideoItemContract.View<DoorVideoItemContract.Presenter> {

    init {
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun initDoorVideoView(doorVideoInfo: DoorBellPushAlarm, encrypt: Boolean, fullMode: Boolean) {
        viewHolder.initView(doorVideoInfo, encrypt, fullMode)
    }

}
