/*
 * Declares what a live-play operation panel must support on top of PlayerOperationViewHolder:
 * showing and hiding the panel and auto-focus, resizing and window changes, showing or removing
 * the extend and detail fragments, attaching a listener and a player item adapter, and pushing
 * state such as title, volume, recording readiness and the value-added service entry. Every method
 * is a command with no return value except changeWindowSize.
 */
package com.videogo.liveplay.operation

import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.play.component.base.operation.PlayerOperationViewHolder

/**
 * 直播操作面板
 */
interface YsOperationViewHolder : PlayerOperationViewHolder {
    /**
     * 显示操作面板
     */
    fun showOperateView()

    /**
     * 隐藏操作面板
     */
    fun hideOperationView()

    /**
     * 隐藏自动对焦
     */
    fun hideAutoFocus(bAnim: Boolean)

    fun traceEnable(traceEnable: Boolean)

    fun changeViewSize()

    fun changeUpAndDownFlag(isUpAndDown: Boolean)

    /**
     * 更新标题
     */
    fun updateTitle(title: String)

    /**
     * 设置云台控制区域限制
     */
    fun setControlCircleLimit(iLock: Int)

    /**
     * This is the only method in the interface that returns a value, so callers can branch on its
     * Boolean result.
     */
    fun changeWindowSize(isAllow: Boolean): Boolean

    fun removeExtendFragment()

    fun removeDetailFragment()

    fun showExtendFragment()

    fun showDetailFragment()

    fun setOperationListener(listener: YsLiveOperationListener)

    fun showShareNoticeDialog(deviceName: String, noticeTime: String)

    fun addDevicePresetComplete(bSuccess: Boolean)

    fun scrollToPosition(index: Int)

    fun onChangeVolume(voice: Int)

    /**
     * The out projections accept an adapter parameterised with any subtypes of
     * PlayerItemViewHolder and YsPreloadViewHolder.
     */
    fun setPlayerItemAdapter(playItemAdapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>)

    fun requestSelect()

    fun onAssistantScreenChanged(ableToLandscape: Boolean)

    fun toggleLandPlayBackButton(showBackButton: Boolean)

    fun showTvEntry(show: Boolean)

    fun onShowDefinition()

    /**
     * 展示增值服务入口
     */
    fun updateValueAddContainer(visibility: Boolean, deviceSerial: String?, channelNo: Int)

    fun onRecordReady(ready: Boolean)
    fun setAutoFocusEnable(enable: Boolean)
}
