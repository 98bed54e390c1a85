package com.videogo.multiplay.item

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemListener

/**
 * What a multi-play window's views tell their controller: the status layer's buttons (limits,
 * battery, privacy, sleep, block list, offline notice) and the taps that ask whether the window
 * may be operated.
 */
interface IMultiPlayItemListener : PlayerItemListener {

    fun onItemInVisible()

    fun onItemClickCheck(): Boolean?

    fun onPlayConnectionRetryClick()

    fun onPlayConnectionBuyClick()

    fun onLimitContinueClick()

    fun onLimitGetMoreClick()

    fun onLimitStopOperation(operationType: OperationType?)

    fun onBatteryDelaySleep(operationType: OperationType?)

    fun onBatteryStopOperation(operationType: OperationType?)

    fun onBatteryRestartOperation(operationType: OperationType?)

    fun onConnectServiceClick()

    fun onPrivacyClick()

    fun onWakeUpClick()

    fun onBlackListClick()

    fun onFailRetryClick()

    fun onOfflineNoticeClick()
}
