package com.videogo.live.base.operation

import android.graphics.Bitmap
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.PlayStatus

/**
 * The views of a player page's operation area (operation bars, flow, sound and capture), driven
 * by the operation view controller.
 */
interface PlayerOperationViewHolder {

    fun playStatusChanged(playStatus: PlayStatus)

    fun updateOperationStatus(operationInfoList: List<OperationInfo>)

    fun updateOperationStatus(operationInfo: OperationInfo)

    fun updateSoundStatus(isOpen: Boolean)

    fun updateFlowInfo(speed: Long, flowCount: Long)

    fun showCaptureView(isCapture: Boolean, content: Bitmap)

    fun changeLayoutRatio(width: Int, height: Int)

    fun changeLayoutFecMode(correctMode: Int)

    fun releaseView()

    /** Closes the popup windows the page shows (the players with popups close theirs). */
    fun clearPopupWindow() {}
}
