package com.videogo.play.component.base.operation

import android.graphics.Bitmap
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus

/**
 * The views of a player page's operation area (play window, operation bar, flow and sound
 * state), driven by the operation view.
 */
interface PlayerOperationViewHolder {

    fun playStatusChanged(playStatus: PlayStatus)

    fun updateOperationStatus(operationInfoList: List<OperationInfo>)

    fun updateOperationStatus(info: OperationInfo)

    fun updateSoundStatus(isOpen: Boolean, isOnTalk: Boolean)

    fun updateFlowInfo(speed: Long, flowCount: Long)

    fun showCaptureView(isCapture: Boolean, content: Bitmap)

    fun changeLayoutRatio(fill: Boolean, width: Int, height: Int)

    fun changeLayoutFecMode(correctMode: Int)

    fun changeScreen(portrait: Boolean)

    fun releaseView()
}
