/*
 * Extends the base player item view holder with the display operations of a multi-play item. These
 * cover ratio changes, limit and failure hints, selection, blacklist, capture animation and
 * low-battery states, plus a setter for its IMultiPlayItemListener.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemViewHolder

/**
 * Most methods mirror IMultiPlayItemContract.IView, though selection is named onSelected here and
 * the low-battery popup is named showLowBatterydHint.
 */
interface IMultiPlayItemViewHolder : PlayerItemViewHolder {

    /**
     * 设置通知监听
     */
    fun setPlayerItemViewListener(listener: IMultiPlayItemListener)

    /**
     * 调整画面比例
     */
    fun changeRatio(widthRatio: Int, heightRatio: Int)

    /**
     * 播放转让限制提示
     */
    fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

    /**
     * 分享播放失败
     */
    fun sharePlayFail(reason: String, icon: Int)

    /**
     * 播放失败
     */
    fun playFail(reason: String?, retry: Boolean)

    /**
     * 选中的状态
     */
    fun onSelected(select: Boolean)

    /**
     * 设备被添加进黑名单
     */
    fun deviceBlackList()

    /**
     * 更新限制状态
     */
    fun updateLimitStatus()

    /**
     * 显示截图动画
     */
    fun showCaptureAnim()

    /**
     * 显示低电量模式，（正在播放低电量模式文字提示）
     */
    fun showLowBatteryMode()

    /**
     * 显示低电量弹窗, 提示
     */
    fun showLowBatterydHint(percent: Int)
}
