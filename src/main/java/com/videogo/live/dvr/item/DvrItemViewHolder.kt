/*
 * Defines the view side of a DVR player item, which the controller drives and which reports user
 * actions back through a registered listener.
 */
package com.videogo.live.dvr.item

import com.videogo.live.base.item.PlayerItemViewHolder

interface DvrItemViewHolder : PlayerItemViewHolder {
    /**
     * page滚动结束的回调
     * */
    fun onPageScrollEnd()

    /**
     * 设置选中状态和当前播放器的窗口数量
     * */
    fun changeItemStatus(selected:Boolean,windowCount:Int)

    fun itemConfirm()

    fun showDeviceName()

    fun hideDeviceName()

    fun setPlayerItemViewListener(listener:DvrPlayerItemViewListener)
}
