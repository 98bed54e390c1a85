/*
 * Tap callbacks an experience operation view holder delivers: back, fullscreen, operation,
 * captured image, buy, play and sound.
 */
package com.videogo.live.experience.operation

import com.videogo.live.base.item.OperationType
import com.videogo.live.base.operation.PlayerOperationListener

interface XpPlayerOperationListener : PlayerOperationListener {

    fun onBackPress()

    fun onFullBtnClick()

    fun onOperationClick(operationType: OperationType)

    fun onCaptureContentImageClick()

    fun onBuyBtnClick()

    fun onPlayBtnClick()

    fun onSoundBtnClick()
}
