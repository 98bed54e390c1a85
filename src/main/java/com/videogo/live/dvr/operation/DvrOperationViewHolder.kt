/*
 * Declares the view calls a DVR operation page needs. These cover showing or hiding the operation
 * controls, orientation changes, play status, view mode and zero-channel switches, a listener for
 * operation events, and binding a multi-camera adapter with its scroll position.
 */
package com.videogo.live.dvr.operation

import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.operation.PlayerOperationViewHolder
import com.videogo.live.widget.MultiCameraPlayLayout

interface DvrOperationViewHolder : PlayerOperationViewHolder {
    fun showOperateView()
    fun hideOperateView()
    fun changeScreen(vertical: Boolean)
    fun setOperationListener(operationListener: DvrPlayerOperationListener)
    fun playStatusChanged(playStatus: PlayStatus, online: Boolean)
    fun updateOperateView()
    fun changePlayViewMode(viewMode: MultiPlayerViewMode)
    fun changeZeroChannel(show: Boolean)
    fun setMultiPlayerAdapter(adapter: MultiCameraPlayLayout.MultiCameraAdapter<*, *>)
    fun scrollToPosition(position: Int, force: Boolean = false)
    fun showZeroChannel(show: Boolean)
}
